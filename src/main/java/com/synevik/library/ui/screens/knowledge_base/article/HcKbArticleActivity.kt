/*
 * Hosts one fragment container for the knowledge base, opened on an article id from the Intent,
 * and swaps in category details or another article when fragment callbacks ask for them. onCreate
 * inflates the layout, themes the window, sets up the toolbar and then places the article
 * fragment. Each navigation step replaces the container's fragment without adding a back-stack
 * entry.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.ActivityHckbArticleBinding
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.ui.screens.base.HCBaseActivity
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesFragment
import com.synevik.library.utils.extensions.setStatusBarColor
import com.synevik.library.utils.views.toolbar.HCToolbarView
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class HcKbArticleActivity : HCBaseActivity(), HcKbCategoriesFragment.Listener,
    HcKbCategoryDetailsFragment.Listener {

    private val viewModel: HcKbArticleViewModel by viewModel()

    private lateinit var binding: ActivityHckbArticleBinding

    companion object {

        /**
         * The extra keys must match those read in loadArticleFromIntent and initToolbar;
         * enableClose defaults to false, which hides the close button.
         */
        fun createIntent(context: Context, articleId: Int, enableClose: Boolean = false): Intent {
            return Intent(context, HcKbArticleActivity::class.java).apply {
                putExtra("article_id", articleId)
                putExtra("enable_close", enableClose)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHckbArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyTheme(themeController.theme)

        loadArticleFromIntent()
    }

    /**
     * Both toolbar buttons finish the activity. The title is left blank, and the close button is
     * shown only when the enable_close extra is true.
     */
    private fun initToolbar(): HCToolbarView {
        return binding.toolbar.apply {
            applyTheme(themeController.theme)

            title = ""
            setCloseButtonListener {
                finish()
            }
            setHomeButtonListener {
                finish()
            }
            setHomeButtonVisible(true)
            setCloseButtonVisible(intent.getBooleanExtra("enable_close", false))
        }
    }

    /**
     * replace swaps out whatever fragment is in the container. Nothing is added to the back stack,
     * and commit runs the change asynchronously.
     */
    private fun showArticle(articleId: Int) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                HcKbArticleFragment.newInstance(articleId)
            )
            .commit()
    }

    override fun onArticleSelected(articleId: Int) {
        showArticle(articleId)
    }

    override fun onMenuItemSelected(menuId: Int) {}

    /**
     * The transition is set after super.finish, so these animations replace the default exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.finish_enter, R.anim.finish_exit)
    }

    private fun showCategoryDetails(categoryId: Int, sectionId: Int, pageTitle: String?) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                HcKbCategoryDetailsFragment.newInstance(categoryId, sectionId, pageTitle)
            )
            .commit()
    }

    override fun onCategorySelected(item: KbCategory) {
        // A category passes -1 as its section id and its name as the page title; a section passes
        // its own ids and no title.
        showCategoryDetails(item.id, -1, item.name)
    }

    override fun onSectionSelected(item: KbSection) {
        showCategoryDetails(item.categoryId, item.id, null)
    }

    private fun loadArticleFromIntent() {
        initToolbar()

        // A missing extra, or one that is not an Int, yields -1, which is still passed to the
        // fragment.
        val articleId = intent?.extras?.get("article_id") as? Int ?: -1
        showArticle(articleId)
    }

    fun applyTheme(theme: HCTheme) {
        window.decorView.setBackgroundColor(theme.chatArea.backgroundColor)
        // The navigation bar falls back to the message-area background. The status bar changes
        // only when the theme sets a colour for it.
        window.navigationBarColor = theme.messageArea.navigationBarColor
            ?: theme.messageArea.backgroundColor

        themeController.theme.toolbarArea.statusBarColor?.also {
            setStatusBarColor(it)
        }
    }

    /**
     * Left empty, so fragment title changes do not reach the blank toolbar title.
     */
    override fun onTitleChanged(title: String) {

    }

    // <KbCategoryListener>

    override fun onListScrolled(progress: Float) {
        // Runs the categories listener interface's own default body for this callback.
        super<HcKbCategoriesFragment.Listener>.onListScrolled(progress)
    }

    override fun onItemsLoaded(count: Int) {
        super<HcKbCategoriesFragment.Listener>.onItemsLoaded(count)
    }

    // </KbCategoryListener>
}
