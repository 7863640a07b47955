/*
 * Lists the targets of a frame setup. Each row shows a label built from the target position, the
 * clear type, a tutorial image and the image of the frame assigned to the target. Binding is
 * deferred: bind posts the work to the row view's queue, and bindTarget later sets the texts,
 * starts two Glide loads and installs the click listener. The adapter's callback is handed to each
 * row at bind time, so clearCallback affects only rows bound afterwards, while rows already bound
 * keep the callback they captured.
 */
package com.obmenix.catchapp.adapter.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowFrameTargetBinding
import com.obmenix.catchapp.network.model.preset.Target

class FrameTargetsSetupAdapter(
    private val glide: RequestManager,
    private var callback: RecyclerCallback<Target>?,
) : ListAdapter<Target, FrameTargetsSetupAdapter.FrameTargetsSetupViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: FrameTargetsSetupViewHolder, position: Int) {
        holder.bind(glide, getItem(position), callback)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FrameTargetsSetupViewHolder {
        return FrameTargetsSetupViewHolder.create(parent)
    }

    class FrameTargetsSetupViewHolder(
        private val binding: RowFrameTargetBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): FrameTargetsSetupViewHolder {
                val binding =
                    RowFrameTargetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FrameTargetsSetupViewHolder(binding)
            }

            /**
             * Lives in the holder's companion yet reads the holder's private binding, which Kotlin
             * allows because the companion is nested inside that class.
             */
            private fun bindTarget(
                holder: FrameTargetsSetupViewHolder,
                target: Target,
                glide: RequestManager?,
                callback: RecyclerCallback<Target>?,
            ) {
                // For example, if the target string resource reads "Target" and the position is 3,
                // the label is "Target 3".
                val secondText =
                    holder.itemView.context.getString(R.string.target) + " " + target.position
                holder.binding.secondText.text = secondText
                holder.binding.firstText.text = target.clearType
                // When no RequestManager is given, both loads are skipped and the image views keep
                // their previous content.
                glide?.let { requestManager ->
                    requestManager.load(target.tutorialFile?.fileInfo?.path)
                        .placeholder(R.drawable.default_thumbnail)
                        .error(R.drawable.default_thumbnail)
                        .into(holder.binding.secondImageView)
                    // If there is no assigned frame or its image URL is null, the default drawable
                    // itself is loaded. Both caches are skipped, so the frame image is fetched
                    // again on every bind.
                    requestManager.load(target.getAssignedFrame()?.imageUrl ?: R.drawable.default_thumbnail)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.default_thumbnail)
                        .error(R.drawable.default_thumbnail)
                        .into(holder.binding.imageView)
                }
                holder.binding.root.setOnClickListener {
                    // absoluteAdapterPosition is read at tap time, so it reflects any moves since
                    // binding. The tutorial image view is handed to the callback along with it.
                    callback?.onItemClick(target, holder.absoluteAdapterPosition, holder.binding.secondImageView)
                }
            }
        }

        fun bind(glide: RequestManager?, target: Target, callback: RecyclerCallback<Target>?) {
            // The posted work runs after the current main-thread work, so a recycled row can
            // briefly show its old content. If the row is rebound before the post runs, both
            // queued binds run in order and the later one wins.
            binding.root.post {
                bindTarget(
                    this,
                    target,
                    glide,
                    callback
                )
            }
        }
    }

    fun clearCallback() {
        callback = null
    }

    companion object {
        private val tag = FrameTargetsSetupAdapter::class.java.name
        private val diffCallback =
            object : DiffUtil.ItemCallback<Target>() {
                override fun areItemsTheSame(
                    oldItem: Target,
                    newItem: Target
                ): Boolean {
                    // Targets match only by reference.
                    return oldItem === newItem
                }

                override fun areContentsTheSame(
                    oldItem: Target,
                    newItem: Target
                ): Boolean {
                    // Of a matched pair, only the id and the result of getAssignedFrame are
                    // compared.
                    return oldItem.id == newItem.id && oldItem.getAssignedFrame() == newItem.getAssignedFrame()
                }
            }
    }
}
