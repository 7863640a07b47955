/*
 * Shows a paged list of chats and passes chat opening to a host Listener, with all data coming
 * from HcChatsListViewModel through LiveData. chatsInitial drives the first load and the
 * placeholder. chatsContinues drives later pages, which the endless scroll listener requests.
 * chatActions adds, updates or removes single rows. The adapter exists only after setupChatsList
 * installs it, and every handler reaches it through requireAdapter. The binding, and with it the
 * adapter, lives from onCreateView to onDestroyView. The injected ChatsThresholdWarden receives
 * the creation-threshold stream and answers through setChatCreationAllowed, which toggles the
 * create button.
 */
package com.synevik.library.ui.screens.chats_list

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.core.SyneVik
import com.synevik.library.databinding.FragmentHcChatsBinding
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter
import com.synevik.library.utils.extensions.applyDecoration
import com.synevik.library.utils.extensions.canScrollUp
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.fadeOut
import com.synevik.library.utils.extensions.getAlphaContrastColor
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.extensions.trackEvent
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.list.EndlessRecyclerViewScrollListener
import com.synevik.library.utils.views.divider.MarginItemDecoration
import com.synevik.library.utils.views.kb_toolbar.HcToolbarMenuItem
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements ChatsThresholdWarden.Listener so that the warden, injected with this fragment as its
 * parameter, can switch between the create button and the limit view.
 */
internal class HcChatsListFragment : BaseFragment(), ChatsThresholdWarden.Listener {

    /**
     * Implemented by the hosting Context or the parent fragment, which onAttach resolves; every
     * navigation out of this list goes through it.
     */
    interface Listener {

        fun openChat(
            chatId: Int? = null,
            agents: Set<HcUserModel>? = null,
            isClosed: Boolean = false,
            isTablet: Boolean = false,
            isBroadcastChat: Boolean = false,
            isUserHaveChats: Boolean = false,
            isBotLockedChat: Boolean = false,
            mediaData: Uri? = null,
            textData: String? = null,
            withEnterAnimation: Boolean = true,
            unreadChatsCount: Int = 0
        )

        fun onAction()
    }

    companion object {

        /**
         * Lives in the companion object, so it is shared by all instances; this class only reads
         * it.
         */
        private var chatsListEnabled: Boolean = true
        fun isChatsListEnabled(): Boolean = chatsListEnabled

        fun newInstance() = HcChatsListFragment()
    }

    private var listener: Listener? = null

    private var binding: FragmentHcChatsBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    private fun requireBinding() = binding!!

    /**
     * Time of the last openChat call in milliseconds, used to drop repeated taps within one
     * second; 0 lets the first tap through.
     */
    private var lastOpenTime: Long = 0
    private val viewModel: HcChatsListViewModel by viewModel()
    private val chatsThresholdWarden: ChatsThresholdWarden by inject { parametersOf(this) }

    /**
     * Lazy, so setupChatsList attaches the same instance that onGotChatsInitial later resets; each
     * page it reports is forwarded to the view model.
     */
    private val pagesListener: EndlessRecyclerViewScrollListener by lazy {
        object : EndlessRecyclerViewScrollListener() {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.loadNextPage(page)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        val parent = parentFragment
        // Checked after the Context, so a parent fragment that implements Listener takes
        // precedence over the host.
        if (parent is Listener) {
            listener = parent
        }
        context.trackEvent(
            SyneVik.Event.SCREEN_OPENED,
            SyneVik.Screen.CHATS_LIST
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.onScreenCreatedInflate()
        binding = FragmentHcChatsBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onScreenCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // View state is cleared and the warden reset before binding is nulled, so nothing tied to
        // the old view survives into a recreated one.
        viewModel.clearState()
        chatsThresholdWarden.reset()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        context.trackEvent(
            SyneVik.Event.SCREEN_CLOSED,
            SyneVik.Screen.CHATS_LIST
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override fun initViews() {
        initToolbar()
        val binding = requireBinding()

        binding.placeholder.resetPlaceholder()
        binding.createChatButtonContainer.setOnClickListener { openEmptyChat() }
        // Tapping the indicator jumps back to the newest chats at position 0 and dismisses the
        // indicator at once instead of waiting for its timeout.
        binding.newChatsIndicator.setOnClickListener {
            scrollToPosition(0)
            binding.newChatsIndicator.fadeOut()
        }

        setupChatsList()
    }

    override fun onBindLiveData() {
        super.onBindLiveData()
        // Observers use viewLifecycleOwner, so they stop before onDestroyView nulls the binding
        // that every handler reads.
        viewModel.chatActions.observe(viewLifecycleOwner, ::onGotChatAction)
        viewModel.chatsInitial.observe(viewLifecycleOwner, ::onGotChatsInitial)
        viewModel.chatsContinues.observe(viewLifecycleOwner, ::onGotChatsContinues)
        viewModel.onlineCustomersChanged.observe(viewLifecycleOwner, ::onOnlineCustomersChanged)
        viewModel.draftMessages.observe(viewLifecycleOwner, ::onDraftMessagesChanged)
        viewModel.chatCreationThreshold.observe(
            viewLifecycleOwner,
            chatsThresholdWarden::handleChatCreationThreshold
        )
    }

    override fun initData() {
        val ctx = context ?: return
        val backgroundFabColor = themeController.getColor("chatArea.fabDownBackgroundColor")
        // Icon and title take a contrast color derived from the button background so that they
        // stay readable on it.
        val contrastText = backgroundFabColor.getAlphaContrastColor()
        val chatsBackgroundColor = themeController.getColor("chatArea.backgroundColor")
        requireBinding().run {
            // 24 is converted with toPixels before it is used as the card corner radius.
            createChatButtonContainer.setRadius(ctx.toPixels(24))
            createChatButtonContainer.updateCorners()
            createChatButtonContainer.setCardBackgroundColor(backgroundFabColor)
            fabIcon.setColorFilter(contrastText)
            fabTitle.setTextColor(contrastText)

            chatsBackground.setBackgroundColor(chatsBackgroundColor)

            placeholder.applyTheme(themeController)
        }
    }

    /**
     * Synchronized on the fragment, so overlapping add, update and remove actions run one at a
     * time against the adapter.
     */
    @Synchronized
    private fun onGotChatAction(pair: Pair<Int, ChatData>) {
        // The Int code picks the adapter operation: 0 adds, 1 updates, 2 removes, and any other
        // code is ignored. For example, a new chat whose customer is the current user scrolls to
        // the top, while one from anyone else may only show the new-chats indicator.
        when (pair.first) {
            0 -> {
                requireBinding().placeholder.hidePlaceholder()
                // A first chat can arrive while the list is hidden behind the empty placeholder,
                // so the list is faded in before the row is added.
                if (!requireBinding().chatsList.isVisible) {
                    requireBinding().chatsList.fadeIn(220L)
                }

                requireAdapter().addChat(pair.second)
                val currentUser = viewModel.currentUser
                if (currentUser != null && pair.second.customer.id == currentUser.id) {
                    scrollToPosition(0)
                } else {
                    showNewChatsIndicatorIfNeeded()
                }
            }
            1 -> {
                // An update scrolls only when it concerns the current user's own chat; other
                // updates leave the position alone.
                requireAdapter().updateChat(pair.second)
                val currentUser = viewModel.currentUser
                if (currentUser != null && pair.second.customer.id == currentUser.id) {
                    scrollToPosition(0)
                }
            }
            2 -> {
                requireAdapter().removeChat(pair.second)
            }
        }
    }

    private fun setupChatsList() {
        val ctx = context ?: return
        val theme = themeController.theme
        val primaryColor = theme.mainColor
        val chatsBackgroundColor = theme.messageArea.backgroundColor
        val spliterColor = chatsBackgroundColor.translucentContrastOf()
        // The divider uses the contrast color at alpha 90 out of 255.
        val spliterAlpha = ColorUtils.setAlphaComponent(spliterColor, 90)

        // Falls back to the main theme color when the theme has no avatar settings.
        val placeholderColor: Int = theme.chatArea.avatarTheme?.avatarPlaceholderBackgroundColor ?: primaryColor

        val chatCornerRadius = ctx.toPixels(60)
        val indicatorColor = primaryColor.translucentContrastOf()
        val model = ChatsAdapter.ThemeModel(
            chatCornerRadius,
            primaryColor,
            indicatorColor,
            spliterColor,
            spliterAlpha,
            spliterColor,
            spliterAlpha,
            placeholderColor,
            themeController.contrastColor(chatsBackgroundColor),
            chatsBackgroundColor
        )

        requireBinding().chatsList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            val baseAdapter = ChatsAdapter(
                context,
                model,
                themeController,
                object : ChatsAdapter.Listener {
                    override fun onChatClick(item: ChatData) {
                        openChatFromItem(item)
                    }

                    override fun onItemsCountChanged(count: Int) {
                        // A count of 0 switches to the empty-state placeholder, and any other
                        // count hides the placeholder.
                        if (count == 0) {
                            showEmptyState()
                        } else {
                            requireBinding().placeholder.setVisible(false)
                        }
                    }

                    override fun isCustomerOnline(id: Int): Boolean {
                        return viewModel.isCustomerOnline(id)
                    }

                    override fun getUser(id: Int?): HcUserModel {
                        return viewModel.getUserModel(id)
                    }
                })

            // Auto-scroll applies only near the top. Within 300dp of the top, a change scrolls to
            // position 0 and an insertion scrolls to its first inserted row. Further down, the
            // position is kept so that reading is not interrupted.
            baseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    if (!isScrolledFarDown()) {
                        this@HcChatsListFragment.scrollToPosition(0)
                    }
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (!isScrolledFarDown()) {
                        this@HcChatsListFragment.scrollToPosition(positionStart)
                    }
                }
            })

            adapter = baseAdapter

            // Row dividers use a much fainter alpha of 20, inset 74 units (converted with
            // toPixels) from the left.
            val spliterHorizontalAlpha = ColorUtils.setAlphaComponent(spliterColor, 20)

            applyDecoration(
                left = context.toPixels(74),
                color = spliterHorizontalAlpha,
            )
            addOnScrollListener(pagesListener)
            addItemDecoration(
                MarginItemDecoration(
                    listener = baseAdapter,
                    withTop = true,
                    withBottom = false,
                )
            )
        }
    }

    private fun openChatFromItem(item: ChatData) {
        // Drops taps within 1000 ms of the last open. For example, with lastOpenTime 10_000 and
        // now 10_500, 10_000 > 9_500, so the tap returns early.
        if (lastOpenTime > System.currentTimeMillis() - 1000) { // 1 sec
            return
        }

        // Derived from the view model's chat count minus one, so 5 chats give 4 and an empty count
        // gives -1.
        val unreadChatsCount = viewModel.getChatsCount() - 1
        listener?.openChat(
            item.id,
            item.communicatedAgents.map { viewModel.getUserModel(it) }.toSet(),
            item.isClosed,
            isBroadcastChat = item.isBroadcast,
            isUserHaveChats = true,
            isBotLockedChat = item.isLockedByBot,
            unreadChatsCount = unreadChatsCount
        )
        // Stamped only after the listener call, so the one-second window starts when a chat was
        // actually opened.
        lastOpenTime = System.currentTimeMillis()
    }

    private fun initToolbar() {
        val toolbarTitle = viewModel.getToolbarTitleArg()
        // The view model supplies the value formatted into the title string resource.
        val title = getString(R.string.synevik_toolbar_title_all, toolbarTitle)

        requireBinding().toolbar.run {
            setTitleGravity(HcToolbarSimple.TitleGravity.CENTER)
            applyTheme(themeController)
            setTitle(title)

            setHomeButtonVisible(false)
            // Adds the action item, whose click is matched by id below and forwarded to
            // listener.onAction.
            addMenuItem(HcToolbarMenuItem.actionItem())
            setOnMenuItemClick {
                when (it) {
                    // id of the action menu item
                    140 -> listener?.onAction()
                }
            }
        }
    }

    private fun onDraftMessagesChanged(data: List<Pair<Int?, String?>>) {
        requireAdapter().updateDraftMessages(data)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onOnlineCustomersChanged(isChanged: Boolean) {
        if (isChanged) {
            requireAdapter().notifyDataSetChanged()
        }
    }

    /**
     * Handles later pages. Loading turns the adapter's loading state on, Loaded hands the list to
     * the adapter and turns it off, and Error just turns it off. Refreshes are posted to run after
     * the current layout pass. Loaded and Error also invalidate the item decorations so that
     * margins and dividers are recomputed.
     */
    private fun onGotChatsContinues(data: LoadingState<*>): Boolean {
        val binding = requireBinding()

        return when (data) {
            is LoadingState.Loading -> binding.chatsList.post {
                requireAdapter().refresh(true)
            }
            is LoadingState.Loaded<*> -> {
                requireAdapter().setChats(data.data as List<ChatData>)
                binding.chatsList.isVisible = true
                binding.chatsList.post {
                    requireAdapter().refresh(false)
                    binding.chatsList.invalidateItemDecorations()
                }
            }
            is LoadingState.Error -> binding.chatsList.post {
                requireAdapter().refresh(false)
                binding.chatsList.invalidateItemDecorations()
            }
        }
    }

    /**
     * Handles the first page. Loading shows the placeholder spinner and the adapter's loading
     * state, and resets pagination so page counting starts over. Loaded shows either the empty
     * state or the list, and Error shows an error placeholder.
     */
    private fun onGotChatsInitial(data: LoadingState<*>) {
        val binding = requireBinding()

        when (data) {
            is LoadingState.Loading -> {
                binding.placeholder.setLoading(isLoading = true)
                requireAdapter().showLoadingState()
                pagesListener.resetState()
            }
            is LoadingState.Loaded<*> -> {
                val chats = data.data as List<ChatData>
                if (chats.isEmpty()) {
                    showEmptyState()
                } else {
                    binding.chatsList.isVisible = true
                    requireAdapter().setChats(chats)
                }
            }
            is LoadingState.Error -> binding.placeholder.showError(
                R.string.synevik_error_dialog_title
            )
        }
    }

    private fun openEmptyChat() {
        // Opens a blank chat. Every argument except isUserHaveChats keeps its default, so chatId
        // and agents stay null.
        listener?.openChat(isUserHaveChats = true)
    }

    /**
     * Called by the warden; exactly one of the limit view and the create button is visible.
     */
    override fun setChatCreationAllowed(allowed: Boolean) {
        requireBinding().run {
            conversationLimitView.isVisible = !allowed
            createChatButtonContainer.isVisible = allowed
        }
    }

    private fun requireAdapter(): ChatsAdapter {
        // The cast fails if setupChatsList has not installed a ChatsAdapter on the list.
        return requireBinding().chatsList.adapter as ChatsAdapter
    }

    private fun showNewChatsIndicatorIfNeeded() {
        val binding = requireBinding()
        // The placeholder is hidden whether or not the indicator ends up shown.
        binding.placeholder.hidePlaceholder()

        if (isScrolledFarDown()) {
            // Posted so that the check inside showNewChatsIndicator runs after the inserted row
            // has been laid out.
            binding.chatsList.post {
                showNewChatsIndicator(binding)
            }
        }
    }

    private fun isScrolledFarDown(): Boolean {
        // Compares a pixel offset with 300dp converted to pixels, so on a density of 2 the
        // threshold is 600px.
        return requireBinding().chatsList.computeVerticalScrollOffset() >
            requireContext().dpToPx(300f)
    }

    private fun showNewChatsIndicator(binding: FragmentHcChatsBinding) {
        // Fades in only when canScrollUp(0) is false, and schedules its own fade-out 3000 ms
        // later.
        if (!binding.chatsList.canScrollUp(0)) {
            binding.newChatsIndicator.fadeIn()
            binding.newChatsIndicator
                .postDelayed(
                    { hideNewChatsIndicator(binding) },
                    3000L
                )
        }
    }

    private fun hideNewChatsIndicator(binding: FragmentHcChatsBinding) {
        binding.newChatsIndicator.fadeOut()
    }

    private fun showEmptyState() {
        requireBinding().placeholder.showEmptyState(
            R.string.synevik_chat_placeholder_header,
            R.string.synevik_chat_placeholder_message,
            R.drawable.synevik_ic_empty_chat
        )
    }

    private fun scrollToPosition(position: Int) {
        // Smooth scrolling animates the move instead of jumping straight to the position.
        requireBinding().chatsList.smoothScrollToPosition(position)
    }
}
