/*
 * Lists collage positions. A row shows the position number with its tutorial image, or only the
 * key name when there is no tutorial file. Submitted lists are diffed by instance identity and by
 * data equality. Clicks pass the row's position at tap time to an optional callback, which
 * clearCallback removes. items exposes the adapter's current list.
 */
package com.obmenix.catchapp.adapter.collage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowCollagePositionBinding
import com.obmenix.catchapp.db.relation.CollagePositionPreview

class CollagePositionPreviewAdapter(private val glide: RequestManager, private var callback: RecyclerCallback<CollagePositionPreview>?) :
    ListAdapter<CollagePositionPreview, CollagePositionPreviewAdapter.PositionViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
        return PositionViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        holder.bind(this.glide, getItem(holder.absoluteAdapterPosition))
        holder.itemView.setOnClickListener { view: View? ->
            val clickedPosition = holder.absoluteAdapterPosition
            // Taps on a row whose position is NO_POSITION are ignored, for example while the row
            // is being removed.
            if (callback != null && clickedPosition != RecyclerView.NO_POSITION)
                // The view argument is always passed as null here, never the tapped view.
                callback!!.onItemClick(getItem(clickedPosition), clickedPosition, null)
        }
    }

    fun clearCallback() {
        this.callback = null
    }

    val items: MutableList<CollagePositionPreview>
        get() = this.currentList

    class PositionViewHolder(private val binding: RowCollagePositionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(requestManager: RequestManager?, position: CollagePositionPreview?) {
            if (position == null) return
            binding.firstText.setText(position.keyName)
            binding.secondText.setText(position.position.toString())
            // The three visibilities depend only on localTutorialPath. Example: position 3 with a
            // tutorial file shows the text "3" and the image but hides the key name.
            binding.firstText.visibility =
                if (position.localTutorialPath == null) View.VISIBLE else View.GONE
            binding.secondText.visibility =
                if (position.localTutorialPath == null) View.GONE else View.VISIBLE
            binding.imageView.visibility =
                if (position.localTutorialPath != null) View.VISIBLE else View.GONE

            position.localTutorialPath?.let {
                if (requestManager != null) {
                    // Both Glide caches are skipped, so the file is read from disk again on every
                    // bind.
                    requestManager
                        .load(it)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.imageView)
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): PositionViewHolder {
                val binding = RowCollagePositionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PositionViewHolder(binding)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CollagePositionPreview> =
            object : DiffUtil.ItemCallback<CollagePositionPreview>() {
                override fun areItemsTheSame(
                    oldItem: CollagePositionPreview,
                    newItem: CollagePositionPreview
                ): Boolean {
                    // Only the same object counts as the same item. A list rebuilt from new but
                    // equal objects is therefore diffed as removals and inserts.
                    return oldItem === newItem
                }

                override fun areContentsTheSame(
                    oldItem: CollagePositionPreview,
                    newItem: CollagePositionPreview
                ): Boolean {
                    // Relies on the relation's equals to decide whether a row must be rebound.
                    return oldItem == newItem
                }
            }
    }
}
