package com.synevik.library.ui.screens.knowledge_base.categories.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.knowledge_base.base.KbFragmentListener
import com.synevik.library.ui.screens.knowledge_base.base.KbRefreshableFragment
import com.synevik.library.ui.screens.knowledge_base.base.kbListRow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * One category's articles, section by section; with a section id, that section's alone.
 */
class HcKbCategoryDetailsFragment : BaseFragment(), KbRefreshableFragment {

    private val repository: Repository by inject()
    private var listener: Listener? = null
    private var list: LinearLayout? = null

    private val categoryId get() = requireArguments().getInt(ARGUMENT_CATEGORY_ID)
    private val sectionId get() = requireArguments().getInt(ARGUMENT_SECTION_ID, -1)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (parentFragment ?: context) as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        this.list = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        list = null
    }

    override fun initViews() {}

    override fun initData() {
        requireArguments().getString(ARGUMENT_TITLE)?.let { listener?.setTitle(it) }
        listener?.setScreenState(1)
        onRetry()
    }

    override fun onRetry() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val category = repository.getKbCategory(categoryId)
                val sections = category.sections.filter { sectionId == -1 || it.id == sectionId }
                if (sectionId != -1) sections.firstOrNull()?.let { listener?.setTitle(it.sectionCode) }
                val articles = sections.flatMap { it.articles }
                showRows(articles.map { article ->
                    kbListRow(requireContext(), themeController, article.title, article.description) {
                        listener?.onArticleSelected(article.id)
                    }
                })
                listener?.onItemsLoaded(articles.size)
            } catch (e: Exception) {
                showRows(listOf(TextView(requireContext()).apply { setText(R.string.hckb_error_unknown_title) }))
            }
        }
    }

    override fun loadUrl(url: String) {}

    override fun onOffsetChanged(offset: Int) {}

    private fun showRows(rows: List<View>) {
        val list = list ?: return
        list.removeAllViews()
        rows.forEach(list::addView)
    }

    companion object {
        private const val ARGUMENT_CATEGORY_ID = "categoryId"
        private const val ARGUMENT_SECTION_ID = "sectionId"
        private const val ARGUMENT_TITLE = "pageTitle"

        /**
         * A sectionId of -1 shows the whole category.
         */
        fun newInstance(categoryId: Int, sectionId: Int, pageTitle: String?) =
            HcKbCategoryDetailsFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_CATEGORY_ID to categoryId,
                    ARGUMENT_SECTION_ID to sectionId,
                    ARGUMENT_TITLE to pageTitle
                )
            }
    }

    interface Listener : KbFragmentListener {
        fun onArticleSelected(articleId: Int)
        fun onListScrolled(progress: Float) {}
        fun onItemsLoaded(count: Int) {}
    }
}
