/*
 * Shows a fixed list of assigned frames as rows with a name and an image, and passes row taps to
 * an optional callback. The list given to the constructor is submitted once when the adapter is
 * created. ListAdapter diffs any later submissions using the companion's item callback. Each row
 * binds through its view holder, which loads the image with Glide while skipping both the memory
 * cache and the disk cache, so the image is fetched again on every bind.
 */
package com.obmenix.catchapp.adapter.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowAssignedFrameBinding
import com.obmenix.catchapp.network.model.preset.AssignedFrame

/**
 * The callback is nullable. When it is null, taps on rows do nothing.
 */
class AssignedFramesAdapter(
    items: List<AssignedFrame>,
    private val callback: RecyclerCallback<AssignedFrame>?,
) :
    ListAdapter<AssignedFrame, AssignedFramesAdapter.AssignedFrameViewHolder>(diffCallback) {

    init {
        // Because the list is submitted in init, rows appear as soon as the adapter is attached,
        // without a separate call from the owner. An empty list yields no rows.
        submitList(items)
    }

    override fun onBindViewHolder(holder: AssignedFrameViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener {
            // The position captured at bind time is passed along with the row view, so the
            // callback gets the item that occupied that position when the row was last bound.
            callback?.onItemClick(getItem(position), position, holder.itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignedFrameViewHolder {
        return AssignedFrameViewHolder.create(parent)
    }

    class AssignedFrameViewHolder(private val binding: RowAssignedFrameBinding) :
        RecyclerView.ViewHolder(binding.layout) {

        companion object {
            fun create(parent: ViewGroup): AssignedFrameViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row itself. The parent is
                // still passed so the row's layout params resolve against it.
                val binding = RowAssignedFrameBinding.inflate(layoutInflater, parent, false)
                return AssignedFrameViewHolder(binding)
            }
        }

        fun bind(assignedFrame: AssignedFrame) {
            binding.textView.text = assignedFrame.name
            // The default thumbnail shows while loading and also replaces an image that fails to
            // load.
            Glide.with(binding.imageView).load(assignedFrame.imageUrl)
                .placeholder(R.drawable.default_thumbnail)
                .error(R.drawable.default_thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imageView)
        }
    }

    companion object {
        private val diffCallback =
            object : DiffUtil.ItemCallback<AssignedFrame>() {
                override fun areItemsTheSame(
                    oldItem: AssignedFrame,
                    newItem: AssignedFrame
                ): Boolean {
                    // Two entries count as the same item only when they are equal as whole
                    // objects.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: AssignedFrame,
                    newItem: AssignedFrame
                ): Boolean {
                    // Only frameId, name and imageUrl decide whether a matched row must be
                    // rebound.
                    return oldItem.frameId == newItem.frameId &&
                                oldItem.name == newItem.name &&
                                oldItem.imageUrl == newItem.imageUrl
                }
            }
    }
}
