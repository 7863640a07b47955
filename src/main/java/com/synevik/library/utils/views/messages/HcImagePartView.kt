/*
 * Shows an image part of a message from either a local SUri or a URL, with an overlay icon that
 * shows progress and can cancel loading. bindImage chooses the source. A uri is loaded and also
 * tracked by a lazily created LoadingDelegate keyed by cid, a url is only loaded, and with neither
 * the view is cleared. Delegate callbacks toggle the overlay and report completion to the
 * innerListener given at construction. bindImage also derives realUrl from imageUrl.
 */
package com.synevik.library.utils.views.messages

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import coil.util.CoilUtils
import com.synevik.library.databinding.LayoutHcMsgImageBinding
import com.synevik.library.utils.extensions.lifecycleOwner
import com.synevik.library.utils.extensions.loadImage
import com.synevik.library.utils.extensions.loadImageUrl
import com.synevik.library.utils.image.ImageContainerHolder
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.SUri

@SuppressLint("ViewConstructor")
internal class HcImagePartView(
    context: Context,
    private val innerListener: HcMessageView.InnerListener,
) : FrameLayout(context), ImageContainerHolder, ThemeController.Listener, ProgressListener {

    private val binding = LayoutHcMsgImageBinding.inflate(LayoutInflater.from(context), this, true)

    private var imageUri: SUri? = null
    private var imageUrl: String? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        binding.hcIconContainer.setOnCancelListener { loadingDelegate.cancel() }
    }

    override fun applyTheme(themeController: ThemeController) {}

    var realUrl: String? = null

    fun bindImage(imageUri: SUri?, imageUrl: String?, cid: String) {
        this.imageUri = imageUri
        this.imageUrl = imageUrl
        // realUrl is capture group 1 of the first regex match, an http or https link. No match, no
        // group or a thrown exception all fall back to the whole imageUrl, and a null imageUrl
        // gives null.
        realUrl = imageUrl?.let {
            try {
                val regex = Regex("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?")
                regex.find(it)?.groups?.get(1)?.value
            } catch (e: Exception) {
                imageUrl
            } ?: imageUrl
        }

        when {
            // A uri wins when both are given. Only this branch observes loading, so images bound
            // by url get no progress overlay.
            imageUri != null -> {
                binding.hcImage.loadImage(imageUri)
                loadingDelegate.observe(imageUri, cid)
            }

            imageUrl != null -> binding.hcImage.loadImageUrl(imageUrl)

            else -> {
                binding.hcImage.setImageBitmap(null)
                // Disposing cancels any Coil request still pending for this view, so an earlier
                // image cannot land in it after clearing.
                CoilUtils.dispose(binding.hcImage)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadingDelegateLazy.isInitialized()) loadingDelegate.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (loadingDelegateLazy.isInitialized()) loadingDelegate.onDetached()
    }

    override fun setLoading(isLoading: Boolean) {
        // When not loading, the overlay is hidden outright rather than just having its spinner
        // stopped.
        binding.hcIconContainer.isVisible = isLoading
        binding.hcIconContainer.setLoading(isLoading)
    }

    private val loadingDelegateLazy = lazy { Loading(lifecycleOwner(this)) }
    private val loadingDelegate by loadingDelegateLazy

    inner class Loading(lifecycleOwner: LifecycleOwner) : LoadingDelegate(lifecycleOwner) {
        override fun onLoadingChanged(isLoading: Boolean) {
            this@HcImagePartView.setLoading(isLoading)
        }

        override fun onProgress(progress: Float) {
            binding.hcIconContainer.setProgress(progress)
        }

        override fun onFinished(canceled: Boolean) {
            super.onFinished(canceled)
            // innerListener is a non-null constructor argument here, so the removal notice always
            // has a receiver.
            innerListener.onPartRemoved(this@HcImagePartView, canceled)
        }
    }
}
