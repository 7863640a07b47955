package com.synevik.library.ui.screens.knowledge_base.base

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesFragment
import com.synevik.library.ui.screens.url.HcUrlWrapper
import com.synevik.library.utils.extensions.openUrl
import com.synevik.library.utils.extensions.showToast
import com.synevik.library.utils.views.toolbar.HCToolbarView
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * The knowledge base in one place: its top bar over the categories, a category's articles, search
 * results or an article, each put on the back stack above the one before. It asks for the
 * knowledge base's password when an article or list needs it.
 */
class HcKbBaseArticleFragment : BaseFragment(), HcKbCategoriesFragment.Listener,
    HcKbCategoryDetailsFragment.Listener, HcKbArticleFragment.Listener {

    private val repository: Repository by inject()
    private val urlWrapper: HcUrlWrapper by inject()
    private var listener: Listener? = null
    private var toolbar: HCToolbarView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (parentFragment ?: context) as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            toolbar = HCToolbarView(context).also { addView(it) }
            addView(
                FrameLayout(context).apply { id = R.id.hc_kb_container },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
    }

    override fun initViews() {
        toolbar?.apply {
            applyTheme(themeController.theme)
            setHomeButtonListener {
                if (hasNestedFragments()) popChildBackStack() else requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            setCloseButtonListener { listener?.onCloseArticle() }
            setCloseButtonVisible(listener != null)
        }
    }

    override fun initData() {
        if (childFragmentManager.findFragmentById(R.id.hc_kb_container) != null) return
        val arguments = requireArguments()
        when {
            arguments.containsKey(ARGUMENT_ARTICLE_ID) -> onArticleSelected(arguments.getInt(ARGUMENT_ARTICLE_ID))
            else -> {
                show(HcKbCategoriesFragment.newInstance())
                arguments.getString(ARGUMENT_ARTICLE_URL)?.let(::loadUrl)
            }
        }
    }

    /**
     * Loads the screen on top again, e.g. after the password was given.
     */
    fun refreshArticle() {
        (childFragmentManager.findFragmentById(R.id.hc_kb_container) as? KbRefreshableFragment)?.onRetry()
    }

    private fun loadUrl(url: String) {
        urlWrapper.setListener(object : HcUrlWrapper.Listener {
            override fun onLoadingStarted() {}

            override fun onArticleLink(articleId: Int, organization: String, originalUrl: String) {
                onArticleSelected(articleId)
            }

            override fun onLoadingFinished() {}

            override fun onOpenUrl(url: String) {
                context?.openUrl(url)
            }
        })
        urlWrapper.load(viewLifecycleOwner, url)
    }

    private fun show(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.hc_kb_container, fragment)
            .addToBackStack(null)
            .commit()
        refreshBackState()
    }

    override fun onTitleChanged(title: String) {
        toolbar?.title = title
    }

    override fun onCategorySelected(item: KbCategory) {
        show(HcKbCategoryDetailsFragment.newInstance(item.id, -1, item.name))
    }

    override fun onSectionSelected(item: KbSection) {
        show(HcKbCategoryDetailsFragment.newInstance(item.categoryId, item.id, null))
    }

    override fun onArticleSelected(articleId: Int) {
        show(HcKbArticleFragment.newInstance(articleId))
    }

    override fun onArticleOpened(articleUrl: String) {}

    override fun onMenuItemSelected(menuId: Int) {}

    override fun onListScrolled(progress: Float) {}

    override fun onItemsLoaded(count: Int) {}

    override fun changeLocale(locale: String) {
        repository.setLocale(locale)
        refreshArticle()
    }

    override fun requestAccess(type: Int) {
        val context = context ?: return
        if (type != 0) {
            context.showToast(textRes = R.string.hckb_access_restricted)
            return
        }
        askPassword(context, null)
    }

    private fun askPassword(context: Context, error: Int?) {
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            error?.let { setError(context.getString(it)) }
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.hckb_password_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        repository.signInKb(input.text.toString())
                        refreshArticle()
                    } catch (e: Exception) {
                        askPassword(context, R.string.hckb_password_wrong)
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        private const val ARGUMENT_ARTICLE_ID = "articleId"
        private const val ARGUMENT_ARTICLE_URL = "articleUrl"

        fun newInstance() = HcKbBaseArticleFragment().apply { arguments = Bundle() }

        fun newInstance(articleId: Int) = HcKbBaseArticleFragment().apply {
            arguments = bundleOf(ARGUMENT_ARTICLE_ID to articleId)
        }

        fun newInstanceWithUrl(articleUrl: String) = HcKbBaseArticleFragment().apply {
            arguments = bundleOf(ARGUMENT_ARTICLE_URL to articleUrl)
        }
    }

    /**
     * The screen that holds the knowledge base in a sheet closes it here.
     */
    interface Listener {
        fun onCloseArticle() {}
    }
}
