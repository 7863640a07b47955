package com.synevik.library.ui.screens.knowledge_base.categories.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.ui.screens.knowledge_base.base.KbFragmentListener
import com.synevik.library.ui.screens.knowledge_base.base.KbRefreshableFragment
import com.synevik.library.ui.screens.knowledge_base.base.kbListRow
import com.synevik.library.ui.screens.url.HcUrlWrapper
import com.synevik.library.utils.extensions.AccessRestrictionException
import com.synevik.library.utils.extensions.PasswordRequiredException
import com.synevik.library.utils.extensions.openUrl
import com.synevik.library.utils.extensions.toKbAccessError
import com.synevik.library.utils.views.search_view.SearchFieldView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * The knowledge base's front page: its categories with their sections, and the search field whose
 * results (categories, sections, articles) replace the list.
 */
class HcKbCategoriesFragment : BaseFragment(), KbRefreshableFragment {

    private val repository: Repository by inject()
    private val urlWrapper: HcUrlWrapper by inject()
    private var listener: Listener? = null
    private var search: SearchFieldView? = null
    private var list: LinearLayout? = null
    private var searchJob: Job? = null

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
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        search = SearchFieldView(context, null).apply {
            id = R.id.hc_kb_search
            setHint(R.string.hckb_search_hint)
        }.also { content.addView(it) }
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also { content.addView(it) }
        return ScrollView(context).apply { addView(content) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        search = null
        list = null
    }

    override fun initViews() {
        // The field reports its text once typing stops (and not for one or two letters).
        search?.afterTextChangedListener = { text ->
            val query = text.trim()
            if (query.isEmpty()) { searchJob?.cancel(); listener?.setScreenState(0); loadCategories() } else search(query)
        }
    }

    override fun initData() {
        listener?.setTitle(getString(R.string.hckb_title))
        listener?.setScreenState(0)
        loadCategories()
    }

    override fun onRetry() {
        loadCategories()
    }

    override fun loadUrl(url: String) {
        urlWrapper.setListener(object : HcUrlWrapper.Listener {
            override fun onLoadingStarted() {}

            override fun onArticleLink(articleId: Int, organization: String, originalUrl: String) {
                listener?.onArticleSelected(articleId)
            }

            override fun onLoadingFinished() {}

            override fun onOpenUrl(url: String) {
                context?.openUrl(url)
            }
        })
        urlWrapper.load(viewLifecycleOwner, url)
    }

    override fun onOffsetChanged(offset: Int) {}

    private fun loadCategories() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The configuration settles the language the categories are asked for in.
                repository.getKnowledgeBaseConfig()
                val categories = repository.getKbCategories()
                showRows(categories.flatMap { category ->
                    listOf(row(category.name, category.description) { listener?.onCategorySelected(category) }) +
                            category.sections.map { section ->
                                row(section.sectionCode, null) { listener?.onSectionSelected(section) }
                            }
                })
                listener?.onItemsLoaded(categories.size)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun search(query: String) {
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val results = repository.searchKb(query)
                listener?.setScreenState(2)
                showRows(results.map { item ->
                    when (item) {
                        is KbSearchItem.Category -> row(item.category.name, item.category.description) {
                            listener?.onCategorySelected(item.category)
                        }
                        is KbSearchItem.Section -> row(item.section.sectionCode, null) {
                            listener?.onSectionSelected(item.section)
                        }
                        is KbSearchItem.Article -> row(item.article.title, item.article.description) {
                            listener?.onArticleSelected(item.article.id)
                        }
                    }
                }.ifEmpty { listOf(message(R.string.hckb_search_empty)) })
                listener?.onItemsLoaded(results.size)
            } catch (e: Exception) {
                if (e !is CancellationException) onError(e)
            }
        }
    }

    private fun onError(e: Exception) {
        when (e.toKbAccessError()) {
            is PasswordRequiredException -> listener?.requestAccess(0)
            is AccessRestrictionException -> listener?.requestAccess(1)
            else -> showRows(listOf(message(R.string.hckb_error_unknown_title)))
        }
    }

    private fun row(title: String, subtitle: String?, onClick: () -> Unit) =
        kbListRow(requireContext(), themeController, title, subtitle, onClick)

    private fun message(text: Int) = TextView(requireContext()).apply { setText(text) }

    private fun showRows(rows: List<View>) {
        val list = list ?: return
        list.removeAllViews()
        rows.forEach(list::addView)
    }

    companion object {
        fun newInstance() = HcKbCategoriesFragment()
    }

    interface Listener : KbFragmentListener {
        fun onCategorySelected(item: KbCategory)
        fun onSectionSelected(item: KbSection)
        fun onArticleSelected(articleId: Int)
        fun onMenuItemSelected(menuId: Int)
        fun onListScrolled(progress: Float) {}
        fun onItemsLoaded(count: Int) {}
    }
}
