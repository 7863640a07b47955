/*
 * Shows background images as selectable tiles. Each tile loads its file from its local path with
 * Glide. Submitted lists are diffed by id and path, and the chosen background is kept apart in
 * selectedBackground and matched by id on every bind, so calling setSelectedBackground is what
 * moves the highlight. Clicks go to an optional callback, and clearCallback stops them from being
 * forwarded.
 */
package com.obmenix.catchapp.adapter.background

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowSimpleImageBinding
import com.obmenix.catchapp.db.entity.BackgroundFileEntity

class BackgroundSetupAdapter(private val glide: RequestManager, private var callback: RecyclerCallback<BackgroundFileEntity>?) :
    ListAdapter<BackgroundFileEntity, BackgroundSetupAdapter.UserBackgroundsViewHolder>(DIFF_CALLBACK) {

    /**
     * Kept outside the list, so it stays in place across submitList calls.
     */
    private var selectedBackground: BackgroundFileEntity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserBackgroundsViewHolder {
        return UserBackgroundsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: UserBackgroundsViewHolder, position: Int) {
        // The item is fixed at bind time, but the click listener reads the position again when
        // tapped, so the callback gets the row's current position.
        val item = getItem(holder.absoluteAdapterPosition)
        holder.bind(glide, getItem(holder.absoluteAdapterPosition))
        holder.itemView.setOnClickListener { view: View? ->
            callback?.onItemClick(item!!, holder.absoluteAdapterPosition, view)
        }
        // Set on every bind because a recycled view keeps the frame it had for its last item.
        holder.itemView.setBackgroundResource(
            if (selectedBackground != null && item?.id == selectedBackground?.id)
                R.drawable.bg_plush_selected
            else
                R.drawable.bg_plush_unselected
        )
    }

    fun clearCallback() {
        callback = null
    }

    /**
     * Looks up rows with indexOf, which relies on the entity's equals and not on its id. Example:
     * moving the selection from row 2 to row 5 redraws rows 2 and 5. A null or unlisted new
     * background redraws the whole list instead.
     */
    fun setSelectedBackground(defaultBackground: BackgroundFileEntity?) {
        val items = currentList
        var oldSelectedPosition = -1
        if (selectedBackground != null) {
            oldSelectedPosition = items.indexOf(selectedBackground)
        }
        var newSelectedPosition = -1
        if (defaultBackground != null) {
            newSelectedPosition = items.indexOf(defaultBackground)
        }
        // Assigned only after the old index is found, because that lookup needs the previous
        // selection.
        this.selectedBackground = defaultBackground

        if (oldSelectedPosition != -1) notifyItemChanged(oldSelectedPosition)
        if (newSelectedPosition != -1) notifyItemChanged(newSelectedPosition)
        else notifyDataSetChanged()
    }

    class UserBackgroundsViewHolder(private val binding: RowSimpleImageBinding) :
        RecyclerView.ViewHolder(binding.contentLayout) {

        /**
         * A null request manager skips loading altogether. A missing or unreadable path shows the
         * placeholder image instead.
         */
        fun bind(requestManager: RequestManager?, background: BackgroundFileEntity?) {
            requestManager
                ?.load(
                    background?.localPath
                )
                ?.error(R.drawable.ic_place_holder_image)
                ?.diskCacheStrategy(DiskCacheStrategy.ALL)
                ?.skipMemoryCache(false)
                ?.downsample(DownsampleStrategy.AT_MOST)
                ?.into(binding.image)
        }

        companion object {
            fun create(parent: ViewGroup): UserBackgroundsViewHolder {
                val binding = RowSimpleImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return UserBackgroundsViewHolder(binding)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<BackgroundFileEntity> =
            object : DiffUtil.ItemCallback<BackgroundFileEntity>() {
                override fun areItemsTheSame(oldItem: BackgroundFileEntity, newItem: BackgroundFileEntity): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: BackgroundFileEntity, newItem: BackgroundFileEntity): Boolean {
                    // A changed local path for the same id rebinds the row, which reloads its
                    // image.
                    return oldItem.id == newItem.id && oldItem.localPath == newItem.localPath
                }
            }
    }
}
