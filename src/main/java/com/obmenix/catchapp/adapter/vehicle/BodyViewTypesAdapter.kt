/*
 * Shows body types as rows with a name and a preview image loaded by Glide, and passes a tapped
 * row's BodyType to an optional selection callback. Rows come from lists submitted to the
 * ListAdapter, diffed with the callback in the companion object. On each bind the holder hides the
 * image and shows a progress bar, then the Glide listener swaps them back whether the load
 * succeeds or fails. A tap looks up its item by the holder's position at tap time, not at bind
 * time.
 */
package com.obmenix.catchapp.adapter.vehicle

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.RowBodyTypeBinding
import com.obmenix.catchapp.network.model.vehicle.BodyType
import com.obmenix.catchapp.ui.fragment.BodyTypesSelectionFragment

class BodyViewTypesAdapter(
    private val glide: RequestManager,
    private val selectionCallback: BodyTypesSelectionFragment.BodyTypeSelectionCallback?,
) : ListAdapter<BodyType, BodyViewTypesAdapter.BodyTypeViewHolder>(diffCallback) {

    private fun onItemClick(holder: BodyTypeViewHolder, v: View) {
        val position = holder.absoluteAdapterPosition
        // A holder that was removed or is waiting for layout reports NO_POSITION, and getItem
        // would throw on it.
        if (position == RecyclerView.NO_POSITION) return
        selectionCallback?.onBodyTypeSelected(getItem(position))
    }

    override fun onBindViewHolder(holder: BodyTypeViewHolder, position: Int) {
        holder.bind(glide, getItem(holder.absoluteAdapterPosition))
        // The listener captures only the holder, so a recycled holder always resolves the item it
        // currently shows.
        holder.itemView.setOnClickListener { v -> onItemClick(holder, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyTypeViewHolder =
        BodyTypeViewHolder.create(parent)

    class BodyTypeViewHolder(
        private val binding: RowBodyTypeBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(glide: RequestManager, bodyType: BodyType?) {
            with(binding) {
                val previewUrl = bodyType?.bodyTypePreview
                textView.text = bodyType?.name
                // Holders are recycled, so both views are reset here; otherwise a row could keep
                // the image state left by its previous item.
                imageView.visibility = View.INVISIBLE
                progressBar.visibility = View.VISIBLE
                // Glide shows the fallback drawable when previewUrl is null and the error drawable
                // when the load fails.
                glide.load(previewUrl)
                    .error(R.drawable.ic_image_placeholder)
                    .fallback(R.drawable.ic_image_placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false keeps Glide's own failure handling. The image view is
                            // shown so the error or fallback placeholder becomes visible.
                            imageView.post { showImage(this@BodyTypeViewHolder) }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // The visibility swap is posted to run later on the UI thread rather
                            // than inside the callback. Returning false lets Glide put the
                            // drawable into the view itself.
                            imageView.post { showImage(this@BodyTypeViewHolder) }
                            return false
                        }

                        private fun showImage(holder: BodyTypeViewHolder) {
                            holder.binding.apply {
                                imageView.visibility = View.VISIBLE
                                progressBar.visibility = View.GONE
                            }
                        }
                    }).into(imageView)
            }
        }

        companion object {

            /**
             * attachToRoot is false because RecyclerView adds the row view to the parent itself.
             */
            fun create(parent: ViewGroup): BodyTypeViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowBodyTypeBinding.inflate(layoutInflater, parent, false)
                return BodyTypeViewHolder(binding)
            }
        }
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<BodyType>() {

            // Rows match only when they are the same object, so a new list of equal body types is
            // diffed as all-new rows.
            override fun areItemsTheSame(oldItem: BodyType, newItem: BodyType): Boolean =
                oldItem === newItem

            // The preview URL is not compared, so a change to the preview alone doesn't rebind the
            // row.
            override fun areContentsTheSame(oldItem: BodyType, newItem: BodyType): Boolean =
                oldItem.id == newItem.id &&
                        oldItem.name == newItem.name &&
                        oldItem.value == newItem.value
        }
    }
}
