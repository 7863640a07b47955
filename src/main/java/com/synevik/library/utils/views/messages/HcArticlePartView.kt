/*
 * Renders a knowledge-base article reference inside a message as a tappable row whose title may
 * arrive later. A caller sets innerListener, the author and private flags, then an article. If the
 * title is missing, the view shows a placeholder and a spinner and asks the listener to load it,
 * and the loaded KbOutModel comes back through the second setArticle overload. applyTheme colors
 * the icon, title and background from the stored flags, so set those flags before it runs.
 */
package com.synevik.library.utils.views.messages

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcKbItemBinding
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.theme_controller.ThemeController

@SuppressLint("ViewConstructor")
internal class HcArticlePartView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), ThemeController.Listener, ProgressListener {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child at once and its
     * fields can be used from the init block that follows.
     */
    private val binding = LayoutHcKbItemBinding.inflate(LayoutInflater.from(context), this, true)

    var innerListener: HcMessageView.InnerListener? = null

    private var author: Boolean = false

    private var isPrivate: Boolean = false

    private var article: MessageModel.Article? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        binding.hcIcon.setImageResource(R.drawable.w)
        binding.hcIcon.setCancellable(false)
        // Taps report the current article to innerListener. The overridden setOnClickListener also
        // targets hcContainer, so a later call to it replaces this handler.
        binding.hcContainer.setOnClickListener(::onArticleClicked)
    }

    private fun onArticleClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The article passed here is null if a tap arrives before any setArticle call.
        innerListener?.onArticleClick(article)
    }

    override fun applyTheme(themeController: ThemeController) {
        val textColor = themeController.getMessageTextColor(author, isPrivate)

        binding.hcIcon.setAuthor(author)
        binding.hcIcon.setPrivate(isPrivate)

        binding.hcIcon.applyTheme(themeController)

        binding.hcArticleTitle.setTextColor(textColor)

        binding.hcContainer.background = themeController.getMessageBackground(author, isPrivate)
    }

    fun getArticle(): MessageModel.Article? {
        return article
    }

    fun setArticle(article: MessageModel.Article) {
        this.article = article
        if (article.title == null) {
            setLoading(true)
            binding.hcArticleTitle.setText(R.string.M)

            // Passes this view as the ProgressListener for the load. If innerListener is still
            // null here, no load is requested and the placeholder stays, so set the listener
            // before calling setArticle.
            innerListener?.loadArticle(article.id, this)
        } else {
            binding.hcArticleTitle.text = article.title
            setLoading(false)
        }
    }

    fun setArticle(article: KbOutModel) {
        // Reuses the stored Article object and changes it in place, so every holder of that same
        // instance sees the loaded id, title and url. A new Article is created only when none was
        // set.
        val dstArticle = this.article ?: MessageModel.Article()
        dstArticle.id = article.id
        dstArticle.title = article.title
        dstArticle.url = article.url
        this.article = dstArticle

        binding.hcArticleTitle.text = article.title
        setLoading(false)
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

    /**
     * Forwards to the inner container, the same view that receives the themed background, rather
     * than to this layout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.hcContainer.setOnClickListener(listener)
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        binding.hcContainer.setOnLongClickListener(listener)
    }

    /** Shows the remove button; [action] receives this view when it is clicked. */
    fun setOnRemoveListener(action: (view: View) -> Unit) {
        binding.hcRemove.visibility = VISIBLE
        binding.hcRemove.setOnClickListener { action(this) }
    }
}
