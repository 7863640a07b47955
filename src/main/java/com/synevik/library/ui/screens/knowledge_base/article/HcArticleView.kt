/*
 * Shows one knowledge-base article: a title, a description, an optional author block, a
 * missing-translation picker, the body in an ArticleWebView and a rating block. Callers fill it
 * through setArticle and get events back through one Listener, which receives the forwarded web
 * view callbacks plus rating, language and scroll-progress events. Scroll tracking is added to the
 * scroll container's ViewTreeObserver in resume or startScrollTracking, and removed in pause,
 * stopScrollTracking or release. Each scroll change is reported, and moves the progress bar, only
 * while the placeholder's loader is hidden. setArticle reads textColor and avatarPlaceholderColor,
 * so applyTheme should run before it.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.view.isVisible
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHckbArticleBinding
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.constants.getAvatarUrl
import com.synevik.library.utils.extensions.formatDisplayName
import com.synevik.library.utils.extensions.getSpannedString
import com.synevik.library.utils.extensions.loadAvatar
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.rating_view.HCRatingBlock
import kotlin.jvm.JvmOverloads

internal class HcArticleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ThemeController.Listener,
    ViewTreeObserver.OnScrollChangedListener {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    private val binding =
        LayoutHckbArticleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds one listener; setListener replaces it, and events that arrive before it is set are
     * dropped by the null-safe calls.
     */
    private var listener: Listener? = null
    /**
     * Holds the last article passed to setArticle, or null after clearArticle; setIsLoading checks
     * it to decide whether to hide the content container.
     */
    private var article: KbArticle? = null
    /**
     * Created once in initListeners and set to null in release, after which theme and rating
     * updates to it are skipped.
     */
    private var ratingBlock: HCRatingBlock? = null
    /**
     * Fallback avatar background, replaced in applyTheme when the theme defines one, and used when
     * an author's avatarColor is transparent.
     */
    private var avatarPlaceholderColor: Int = -12483341
    /**
     * setArticle colours the author name with whatever value this holds at that moment, so it is
     * the theme colour only if applyTheme ran first.
     */
    private var textColor: Int = Color.RED

    /**
     * One span covers the whole string; SPAN_EXCLUSIVE_INCLUSIVE colours text later inserted at
     * the end, but not text inserted at the start.
     */
    private fun createColoredText(str: String, color: Int): SpannableString {
        val text = SpannableString(str)
        val colorSpan = ForegroundColorSpan(color)
        text.setSpan(colorSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return text
    }

    interface Listener : ArticleWebView.Listener {
        fun onRated(rating: Int)
        /**
         * scrollProgress is the scroll position over the scroll range, clamped to 0..1;
         * lastContentVisibilityProgress is the visible bottom of the last child over its height,
         * and 0 when none of it is visible.
         */
        fun onScrollProgress(scrollProgress: Float, lastContentVisibilityProgress: Float)
        fun onLanguageSelected(locale: String)
    }

    /**
     * The bar's width is a fraction of its parent's width: a 400 px parent and progress 0.25 give
     * 100 px. Assigning layoutParams back requests the new layout.
     */
    private fun setProgressWidth(progress: Float) {
        val progressLayoutParams =
            binding.progressHorizontal.layoutParams as FrameLayout.LayoutParams
        progressLayoutParams.width = ((binding.progressHorizontal.parent as View).width * progress).toInt()
        binding.progressHorizontal.layoutParams = progressLayoutParams
    }

    /**
     * While the placeholder shows its loader, updates are dropped, so neither the listener nor the
     * bar moves during loading.
     */
    private fun notifyScrollProgress(scrollProgress: Float, lastContentVisibilityProgress: Float) {
        if(!isLoading) {
            listener?.onScrollProgress(scrollProgress, lastContentVisibilityProgress)
            setProgressWidth(scrollProgress)
        }
    }

    init {
        initListeners()
    }

    private fun initListeners() {
        binding.webView.setListener(object : ArticleWebView.Listener {
            override fun onLinkClicked(url: String) {
                listener?.onLinkClicked(url)
            }

            // Fades the container up to alpha 1 from whatever alpha setIsLoading left, then hides
            // the placeholder, which also lets scroll updates through notifyScrollProgress.
            override fun onPageFinished() {
                binding.scrollContentContainer.animate().alpha(1f).start()
                binding.scrollContentContainer.visibility = View.VISIBLE
                setIsLoading(false)
                listener?.onPageFinished()
            }

            override fun onWebPageScrolled(webviewScroll: Int) {
                // Mirrors the page's own scroll on the outer container, offset by the web view's
                // top: a web view at top 300 with page scroll 120 scrolls the container to 420.
                binding.scrollContentContainer.scrollTo(0, binding.webView.top + webviewScroll)
                listener?.onWebPageScrolled(webviewScroll)
            }

            override fun onOpenUrl(url: String) {
                listener?.onOpenUrl(url)
            }

            override fun onImageClicked(url: String) {
                listener?.onImageClicked(url)
            }

            override fun onLoadingHidden() {
                listener?.onLoadingHidden()
            }
        })

        // The rating block is built in code and added to its container; its callback passes the
        // chosen rating on to the listener.
        ratingBlock = HCRatingBlock(context) {
            listener?.onRated(it)
        }.also {
            binding.ratingContainer.addView(it)
        }
    }

    /**
     * Loading state is not stored here; it is read from the placeholder each time.
     */
    private val isLoading: Boolean
        get() = binding.placeholder.isLoadingVisible()

    override fun applyTheme(themeController: ThemeController) {
        val theme = themeController.theme

        // Keeps the previous colour when the theme defines no placeholder background.
        avatarPlaceholderColor = theme.chatArea.avatarTheme?.avatarPlaceholderBackgroundColor ?: avatarPlaceholderColor
        textColor = theme.messageArea.backgroundColor.translucentContrastOf()
        // Secondary text is textColor with its alpha set to 130, which is 255 × 0.51 truncated.
        val secondaryTextColor = ColorUtils.setAlphaComponent(textColor, (255 * 0.51f).toInt())

        binding.apply {
            articleTitle.setTextColor(textColor)
            authorName.setTextColor(secondaryTextColor)
            articleDescription.setTextColor(secondaryTextColor)
            articleDate.setTextColor(secondaryTextColor)
            missingTranslations.onThemeChanged(themeController)
            dividerTop.setBackgroundColor(theme.messageArea.outlineColor)
            dividerBottom.setBackgroundColor(theme.messageArea.outlineColor)
            webView.setTheme(theme)
            progressHorizontal.setBackgroundColor(theme.toolbarArea.backgroundColor)
            placeholder.onThemeChanged(themeController)
        }
        ratingBlock?.onThemeChanged(themeController)
    }

    fun setArticle(
        author: HcUserModel?,
        article: KbArticle,
        selectedLanguage: String?
    ) {
        // Stored before the views are filled, so later setIsLoading calls see an article.
        this.article = article

        context?.also { context ->
            binding.apply {
                articleTitle.text = article.title
                articleDescription.text = article.description

                missingTranslations.apply {
                    // The picker is shown only for an article that is not localized when a
                    // language was chosen. The repeated null check lets selectedLanguage be used
                    // as non-null below.
                    isVisible = !article.isLocalized && selectedLanguage != null
                    if (isVisible && selectedLanguage != null) {
                        setCurrentLanguage(KbConfigData.Language(selectedLanguage))
                        setAvailableLanguages(article.languages) {
                            listener?.onLanguageSelected(it.code)
                        }
                    }
                }

                // With no author, the whole block is hidden, the publish date included.
                if (author == null) {
                    authorInfoContainer.visibility = GONE
                } else {
                    authorInfoContainer.visibility = VISIBLE
                    // The author's name is inserted into the article_author string as a span in
                    // the current textColor.
                    val by = getSpannedString(
                        context, R.string.article_author,
                        createColoredText(author.displayName(true), textColor)
                    )
                    authorName.text = by
                    articleDate.text = context.getString(R.string.article_date, article.publishedAt)
                    // A transparent avatarColor counts as none and falls back to the themed
                    // placeholder colour.
                    val color =
                        if (author.avatarColor == Color.TRANSPARENT)
                            avatarPlaceholderColor
                        else
                            author.avatarColor

                    authorAvatar.loadAvatar(
                        avatarUrl = getAvatarUrl(0, author.avatar),
                        username = author.name.formatDisplayName(),
                        placeholderBgColor = color
                    )
                }

                ratingBlock?.setCheckedId(article.rating)

                // Content is loaded last; the web view's onPageFinished then reveals the
                // container.
                webView.loadContent(article.content)
            }
        }
    }

    /**
     * Drops only the reference; the views keep the last content, but the next setIsLoading(true)
     * hides the container.
     */
    fun clearArticle() {
        article = null
    }

    /**
     * Detaches the web view listener so no further callbacks arrive, stops loading and removes the
     * scroll listener.
     */
    fun release() {
        binding.webView.setListener(null)
        binding.webView.stopLoading()
        stopScrollTracking()
        ratingBlock = null
    }

    /**
     * While the screen is shown, the page runs and the reading progress follows the scroll.
     */
    fun resume() {
        binding.webView.onResume()
        startScrollTracking()
    }

    fun pause() {
        binding.webView.onPause()
        stopScrollTracking()
    }

    fun startScrollTracking() {
        binding.scrollContentContainer.viewTreeObserver
            .addOnScrollChangedListener(this)
    }

    /**
     * Removal matches this view instance, the same object that startScrollTracking added.
     */
    fun stopScrollTracking() {
        binding.scrollContentContainer.viewTreeObserver
            .removeOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        val mainScrollView = binding.scrollContentContainer

        // The container's first child must be a ViewGroup, or the cast throws.
        val child = mainScrollView.getChildAt(0) as ViewGroup
        // A 3000 px child bottom in a 1000 px view gives a range of 2000, so scrollY 500 is
        // 0.25.
        val scrollRange =
            child.bottom - mainScrollView.height
        val scrollProgress = (mainScrollView.scrollY / scrollRange.toFloat()).coerceIn(0f, 1f)

        // With no children in that group, nothing is reported.
        val lastContentView = child.children.lastOrNull() ?: return

        // getHitRect fills the Rect with the scroll view's bounds. getLocalVisibleRect then
        // overwrites it with the visible part of the last child, in that child's own coordinates,
        // and returns false when none of it is visible.
        val scrollBounds = Rect()
        mainScrollView.getHitRect(scrollBounds)

        var progress = 0f
        if (lastContentView.getLocalVisibleRect(scrollBounds)) {
            val fullHeight = lastContentView.height

            // An 800 px child whose top 200 px are visible gives 200 / 800 = 0.25; a fully visible
            // child gives 1.
            val visibleFullHeight = scrollBounds.bottom
            progress = visibleFullHeight / fullHeight.toFloat()
        }

        notifyScrollProgress(scrollProgress, progress)
    }

    /**
     * true shows the loader, and hides the container only when no article is set. false, with no
     * article, makes the container visible but transparent, so onPageFinished's alpha animation
     * fades it in; then the placeholder is hidden.
     */
    fun setIsLoading(value: Boolean) {
        if (value) {
            binding.placeholder.showLoading(true)
            if (article == null) {
                binding.scrollContentContainer.visibility = INVISIBLE
            }
        } else {
            binding.scrollContentContainer.apply {
                if (article == null) {
                    binding.scrollContentContainer.visibility = VISIBLE
                    binding.scrollContentContainer.alpha = 0f
                }
            }
            binding.placeholder.hide()
        }
    }

    fun showError(message: Int) {
        binding.placeholder.showError(message)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
