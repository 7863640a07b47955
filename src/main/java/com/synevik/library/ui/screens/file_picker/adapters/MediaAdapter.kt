package com.synevik.library.ui.screens.file_picker.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.utils.extensions.loadImage
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * The picker's row: the camera first, then the recent photos.
 */
internal class MediaAdapter(
    private val themeController: ThemeController,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onTakePhotoSelected()

        fun onMediaFileSelected(item: MediaFile)
    }

    private var items: List<MediaFile> = emptyList()

    fun setItems(items: List<MediaFile>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_CAMERA else TYPE_MEDIA

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = parent.context.toPixels(80)
        val view = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
            if (viewType == TYPE_CAMERA) {
                val padding = size / 3
                setPadding(padding, padding, padding, padding)
                setBackgroundColor(themeController.mainColor())
                setImageResource(R.drawable.hc_ic_camera)
                contentDescription = context.getString(R.string.hc_take_photo)
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as ImageView
        if (position == 0) {
            view.setOnClickListener { listener.onTakePhotoSelected() }
            return
        }
        val item = items[position - 1]
        item.uri?.let { view.loadImage(it) }
        view.setOnClickListener { listener.onMediaFileSelected(item) }
    }

    private companion object {
        const val TYPE_CAMERA = 0
        const val TYPE_MEDIA = 1
    }
}
