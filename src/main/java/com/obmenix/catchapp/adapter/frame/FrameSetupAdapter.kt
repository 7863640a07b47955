/*
 * Lists frames for selection, with each row showing a frame's name and preview thumbnail. The
 * row's background marks the frame whose id matches the selected id. Rows are supplied through
 * ListAdapter's submitList, and the caller's Glide RequestManager loads every thumbnail. A click
 * resolves the row's current adapter position at tap time before calling the callback.
 * clearCallback drops the callback, so taps after it reach no one.
 */
package com.obmenix.catchapp.adapter.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowFrameBinding
import com.obmenix.catchapp.network.model.frame.Frame

class FrameSetupAdapter(
    private val glide: RequestManager,
    private var callback: RecyclerCallback<Frame>?,
) : ListAdapter<Frame, FrameSetupAdapter.FrameSetupViewHolder>(diffCallback) {

    /**
     * Compared with each frame's id during bind to choose between the highlighted and the plain
     * background.
     */
    private var selectedFrameId: String? = null

    override fun onBindViewHolder(holder: FrameSetupViewHolder, position: Int) {
        holder.bind(glide, getItem(position), selectedFrameId)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind time. After
            // inserts or removals, the callback therefore still gets the item that now sits in
            // that row.
            val pos = holder.bindingAdapterPosition
            // NO_POSITION means the row is being removed or has changes not yet laid out. Going on
            // would call getItem with -1.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // No view is passed to the callback from this list.
            callback?.onItemClick(getItem(pos), pos, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameSetupViewHolder {
        return FrameSetupViewHolder.create(parent)
    }

    class FrameSetupViewHolder(private val binding: RowFrameBinding) :
        RecyclerView.ViewHolder(binding.layout) {

        companion object {
            fun create(parent: ViewGroup): FrameSetupViewHolder {
                val binding =
                    RowFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FrameSetupViewHolder(binding)
            }
        }

        fun bind(glide: RequestManager?, frame: Frame, selectedFrameId: String?) {
            // Takes the thumbnail path of the first frame file whose key is "preview". If there
            // are no frame files or no such entry, the path stays null and Glide shows the default
            // thumbnail.
            val preview =
                frame.frameFiles?.firstOrNull { it.key == "preview" }?.fileInfo?.thumbnailPath

            // The background is set on every bind, so a recycled row never keeps the highlight of
            // the frame it showed before.
            binding.layout.setBackgroundResource(
                if (frame.id == selectedFrameId) R.drawable.button_rounded_background_blue
                else R.drawable.button_rounded_background_blue_light
            )
            binding.textView.text = frame.name
            // With a null RequestManager no load starts, and the image view keeps whatever it
            // showed last.
            glide?.load(preview)
                ?.placeholder(R.drawable.default_thumbnail)
                ?.error(R.drawable.default_thumbnail)
                ?.into(binding.imageView)
        }
    }

    companion object {
        private val diffCallback =
            object : DiffUtil.ItemCallback<Frame>() {
                override fun areItemsTheSame(
                    oldItem: Frame,
                    newItem: Frame
                ): Boolean {
                    // Rows match by reference, so a new but equal Frame instance counts as a
                    // different item and is diffed as a removal plus an insertion.
                    return oldItem === newItem
                }

                override fun areContentsTheSame(
                    oldItem: Frame,
                    newItem: Frame
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    fun clearCallback() {
        // The click listener reads this field on every tap, so rows that are already bound stop
        // reporting taps as well.
        callback = null
    }
}
