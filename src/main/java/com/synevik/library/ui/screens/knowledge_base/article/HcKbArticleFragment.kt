/*
 * Shows a single knowledge-base article. When the view is created, it reads the article id from
 * its arguments and asks the Koin-provided view model to load it, then renders each observed view
 * state into the article view. Callbacks from the article view (rating, retry, language, image
 * taps, scroll) go to the view model, an image previewer activity or a host Listener, and links go
 * through the URL wrapper. The host is the parent fragment if there is one, otherwise the attached
 * context. The binding exists only from onCreateView to onDestroyView, so every requireBinding use
 * must happen in that window.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentHckbArticleBinding
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.messages.kbArticleMenuItems
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.knowledge_base.base.KbFragmentListener
import com.synevik.library.ui.screens.knowledge_base.base.KbRefreshableFragment
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.ui.screens.url.HcUrlWrapper
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.dialog.showBottomMenu
import com.synevik.library.utils.extensions.AccessRestrictionException
import com.synevik.library.utils.extensions.PasswordRequiredException
import com.synevik.library.utils.extensions.copyToClipboard
import com.synevik.library.utils.extensions.openUrl
import com.synevik.library.utils.extensions.shareText
import com.synevik.library.utils.extensions.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HcKbArticleFragment : BaseFragment(), KbRefreshableFragment, HcArticleView.Listener {

    /* Vars */
    private var binding: FragmentHckbArticleBinding? = null
    private val viewModel: HcKbArticleViewModel by viewModel()
    /**
     * Set in onAttach and cleared in onDetach, and used only through safe calls. When it is null,
     * every upward notification silently does nothing.
     */
    private var listener: Listener? = null

    /**
     * Resolved on first access, which calls requireContext, so it must first be touched while the
     * fragment is attached, as loadUrl is.
     */
    private val urlWrapper: HcUrlWrapper by inject { parametersOf(requireContext()) }
    /**
     * Created once and reused, so repeated loadUrl calls register the same listener object.
     */
    private val urlWrapperListener: HcUrlWrapper.Listener by lazy { createUrlWrapperListener() }

    /* Vals */
    private val requireBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the context, so a parent that is not a Listener
        // leaves listener null even when the activity is one.
        val host: Any = parentFragment ?: context
        if (host is Listener) {
            listener = host
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHckbArticleBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The article view is released while the binding is still set. Nulling the binding
        // afterwards makes any later requireBinding access throw.
        requireBinding.articleView.release()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded to the article view and rely on the view still existing
        // at these points of the lifecycle.
        requireBinding.articleView.pause()
    }

    override fun onResume() {
        super.onResume()
        requireBinding.articleView.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArticle()
    }

    override fun initViews() {
        requireBinding.articleView.setListener(this)
    }

    override fun onPreInit() {
        super.onPreInit()
        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle rather than the
        // fragment's, matching the window in which requireBinding is valid.
        viewModel.viewState
            .observe(viewLifecycleOwner, ::onViewStateChanged)
    }

    override fun initData() {
        // Apply theme to init article
        requireBinding.run {
            // The article view and the screen background both take their colours from the same
            // theme controller. The background uses the chat area's background colour.
            articleView.applyTheme(themeController)
            val backgroundColor = themeController.theme.chatArea.backgroundColor
            background.setBackgroundColor(backgroundColor)
        }
    }

    /* Public */

    override fun onLanguageSelected(locale: String) {
        listener?.changeLocale(locale)
    }

    override fun onRated(rating: Int) {
        viewModel.rateArticle(rating)
    }

    override fun onImageClicked(url: String) {
        openImagePreview(url)
    }

    override fun onRetry() {
        loadArticle()
    }

    override fun onLoadingHidden() {
        requireBinding.articleView.setIsLoading(false)
    }

    override fun onScrollProgress(scrollProgress: Float, lastContentVisibilityProgress: Float) {
        // Only the last-content visibility value is passed up, and the overall scroll progress is
        // unused.
        listener?.onContentVisibilityChanged(lastContentVisibilityProgress)
    }

    /* Internal */

    private fun loadArticle() {
        // Bundle.getInt returns 0 for a missing key, so the error branch is reached only when the
        // fragment has no arguments at all.
        val intentArticleId = arguments?.getInt(ARGUMENT_ARTICLE_ID)
        if (intentArticleId == null) {
            requireBinding.articleView.showError(R.string.hckb_error_unknown_title)
        } else {
            viewModel.loadArticle(intentArticleId)
        }
    }

    private fun showArticle(article: KbArticle) {
        requireBinding.articleView.setArticle(
            viewModel.user,
            article,
            viewModel.selectedLanguage,
        )
        // Clears the host title and sets its screen state before reporting the opened article's
        // url.
        listener?.setTitle("")
        listener?.setScreenState(3)
        listener?.onArticleOpened(article.url)
    }

    private fun onViewStateChanged(viewState: HcKbArticleViewState) {
        when (viewState) {
            HcKbArticleViewState.Loading -> {
                // Clearing first keeps a previous article from staying visible under the spinner
                // during a reload such as onRetry.
                requireBinding.articleView.clearArticle()
                requireBinding.articleView.setIsLoading(true)
            }
            is HcKbArticleViewState.Loaded -> {
                showArticle(viewState.article)
            }
            is HcKbArticleViewState.Error -> {
                requireBinding.run {
                    // The spinner is hidden before the outcome is chosen. The two access
                    // exceptions are handed to the host as different request codes, and anything
                    // else shows a generic error in the article view.
                    articleView.setIsLoading(false)
                    when (viewState.exception) {
                        is PasswordRequiredException -> listener?.requestAccess(0)
                        is AccessRestrictionException -> listener?.requestAccess(1)
                        else -> articleView.showError(R.string.hckb_error_unknown_title)
                    }
                }
            }
        }
    }

    override fun loadUrl(url: String) {
        // The listener is set before each load so the wrapper's callbacks toggle this fragment's
        // spinner, send article links to the host's onArticleSelected, and pass other URLs to
        // openUrl on the context.
        urlWrapper.setListener(urlWrapperListener)
        urlWrapper.load(viewLifecycleOwner, url)
    }

    private fun openImagePreview(url: String) {
        // Returns without doing anything when the fragment is detached. The author name is null
        // when the view model has no user.
        val context = context ?: return
        val userName = viewModel.user?.displayName
        val model = PreviewerModel.Builder().apply {
            sender(viewModel.previewSender)
            setAuthorName(userName)
            fromKnowledgeBase(true)
            setImageUrl(url)
        }.build()
        HCImagePreviewerActivity.start(context, model)
    }

    private fun createUrlWrapperListener() = object : HcUrlWrapper.Listener {
        override fun onLoadingStarted() {
            requireBinding.articleView.setIsLoading(true)
        }

        override fun onArticleLink(articleId: Int, organization: String, originalUrl: String) {
            listener?.onArticleSelected(articleId)
        }

        override fun onLoadingFinished() {
            requireBinding.articleView.setIsLoading(false)
        }

        override fun onOpenUrl(url: String) {
            context?.openUrl(url)
        }
    }

    fun showArticleMenu() {
        val menu = BottomMenuController.Menu.Builder().apply {
            setTitle(context?.getString(R.string.hc_article_screen_menu_title))
            setItems(kbArticleMenuItems())
        }.build()
        showBottomMenu(
            context = context,
            menu = menu,
            themeController = themeController,
            listener = object : BottomMenuController.Listener {
            override fun onItemClick(customActionId: Int, action: BottomMenuDataItem.Action) {
                // Every action needs the loaded article's url, so taps before an article has
                // loaded are ignored. Actions other than copy and share fall through with no
                // effect.
                val articleUrl = viewModel.article?.url ?: return
                when (action) {
                    BottomMenuDataItem.Action.COPY_ARTICLE_LINK -> {
                        context?.copyToClipboard(articleUrl) {
                            context?.showToast(textRes = R.string.hc_link_copied)
                        }
                    }
                    BottomMenuDataItem.Action.SHARE -> context?.shareText(text = articleUrl)
                    else -> {}
                }
            }
        })
    }

    override fun onOffsetChanged(offset: Int) {}

    /* Statics */
    companion object {
        /**
         * The same key is written by newInstance and read by loadArticle.
         */
        private const val ARGUMENT_ARTICLE_ID = "articleId"

        fun newInstance(articleId: Int) = HcKbArticleFragment().apply {
            arguments = bundleOf(
                Pair(ARGUMENT_ARTICLE_ID, articleId)
            )
        }
    }

    /* Interfaces */

    interface Listener : KbFragmentListener {
        /**
         * Extends the shared KbFragmentListener contract with navigation to another article and
         * notification of the opened article's url.
         */
        fun onArticleSelected(articleId: Int)
        fun onArticleOpened(articleUrl: String)
    }
}
