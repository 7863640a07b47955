/*
 * Displays an attached file as a row with its name, byte size and a progress icon that can cancel
 * the transfer. bindFile fills in the text and starts observing the file's uri under the given cid
 * through a lazily created LoadingDelegate. The delegate's callbacks drive the icon's spinner and
 * progress and, on finish, tell innerListener to remove this part. Attach and detach events reach
 * the delegate only after it exists, so a row that is never bound never creates one.
 */
package com.synevik.library.utils.views.messages

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcFileBinding
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.lifecycleOwner
import com.synevik.library.utils.theme_controller.ThemeController

@SuppressLint("ViewConstructor")
internal class HcFilePartView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), ThemeController.Listener, ProgressListener {

    private val binding = LayoutHcFileBinding.inflate(LayoutInflater.from(context), this, true)

    private var author: Boolean = false

    private var isPrivate: Boolean = false

    var innerListener: HcMessageView.InnerListener? = null

    private var file: MessageModel.File? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        binding.hcIcon.setImageResource(R.drawable.z)
        // The lambda reads loadingDelegate only when a cancel fires, after construction is done,
        // even though that property is declared further down. A cancel before bindFile would
        // create the delegate just to cancel it.
        binding.hcIcon.setOnCancelListener { loadingDelegate.cancel() }
    }

    override fun applyTheme(themeController: ThemeController) {
        val textColor = themeController.getMessageTextColor(author, isPrivate)

        binding.hcIcon.setAuthor(author)
        binding.hcIcon.setPrivate(isPrivate)

        binding.hcIcon.applyTheme(themeController)

        binding.hcFileName.setTextColor(textColor)
        binding.hcFileSize.setTextColor(textColor)
        binding.hcContainer.background = themeController.getMessageBackground(author, isPrivate)
    }

    fun bindFile(file: MessageModel.File, cid: String) {
        // A null name shows as N/A.
        binding.hcFileName.text = file.name ?: "N/A"
        // The size is printed raw with a B suffix, for example 2048 shows as 2048B, with no unit
        // scaling.
        binding.hcFileSize.text = "${file.size}B"

        this.file = file

        // The first call creates the delegate through the lazy. Later calls reuse that same
        // delegate with the new uri and cid.
        loadingDelegate.observe(file.uri, cid)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isInitialized check avoids building a delegate, and resolving a lifecycle owner, for
        // a view that is attached before it is bound.
        if (loadingDelegateLazy.isInitialized()) loadingDelegate.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (loadingDelegateLazy.isInitialized()) loadingDelegate.onDetached()
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
    }

    override fun setLoading(isLoading: Boolean) {
        binding.hcIcon.setLoading(isLoading)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.hcContainer.setOnClickListener(listener)
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        binding.hcContainer.setOnLongClickListener(listener)
    }

    /**
     * Kept as a separate Lazy so the attach and detach hooks can call isInitialized without
     * forcing creation.
     */
    private val loadingDelegateLazy = lazy { Loading(lifecycleOwner(this)) }
    private val loadingDelegate by loadingDelegateLazy

    inner class Loading(lifecycleOwner: LifecycleOwner) : LoadingDelegate(lifecycleOwner) {
        override fun onLoadingChanged(isLoading: Boolean) {
            this@HcFilePartView.setLoading(isLoading)
        }

        override fun onProgress(progress: Float) {
            binding.hcIcon.setProgress(progress)
        }

        override fun onFinished(canceled: Boolean) {
            // Base handling runs first, then the listener receives the canceled flag unchanged.
            super.onFinished(canceled)
            innerListener?.onPartRemoved(this@HcFilePartView, canceled)
        }
    }
}
