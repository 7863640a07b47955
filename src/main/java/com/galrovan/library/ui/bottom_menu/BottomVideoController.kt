package com.galrovan.library.ui.bottom_menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galrovan.library.databinding.LayoutHcVideoViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A video link's preview in a bottom sheet: the thumbnail (under the loading view until it has
 * loaded), title, author and provider, and the actions to watch the video or copy its link. One
 * sheet shows at a time.
 */
class BottomVideoController private constructor(private val builder: Builder) {

    interface Listener {
        fun onOpenLink(link: String)
        fun onCopyLink(link: String)
    }

    private fun show() {
        val context = builder.context ?: return
        val binding = LayoutHcVideoViewBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(context)
        binding.apply {
            builder.backgroundColor?.let(root::setBackgroundColor)
            videoTitle.text = builder.title
            videoAuthor.text = builder.authorName
            videoProvider.text = builder.provider
            builder.titleTextColor?.let(videoTitle::setTextColor)
            builder.authorTextColor?.let(videoAuthor::setTextColor)
            builder.providerTextColor?.let(videoProvider::setTextColor)
            builder.openTextColor?.let(videoOpen::setTextColor)
            builder.copyTextColor?.let(videoCopy::setTextColor)
            builder.loadingView?.let { videoLoading.addView(it) }
            Glide.with(context).load(builder.thumbnailUrl).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    videoLoading.isVisible = false
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    videoLoading.isVisible = false
                    return false
                }
            }).into(videoThumbnail)
            videoOpen.setOnClickListener { dialog.dismiss(); builder.listener?.onOpenLink(builder.link) }
            videoCopy.setOnClickListener { dialog.dismiss(); builder.listener?.onCopyLink(builder.link) }
        }
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener { showing = false }
        showing = true
        dialog.show()
    }

    class Builder(internal val context: Context?) {
        internal var title: String? = null
        internal var authorName: String? = null
        internal var thumbnailUrl: String? = null
        internal var link: String = ""
        internal var provider: String? = null
        internal var authorTextColor: Int? = null
        internal var titleTextColor: Int? = null
        internal var openTextColor: Int? = null
        internal var copyTextColor: Int? = null
        internal var providerTextColor: Int? = null
        internal var backgroundColor: Int? = null
        internal var loadingView: View? = null
        internal var listener: Listener? = null

        fun setTitle(title: String?) { this.title = title }

        fun setAuthorName(name: String?) { authorName = name }

        fun setThumbnailUrl(url: String?) { thumbnailUrl = url }

        fun setLink(url: String) { link = url }

        /**
         * The provider and the video's id there, shown as "youtube · abc123".
         */
        fun setProvider(videoType: String, videoId: String) { provider = "$videoType · $videoId" }

        fun setAuthorTextColor(color: Int) { authorTextColor = color }

        fun setTitleTextColor(color: Int) { titleTextColor = color }

        fun setOpenTextColor(color: Int) { openTextColor = color }

        fun setCopyTextColor(color: Int) { copyTextColor = color }

        fun setProviderTextColor(color: Int) { providerTextColor = color }

        fun setBackgroundColor(color: Int) { backgroundColor = color }

        /**
         * Shown over the thumbnail until it has loaded.
         */
        fun setLoadingView(view: View) { loadingView = view }

        fun setListener(listener: Listener) { this.listener = listener }

        fun show() = BottomVideoController(this).show()
    }

    companion object {
        private var showing = false

        fun isShowing(): Boolean = showing
    }
}
