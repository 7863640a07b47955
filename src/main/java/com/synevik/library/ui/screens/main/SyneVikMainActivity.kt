/*
 * Hosts the chat list, a single chat and the knowledge-base article screens in one activity, and
 * shows a loading state until the library reports that it is initialized. onCreate inflates the
 * layout, applies the theme and sets loading. Once SyneVik is already initialized, or a READY
 * broadcast arrives, openChatsIfReady reads the view type from the view model and handleIntent
 * chooses the layout and the first screen. The broadcast receivers are registered in onResume and
 * unregistered in onPause, so broadcasts sent while paused are not received. Tabs are tagged with
 * the Int 0 (chats) or 1 (articles), and their child views are tagged "icon", "indicator" and
 * "text", so later lookups depend on those exact tags.
 */
package com.synevik.library.ui.screens.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.ActivityHcChatBinding
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.base.HCBaseActivity
import com.synevik.library.ui.screens.chat.HcChatFragment
import com.synevik.library.ui.screens.chat.base.HcBaseChatsFragment
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleFragment
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.extensions.addFragment
import com.synevik.library.utils.extensions.currentFragmentTag
import com.synevik.library.utils.extensions.findFragment
import com.synevik.library.utils.extensions.removeFragment
import com.synevik.library.utils.extensions.replaceFragment
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.theme_controller.HcColorDelegate

import org.koin.androidx.viewmodel.ext.android.viewModel

import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Fragments call back into the activity through the three listener interfaces: onAction to leave,
 * openChat to push a chat, and onChatClosed to remove it.
 */
internal class SyneVikMainActivity : HCBaseActivity(),
    HcBaseChatsFragment.Listener,
    HcChatFragment.Listener, HcKbBaseArticleFragment.Listener {

    /**
     * Assigned in onCreate before applyTheme or any receiver can run; every method that touches
     * the layout needs onCreate to have happened first.
     */
    private lateinit var binding: ActivityHcChatBinding
    private val viewModel by viewModel<SyneVikMainViewModel>()

    /**
     * Stays CHAT_ONLY until openChatsIfReady reads the real type. While it is still CHAT_ONLY,
     * handleIntent ignores a "kb_article_url" extra and never switches to KB_FIRST.
     */
    private var chatViewType: SyneVikMainViewModel.ChatViewType =
        SyneVikMainViewModel.ChatViewType.CHAT_ONLY


    /**
     * A missing state extra ends the call early; only READY has an effect, and openChatsIfReady
     * ignores repeated READY broadcasts once any fragment exists.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state =
                intent.getSerializableExtra("HC_STATE_TYPE") as SyneVik.State? ?: return
            when (state) {
                SyneVik.State.READY -> openChatsIfReady()
                else -> Unit
            }
        }
    }

    /**
     * A "close" message goes through onAction, the same path as a user exit, so the current screen
     * is remembered before finishing.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("type")) {
                "close" -> onAction()
            }
        }
    }

    companion object {
        /**
         * The intent carries no extras, so handleIntent sees no chat id, no broadcast flag and no
         * article URL.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SyneVikMainActivity::class.java)
        }
    }

    /**
     * The observer is bound to this activity's lifecycle; each new count shows or hides the
     * indicator on the chats tab.
     */
    override fun bindLiveData() = with(viewModel) {
        unreadChatsCountLiveData().observe(this@SyneVikMainActivity, ::onUnreadChatsCountChanges)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHcChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The callback is created enabled, so every system back press goes to handleBackPress
        // instead of the default finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        applyTheme(themeController.theme)
        // Loading is shown first and cleared only by openChatsIfReady. If the library is not yet
        // initialized, the screen stays in loading until the READY broadcast.
        setLoadingState()
        if (SyneVik.getState().isInitialized) {
            openChatsIfReady()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent matters because showFragmentForType and openChatsIfReady
        // read the activity's intent, not the parameter, and would otherwise see stale extras.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Both refreshes run on every resume, not only on the first start.
        viewModel.refreshChatState()
        viewModel.refreshUnreadState()

        // Registration here and unregistration in onPause always come in pairs, so neither
        // receiver is registered twice.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(stateReceiver, IntentFilter("HC_STATE"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("HC_BROADCAST"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
    }

    override fun onAction() {
        // When no fragment tag is current, the chat list tag is remembered instead.
        val lastScreen = supportFragmentManager.currentFragmentTag() ?: "HCChatsListFragment"

        viewModel.rememberLastScreen(lastScreen)

        finish()
    }

    override fun openChat(
        chatId: Int?,
        agents: Set<HcUserModel>?,
        isClosed: Boolean,
        isTablet: Boolean,
        isBroadcastChat: Boolean,
        isUserHaveChats: Boolean,
        isBotLockedChat: Boolean,
        mediaData: Uri?,
        textData: String?,
        withSlideAnimation: Boolean,
        unreadChatsCount: Int
    ) {
        // A null chat id becomes -1, and agents are reduced to a set of their ids. isTablet,
        // mediaData and textData are not passed on.
        val chatFragment = HcChatFragment.create(
            chatId = chatId ?: -1,
            agents = agents?.map { it.id }?.toSet(),
            isClosed = isClosed,
            isBroadcastChat = isBroadcastChat,
            isUserHaveChats = isUserHaveChats,
            isBotLockedChat = isBotLockedChat,
            unreadChatsCount = unreadChatsCount
        )

        // With slide animation the enter animation is a, otherwise c; the exit animation is always
        // b.
        val enter = if (withSlideAnimation) R.anim.a else R.anim.c
        supportFragmentManager.addFragment(
            containerId = R.id.D,
            fragment = chatFragment,
            tag = "HcChatFragment",
            enterAnim = enter,
            exitAnim = R.anim.b
        )
    }

    override fun finish() {
        super.finish()
        // The override runs on every finish, including the one in onAction, so every exit uses the
        // same transition.
        overridePendingTransition(R.anim.e, R.anim.i)
    }

    /**
     * Only the last fragment in the manager decides the result. A chat on top is popped; an
     * article screen pops its own nested stack first and exits only when it has none; anything
     * else exits through onAction. Any exception is caught and the press then does nothing.
     */
    fun handleBackPress() {
        try {
            val fragment = supportFragmentManager.fragments.lastOrNull()
            when (fragment) {
                is HcChatFragment -> supportFragmentManager.popBackStack()
                is HcKbBaseArticleFragment -> {
                    if (fragment.hasNestedFragments()) {
                        fragment.childFragmentManager.popBackStack()
                    } else {
                        onAction()
                    }
                }
                else -> onAction()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onChatClosed() {
        // Does nothing when no fragment is tagged "HcChatFragment".
        val chatFragment = supportFragmentManager.findFragment("HcChatFragment") as HcChatFragment?
        if (chatFragment == null) return
        supportFragmentManager.removeFragment(
            fragment = chatFragment,
            enterAnim = R.anim.a,
            exitAnim = R.anim.b
        )
    }

    /**
     * Builds one tab for type 0 or 1; any other type throws IllegalStateException. The Int tag is
     * later cast back by onTabClicked and compared by updateNavigationTags. A width of 0 with
     * weight 1f makes two tabs share the width equally.
     */
    private fun createTabView(type: Int): View {
        val chatBackgroundColor = themeController.theme.chatArea.backgroundColor
        val (iconId, titleId) = when (type) {
            0 -> R.drawable.K to R.string.O0
            1 -> R.drawable.V to R.string.P0
            else -> error("Unknown view type")
        }
        return LinearLayout(this).apply {
            tag = type
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val size = ContextExt.toPixels(this@SyneVikMainActivity, 6)
            setPadding(size, size, size, size)

            addView(FrameLayout(context).apply {
                val iconSize = ContextExt.toPixels(this@SyneVikMainActivity, 32)
                layoutParams = LinearLayout.LayoutParams(iconSize, iconSize, 1f)

                addView(AppCompatImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    setImageResource(iconId)
                    tag = "icon"
                })

                addView(AppCompatImageView(context).apply {
                    val indicatorSize = ContextExt.toPixels(this@SyneVikMainActivity, 12)
                    val indicatorMargins = ContextExt.toPixels(this@SyneVikMainActivity, 1)
                    layoutParams = FrameLayout.LayoutParams(
                        indicatorSize,
                        indicatorSize
                    ).apply {
                        gravity = Gravity.END
                        setMargins(
                            indicatorMargins,
                            indicatorMargins,
                            indicatorMargins,
                            indicatorMargins
                        )
                    }
                    tag = "indicator"
                    // Starts hidden; onUnreadChatsCountChanges shows it once the unread count is
                    // above zero.
                    visibility = View.GONE
                    // The outline uses the chat background color, so the dot stands out from the
                    // icon beneath it.
                    setImageDrawable(
                        createIndicatorDrawable(
                            HcColorDelegate.INDICATOR_COLOR,
                            chatBackgroundColor
                        )
                    )
                })
            })

            addView(TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, ContextExt.toPixels(context, 2), 0, 0)
                }
                tag = "text"
                gravity = Gravity.CENTER
                textSize = 10f
                typeface = ResourcesCompat.getFont(context, R.font.b)
                isAllCaps = false
                setText(titleId)
            })
        }
    }

    /**
     * Draws a filled oval in colorIndicator with a stroke in colorOutline.
     */
    private fun createIndicatorDrawable(colorIndicator: Int, colorOutline: Int): Drawable {
        return DrawableBuilder()
            .oval()
            .strokeWidth(ContextExt.toPixels(this, 2))
            .strokeColor(colorOutline)
            .solidColor(colorIndicator)
            .build()
    }

    /**
     * A missing "id" key inside existing extras reads as 0, and the takeIf turns 0 or any negative
     * value into null. isBroadcast stays null when the key is absent, which keeps "not given"
     * apart from false. Example: extras {id=0, isBroadcast=false} give a null chat id and false.
     */
    private fun handleIntent(intent: Intent?) {
        val chatId = intent?.extras?.getInt("id")
        val isBroadcast = if (intent?.extras?.containsKey("isBroadcast") == true) {
            intent.extras?.getBoolean("isBroadcast")
        } else {
            null
        }
        val articleUrl = intent?.extras?.getString("kb_article_url")
        // An article URL with any view type other than CHAT_ONLY forces KB_FIRST and skips
        // showLastScreen; every other case applies the stored type and then restores the last
        // screen.
        if (articleUrl != null && chatViewType != SyneVikMainViewModel.ChatViewType.CHAT_ONLY) {
            applyChatViewType(SyneVikMainViewModel.ChatViewType.KB_FIRST)
        } else {
            applyChatViewType(chatViewType)
            showLastScreen(
                data = viewModel.createLastScreen(
                    chatId = chatId?.takeIf { it > 0 },
                    isBroadcast = isBroadcast
                )
            )
        }
    }

    /**
     * The two ONLY types hide the tab bar and show one fragment. The two FIRST types rebuild both
     * tabs on each call; removeAllViews keeps repeated calls from adding duplicate tabs. They then
     * show the active fragment and tint the tabs to match it.
     */
    private fun applyChatViewType(chatViewType: SyneVikMainViewModel.ChatViewType) {
        when (chatViewType) {
            SyneVikMainViewModel.ChatViewType.CHAT_ONLY,
            SyneVikMainViewModel.ChatViewType.KB_ONLY -> {
                binding.bottomOutline.visibility = View.GONE
                binding.navigationChatKb.visibility = View.GONE
                val isChatOnly = chatViewType == SyneVikMainViewModel.ChatViewType.CHAT_ONLY
                showFragmentForType(if (isChatOnly) 0 else 1)
            }
            SyneVikMainViewModel.ChatViewType.CHAT_FIRST,
            SyneVikMainViewModel.ChatViewType.KB_FIRST -> {
                binding.bottomOutline.visibility = View.VISIBLE
                binding.navigationChatKb.visibility = View.VISIBLE
                binding.navigationChatKb.apply {
                    removeAllViews()
                    addView(createTabView(0))
                    addView(createTabView(1))
                    children.forEach { view ->
                        view.setOnClickListener { onTabClicked(binding, view) }
                    }
                }
                val activeType =
                    if (chatViewType == SyneVikMainViewModel.ChatViewType.CHAT_FIRST) 0 else 1
                showFragmentForType(type = activeType)
                updateNavigationTags(binding.navigationChatKb, activeType)
            }

            else -> Unit
        }
    }

    private fun onTabClicked(binding: ActivityHcChatBinding, view: View) {
        // view.tag is the Int that createTabView set, so the cast below holds for tabs built
        // there.
        updateNavigationTags(binding.navigationChatKb, view.tag)
        showFragmentForType(type = view.tag as Int)
    }

    private fun showFragmentForType(type: Int) {
        // Type 0 replaces the content with the chat list; any other value shows an article screen.
        // That screen opens the URL from the current intent when the extra is present.
        if (type == 0) {
            supportFragmentManager.replaceFragment(
                containerId = R.id.j0,
                fragment = HcBaseChatsFragment.newInstance(),
                tag = "HcBaseChatsFragment",
                enterAnim = R.anim.e,
                exitAnim = R.anim.e
            )
        } else {
            val articleUrl = intent.getStringExtra("kb_article_url")
            val articleFragment = if (articleUrl == null) {
                HcKbBaseArticleFragment.newInstance()
            } else {
                HcKbBaseArticleFragment.newInstanceWithUrl(
                    articleUrl = articleUrl
                )
            }
            val baseChatFragment = supportFragmentManager.replaceFragment(
                containerId = R.id.j0,
                fragment = articleFragment,
                tag = "HcKbBaseArticleFragment",
                enterAnim = R.anim.e,
                exitAnim = R.anim.e
            ) as? HcBaseChatsFragment
            // The article fragment is looked up by tag after the replace; refreshArticle and
            // refreshBackState are skipped when their lookup or cast yields null.
            val articlesFragment =
                supportFragmentManager.findFragment("HcKbBaseArticleFragment") as HcKbBaseArticleFragment?
            articlesFragment?.refreshArticle()
            baseChatFragment?.refreshBackState()
        }
    }

    /**
     * Both onCreate and stateReceiver call this; once any fragment is present it returns without
     * clearing loading or rebuilding the screen.
     */
    private fun openChatsIfReady() {
        val activeFragment = supportFragmentManager.fragments.any()
        if (activeFragment) return
        chatViewType = viewModel.getChatViewType()
        binding.contentView.setLoading(false)
        handleIntent(intent)
    }

    private fun showLastScreen(data: SyneVikMainViewModel.LastScreenModel) {
        val isUserHaveChats = data.isUserHaveChats()
        // A chat opens when a CHAT_ONLY user has no chats yet, or when the last-screen data forces
        // it. Example: CHAT_ONLY with no chats opens a chat even without a stored chat id.
        val needOpenChat = (!isUserHaveChats && chatViewType == SyneVikMainViewModel.ChatViewType.CHAT_ONLY) || data.isForceOpen()
        val chatFragment = supportFragmentManager.findFragment("HcChatFragment") as HcChatFragment?
        if (chatFragment != null) supportFragmentManager.popBackStack()
        if (needOpenChat) {
            // Parameters not named here take the default values declared by the listener
            // interface.
            openChat(
                chatId = data.chatId(),
                isBroadcastChat = data.isBroadcast(),
                isUserHaveChats = isUserHaveChats,
                withSlideAnimation = chatFragment != null
            )
        }
    }

    private fun setLoadingState() {
        binding.contentView.setLoading(true)
    }

    private fun onUnreadChatsCountChanges(unreadChatsCount: Int) {
        // Only the chats tab (tag 0) carries an unread indicator.
        setTabIndicatorVisible(binding.navigationChatKb, 0, unreadChatsCount > 0)
    }

    private fun updateNavigationTags(container: LinearLayout, tag: Any) {
        // Tags are compared with ==, so a boxed Int tag equals the Int passed in from
        // applyChatViewType.
        container.children.forEach { tabView ->
            tintTab(tabView, isSelected = tabView.tag == tag)
        }
    }

    private fun setTabIndicatorVisible(container: LinearLayout, tag: Any?, isVisible: Boolean) {
        // Returns when no tab has that tag, for example while the tab bar has never been built.
        container.children.firstOrNull { it.tag == tag } ?: return
        // The indicator is searched in the whole container, not only in the matched tab
        container.findViewWithTag<AppCompatImageView>("indicator")!!.isVisible = isVisible
    }

    private fun tintTab(tabView: View, isSelected: Boolean) {
        val chatAreaBg = themeController.theme.chatArea.backgroundColor
        // The selected tab takes the theme's contrast color. Unselected tabs take the translucent
        // contrast with alpha 100 out of 255, roughly 39 percent.
        val contrast = if (isSelected) {
            themeController.contrastColor(chatAreaBg)
        } else {
            val inverted = chatAreaBg.translucentContrastOf()
            ColorUtils.setAlphaComponent(inverted, 100)
        }
        // SRC_IN keeps the icon's shape and alpha but replaces its color.
        tabView.findViewWithTag<AppCompatImageView>("icon").colorFilter =
            PorterDuffColorFilter(contrast, PorterDuff.Mode.SRC_IN)
        tabView.findViewWithTag<TextView>("text").setTextColor(contrast)
    }

    private fun onBrandingClicked(view: View) {
        // The link opens only when the branding view is fully opaque.
        if (view.alpha == 1f) ContextExt.openPoweredByLink(this)
    }

    /**
     * Window, status bar and navigation bar colors come from the parameter, while the content and
     * branding views read themeController.theme. A null status bar color falls back to the toolbar
     * background, and a null navigation bar color falls back to the message area background.
     */
    fun applyTheme(theme: HCTheme) {
        window.decorView.setBackgroundColor(theme.chatArea.backgroundColor)

        ContextExt.setStatusBarColor(
            context = this@SyneVikMainActivity,
            color = theme.toolbarArea.statusBarColor ?: theme.toolbarArea.backgroundColor
        )

        ContextExt.setNavigationBarColor(
            context = this@SyneVikMainActivity,
            color = theme.messageArea.navigationBarColor ?: theme.messageArea.backgroundColor
        )

        binding.contentView.applyTheme(themeController)
        binding.brandingView.apply {
            setTheme(themeController.theme)
            visibility = if (viewModel.isBrandingVisible()) View.VISIBLE else View.GONE
            setOnClickListener(::onBrandingClicked)
        }
        binding.bottomOutline.setBackgroundColor(theme.messageArea.outlineColor)
    }
}
