/*
 * Runs one chat conversation screen. It reads its chat id and flags from the arguments in onCreate
 * and opens the chat in HcChatViewModel. In onViewCreated it builds a ChatWarden over the view
 * binding, then reacts to the view model's LiveData and viewState flow by updating the message
 * adapter, header, input bar and child forms. User actions on messages, links, images and files go
 * out through bottom menus, the downloader delegate, and the share and clipboard helpers, and come
 * back into the view model. The nullable _warden, _binding and bottomSheetBehavior exist only
 * between view creation and onDestroyView, so reaching warden or binding outside that window
 * throws. A companion flag records whether a chat screen is resumed, and a receiver registered
 * between onResume and onPause marks pushes for the open chat.
 */
package com.synevik.library.ui.screens.chat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.library.api.models.video.VideoPreviewModel
import com.galrovan.library.ui.bottom_menu.BottomVideoController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.core.HcNotificationResultReceiver
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.databinding.FragmentHcChatBinding
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.chat.UserState
import com.synevik.library.ui.models.chat.UserStateData
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.models.messages.MessagesDataBundle
import com.synevik.library.ui.models.messages.getChatMenuItems
import com.synevik.library.ui.models.messages.getMediaMenuItems
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.chat.adapters.ChatViewHolderFactory
import com.synevik.library.ui.screens.chat.adapters.MessagesAdapter
import com.synevik.library.ui.screens.chat.adapters.MessagesListener
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment
import com.synevik.library.ui.screens.chat.additional_views.welcome_form.HCWaitingMessageFormFragment
import com.synevik.library.ui.screens.chat.states.ChatViewState
import com.synevik.library.ui.screens.chat.states.MessageViewState
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheet
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleFragment
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.cancel_popup.showBottomMessage
import com.synevik.library.utils.cancel_popup.showBottomPopup
import com.synevik.library.utils.dialog.ChoiceDialog
import com.synevik.library.utils.dialog.PermissionsDialog
import com.synevik.library.utils.dialog.showBottomMenu
import com.synevik.library.utils.dialog.showConfirmDialog
import com.synevik.library.utils.extensions.bindInputView
import com.synevik.library.utils.extensions.cancelNotification
import com.synevik.library.utils.extensions.clearBackStackFragments
import com.synevik.library.utils.extensions.copyToClipboard
import com.synevik.library.utils.extensions.dialPhone
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.getStoragePermissions
import com.synevik.library.utils.extensions.hasStoragePermissions
import com.synevik.library.utils.extensions.hideKeyboard
import com.synevik.library.utils.extensions.openPoweredByLink
import com.synevik.library.utils.extensions.openUrl
import com.synevik.library.utils.extensions.replaceFragment
import com.synevik.library.utils.extensions.sendEmail
import com.synevik.library.utils.extensions.sendEvent
import com.synevik.library.utils.extensions.setupBrandingFade
import com.synevik.library.utils.extensions.setupScrollListener
import com.synevik.library.utils.extensions.shareContent
import com.synevik.library.utils.extensions.trackEvent
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.list.EndlessRecyclerViewScrollListener
import com.synevik.library.utils.list.SpeedyLinearLayoutManager
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.screen_helpers.navigateToArticle
import com.synevik.library.utils.text.ThrottleTypingWatcher
import com.synevik.library.utils.text.TypingHandler
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.HCBrandingView
import com.synevik.library.utils.views.divider.MarginItemDecoration
import com.synevik.library.utils.views.edit_text.RichEditText
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView
import com.synevik.library.utils.views.input.HcInputView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Implements the listeners of the pre-chat form, downloader, message rows, ChatWarden, article
 * sheet and media picker, so each of these child components calls back into this one fragment.
 */
internal class HcChatFragment : BaseFragment(), HcPreChatFragment.Listener,
    DownloaderDelegate.Listener, MessagesListener,
    ChatWarden.Listener,
    HcKbBaseArticleFragment.Listener, MediaPickerBottomSheet.Listener {
    /**
     * The same instance is handed to ChatWarden in setupChatWarden, so both read and drive one
     * view model.
     */
    val viewModel: HcChatViewModel by viewModel()
    /**
     * Kept as a separate Lazy so onDestroyView can check isInitialized and destroy the delegate
     * only if a download ever created it.
     */
    private val downloaderDelegateLazy = lazy { DownloaderDelegate(context) }
    private val downloaderDelegate: DownloaderDelegate by downloaderDelegateLazy
    /**
     * Each onLoadMore asks the view model for the page number the listener counts.
     * bindLoadingState resets that counter whenever a fresh initial load starts.
     */
    private val pagingScrollListener: EndlessRecyclerViewScrollListener by lazy { createScrollListener() }
    /**
     * Built when the fragment is constructed, but only registered from onResume to onPause.
     */
    private val appReceiver: BroadcastReceiver = createResultReceiver()
    /**
     * Needs init with a context, which onCreate does, and a theme controller, which
     * setupMessagesList sets.
     */
    private val viewHolderFactory: ChatViewHolderFactory by lazy { ChatViewHolderFactory(this) }
    /**
     * Keeps the send button state and typing notifications in step with the input text. It is
     * cancelled in onDestroyView.
     */
    private val typingWatcherListener: ThrottleTypingWatcher by lazy { createThrottleTypingWatcher() }
    private val logger: HcLogger by inject()
    /**
     * The adapter reads binding.messagesList when first built, so the first access must come after
     * onCreateView has set the binding.
     */
    private val messagesAdapter: MessagesAdapter by lazy { createMessagesAdapter() }
    /**
     * Registered as a field so the registration happens before the fragment starts, which the
     * activity result API requires. Whatever the outcome, the callback runs
     * ensurePermissionsThenShow, which either opens the media picker or shows the rationale dialog
     * again.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            ensurePermissionsThenShow()
        }
    /**
     * Set in setupChatWarden and cleared in onDestroyView. Code that may run outside that span,
     * such as configure and isBotModeActive, reads _warden with a safe call.
     */
    private var _warden: ChatWarden? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val warden: ChatWarden get() = _warden!!
    /**
     * Cached behavior of the tools sheet. It is nulled in onDestroyView so a new view builds it
     * again from its own binding.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var _binding: FragmentHcChatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: FragmentHcChatBinding get() = _binding!!
    private var tablet = false
    /**
     * Whether the user already has other chats. It controls whether the home button is shown and
     * is read by handleChatClosed and hasNestedFragments.
     */
    private var userHaveChats = false
    /**
     * Set from the arguments in configure and updated by setClosed. While true, shared media or
     * text from the arguments is refused with a popup, and initChat locks the chat instead of
     * raising the keyboard.
     */
    private var closed = false
    private var broadcastChat = false
    /**
     * Set only when the host context implements Listener; otherwise every parent callback is
     * skipped through the safe call.
     */
    private var parentListener: Listener? = null
    /**
     * Null until setupTypingHandler runs at the end of onViewCreated, and again after
     * onDestroyView, so typing callbacks outside that span do nothing.
     */
    private var typingHandler: TypingHandler? = null

    // The behavior is created on first access and dropped together with the view
    private fun requireBottomSheetBehavior(): BottomSheetBehavior<*> {
        // BottomSheetBehavior.from throws unless the tools container sits in a CoordinatorLayout
        // with a bottom sheet behavior in its layout params.
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomToolsLayout.toolsContainer)
        }
        return bottomSheetBehavior!!
    }

    /**
     * The branding flag is read once here. The adapter is built only once per fragment instance
     * and is not rebuilt when the flag changes.
     */
    private fun createMessagesAdapter(): MessagesAdapter {
        return MessagesAdapter(
            binding.messagesList,
            viewModel.isBrandingEnabled(),
            viewHolderFactory
        )
    }

    private fun createThrottleTypingWatcher() =
        ThrottleTypingWatcher(listener = object : ThrottleTypingWatcher.Listener {
            override fun onSendEnabledChanged(isEnable: Boolean) {
                binding.inputFormLayout.setSendEnabled(isEnable)
            }

            // Only the start of typing sends notifyAgentMessage. Every change, on or off, saves
            // the text as a draft unless ChatWarden is in bot mode.
            override fun onTypingChanged(isTyping: Boolean) {
                val text = binding.inputFormLayout.messageText
                if (isTyping) viewModel.notifyAgentMessage(text)
                if (!warden.isChatBotMode) viewModel.saveDraftMessage(text)
            }
        })

    /**
     * The page number comes from the scroll listener's own counter, which bindLoadingState sets
     * back with resetState when a new initial load begins.
     */
    private fun createScrollListener() = object : EndlessRecyclerViewScrollListener() {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            viewModel.loadMessagesPage(page)
        }
    }

    private fun createResultReceiver() = object : HcNotificationResultReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without a parcelable under "data" are ignored.
            val data = intent.getParcelableExtra<HCPushDataModel>("data") ?: return
            // Push for the chat that is already open is consumed here
            if (viewModel.isCurrentChat(data.chatId())) {
                // The result code only matters for an ordered broadcast, where later receivers in
                // the chain see this cancelled result.
                resultCode = Activity.RESULT_CANCELED
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. Confirming the dialog requests the storage
     * permissions, and the answer returns through permissionsLauncher.
     */
    private fun showPermissionsDialog() {
        val context = context ?: return
        val themeModel = PermissionsDialog.ThemeModel(themeController.theme.systemAlerts)
        PermissionsDialog(
            context,
            context.getString(R.string.i0),
            themeModel,
            { permissionsLauncher.launch(getStoragePermissions()) }
        ).show()
    }

    /**
     * Popups take a string resource and use the system alert colours of the current theme.
     */
    private fun showPopupMessage(@StringRes messageRes: Int) {
        binding.popupView.showBottomPopup(
            getString(messageRes),
            themeController.theme.systemAlerts
        )
    }

    /**
     * ChatWarden sends the text. The list then jumps to position 0, the same position the
     * scroll-down button and resetFabAndScroll use.
     */
    private fun sendCurrentMessage() {
        binding.apply {
            val text = inputFormLayout.messageText
            warden.send(text = text)
            messagesList.scrollToPosition(0)
        }
    }

    /**
     * Null text is ignored. The confirmation popup is shown from copyToClipboard's callback, not
     * right after the call.
     */
    private fun copyText(text: String?) {
        if (text == null) return
        context?.copyToClipboard(text) {
            showPopupMessage(R.string.o)
        }
    }

    /**
     * The items depend on whether the pre-chat form is enabled. Only END_CHAT is acted on; any
     * other action picked from this menu is ignored.
     */
    private fun showMessageMenu() {
        showBottomMenu(
            context,
            BottomMenuController.Menu.Builder().apply {
                setTitle(context?.getString(R.string.k0))
                setItems(getChatMenuItems(viewModel.isPreChatEnabled))
            }.build(),
            themeController,
            object : BottomMenuController.Listener {
                override fun onItemClick(customActionId: Int, action: BottomMenuDataItem.Action) {
                    when (action) {
                        BottomMenuDataItem.Action.END_CHAT -> showEndChatDialog()
                        else -> {}
                    }
                }
            }
        )
    }

    private fun setInputText(text: String?) {
        binding.inputFormLayout.setText(text)
    }

    private fun showEndChatDialog() {
        // The chat ends only after the user confirms the dialog.
        showConfirmDialog(context) {
            viewModel.endChat()
        }
    }

    /**
     * Target of the view model's textToCopy LiveData, which is how COPY_MESSAGE_TEXT delivers its
     * generated text back to the clipboard.
     */
    private fun copyReceivedText(text: String?) {
        copyText(text)
    }

    /**
     * Used before a pre-chat or departments form covers the chat. Input and send are disabled, the
     * keyboard and media menu close, and the widgets under the input stop following the keyboard.
     * onDepartmentSelected and onAgentSelected undo these steps.
     */
    private fun disableInput() {
        binding.run {
            childFragments.visibility = View.VISIBLE
            inputFormLayout.setInputEnabled(false)
            inputFormLayout.setSendEnabled(false)
            context?.hideKeyboard()
            fabMedia.collapse()
            hcUnderKeyboardAdditionalWidgetsContainer.setAttachedToKeyboardEvents(false)
            hcUnderKeyboardAdditionalWidgetsContainer.visibility = View.GONE
        }
    }

    /**
     * Codes other than these two are ignored without any feedback.
     */
    private fun showErrorForCode(messageCode: String) {
        when (messageCode) {
            "error_open_file" -> showPopupMessage(R.string.E)
            "error_file_size" -> showPopupMessage(R.string.F)
        }
    }

    private fun openBrandingLink(brandingView: HCBrandingView, view: View) {
        // The tap counts only when the branding view is fully opaque, so taps while
        // setupBrandingFade has it partly faded do nothing.
        if (view.alpha == 1f) {
            brandingView.context.openPoweredByLink()
        }
    }

    @UiThread
    private fun showMessagesLoading() {
        messagesAdapter.setLoading(true)
    }

    private fun startDownload(url: String, fileName: String?, isShare: Boolean) {
        // The listener is set again and the delegate reset before each download, so one delegate
        // serves every download, one after another.
        downloaderDelegate.setListener(this)
        downloaderDelegate.reset()
        downloaderDelegate.download(url, fileName, isShare)
    }

    private fun showMediaPicker() {
        // Checked because this runs 250 ms after it was requested, when the fragment may already
        // be hidden or gone.
        if (isVisible) {
            val menu = BottomMenuController.Menu.Builder().apply {
                setItems(getMediaMenuItems())
            }.build()
            MediaPickerBottomSheet.newInstance(menu).show(
                childFragmentManager,
                MediaPickerBottomSheet::class.simpleName
            )
        }
    }

    /**
     * With no url, a share shows the settings popup and a download shows an unknown error. With a
     * url, skipConfirmationDialog chooses between downloading at once and asking first in a
     * ChoiceDialog. Without a context nothing happens.
     */
    private fun downloadOrConfirm(
        url: String?,
        fileName: String?,
        isShare: Boolean,
        skipConfirmationDialog: Boolean
    ) {
        if (url == null) {
            if (isShare) onSettingsRequest() else showUnknownError()
        } else {
            context?.let {
                if (skipConfirmationDialog) {
                    startDownload(url, fileName, isShare)
                } else {
                    ChoiceDialog(
                        it,
                        getString(R.string.t),
                        fileName,
                        getString(R.string.y),
                        getString(R.string.x),
                        {
                            startDownload(url, fileName, isShare)
                        }
                    ).show()
                }
            }
        }
    }

    private fun focusInputField() {
        // Guards the delayed calls from focusInputDelayed against a fragment that is no longer
        // visible.
        if (isVisible) binding.inputFormLayout.showKeyboard()
    }

    private fun updateAgents(agents: List<HcUserModel>) {
        binding.chatHeaderView.setAgents(agents)
    }

    /**
     * Paging results are applied inside messagesList.post, so they run on a later pass of the main
     * loop. The returned Boolean is what View.post returned, that is whether the runnable was
     * queued.
     */
    private fun handleLoadingState(data: LoadingState<MessagesDataBundle>): Boolean {
        return binding.run {
            when (data) {
                is LoadingState.Loading -> {
                    messagesList.post {
                        showMessagesLoading()
                    }
                }
                is LoadingState.Loaded -> {
                    // The loading row is removed before the older messages are appended, and the
                    // list is made visible in case it was not.
                    messagesList.post {
                        messagesAdapter.setLoading(false)
                        messagesList.invalidateItemDecorations()
                        messagesList.visibility = View.VISIBLE
                        messagesAdapter.appendMessages(data.data.messagesList)
                    }
                }
                is LoadingState.Error -> {
                    // An error only removes the loading row; nothing is appended and no popup is
                    // shown.
                    messagesList.post {
                        messagesAdapter.setLoading(false)
                        messagesList.invalidateItemDecorations()
                    }
                }
            }
        }
    }

    /**
     * Called from applyChatData on every chat data update, so consumed entries are removed from
     * the arguments to stop them being sent twice. Text takes precedence: if both are present,
     * only the text is sent and the uri waits for a later call.
     */
    private fun handleMediaArguments() {
        val text = arguments?.getString("media_text")
        val uri = arguments?.getParcelable<Uri>("media_uri")

        // A closed chat refuses shared content with a popup, and the entries stay in the
        // arguments.
        if ((uri != null || text != null) && closed) {
            showPopupMessage(R.string.i)
            return
        }

        // While ChatWarden locks input nothing is sent, and both entries stay for a later call.
        if (warden.isInputLocked) return

        if (text != null) {
            binding.hcUnderKeyboardAdditionalWidgetsContainer.close()
            warden.send(text = text)
            arguments?.remove("media_text")
        } else if (uri != null) {
            // Without storage permission the uri stays in the arguments and the rationale dialog
            // is shown.
            if (hasStoragePermission()) {
                warden.send(uri = SUri(requireContext(), uri))
                arguments?.remove("media_uri")
            } else {
                showPermissionsDialog()
            }
        }
    }

    /**
     * Uses the same container and tag as showPreChatForm and differs only in its enter animation,
     * so whichever is shown last replaces the other.
     */
    private fun showDepartmentsForm() {
        disableInput()
        childFragmentManager.replaceFragment(
            R.id.hcChatMainLayout,
            HcPreChatFragment.newDepartmentsForm(),
            "HCPreChatFragment",
            R.anim.e,
            R.anim.i
        )
    }


    /**
     * Handles the initial load. Loading clears the adapter and resets paging so the first page
     * starts from an empty list, Loaded hides the placeholder and appends, and Error shows the
     * placeholder error. Unlike handleLoadingState, it runs immediately rather than through post.
     */
    private fun bindLoadingState(data: LoadingState<MessagesDataBundle>) {
        if (data is LoadingState.Loading) {
            messagesAdapter.clear()
            pagingScrollListener.resetState()
            binding.placeholder.showLoading(true)
        } else if (data is LoadingState.Loaded) {
            binding.placeholder.showLoading(false)
            messagesAdapter.appendMessages(data.data.messagesList)
        } else if (data is LoadingState.Error) {
            binding.placeholder.showError(R.string.G)
        }
    }

    private fun openArticle(article: MessageModel.Article?) {
        if (article == null) return

        showArticle(article.id)
    }

    @UiThread
    private fun showToolbarActions() {
        binding.chatHeaderView.run {
            setHomeButtonVisible(true)
            setMoreButtonEnabled(true)
        }

        warden.onChatCreated()
    }

    private fun applyBotAnswer(parameters: MessageModel.BotParameters, botAgent: HcUserModel?) {
        // Sets the bot agent first, then the answer options from the parameters.
        warden.setBotAgent(botAgent)
        warden.showBotAnswers(parameters)
    }

    /**
     * The more button is shown only when the pre-chat form is enabled. It is enabled only for an
     * existing, open chat outside bot mode; for example, newChat false, open, but in bot mode
     * gives a disabled button. Closing also pops the child back stack through
     * showWelcomeForm(false).
     */
    private fun setClosed(isClosed: Boolean) {
        closed = isClosed
        warden.setChatClosed(isClosed)
        binding.chatHeaderView.run {
            setMoreButtonVisible(viewModel.isPreChatEnabled)
            setMoreButtonEnabled(!viewModel.newChat && !isClosed && !warden.isChatBotMode)
        }


        if (isClosed) showWelcomeForm(isShow = false)
    }

    /**
     * The view model receives type and id even when they are null. The SDK event always fires,
     * with HC_URL taken from url.orEmpty().
     */
    private fun trackBroadcastUrl(type: MessageModel.Broadcast.Type?, id: Int?, url: String?) {
        viewModel.trackBroadcast(type, id)
        context.sendEvent(SyneVik.Event.ON_ANY_OTHER_URL, extra = mapOf("HC_URL" to url.orEmpty()))
    }

    private fun showPreChatForm() {
        disableInput()
        childFragmentManager.replaceFragment(
            R.id.hcChatMainLayout,
            HcPreChatFragment.newPreChatForm(),
            "HCPreChatFragment",
            R.anim.g,
            R.anim.i
        )
    }


    /**
     * Files give a url and a name and images only a url. Any other part gives no url, which
     * downloadOrConfirm turns into the settings or unknown error popup.
     */
    private fun handleMessagePartAction(
        concreteContent: MessagePart?,
        isShare: Boolean = false,
        skipConfirmationDialog: Boolean = false
    ) {
        val (url, fileName) = when (concreteContent) {
            is MessagePart.File -> concreteContent.file.url to concreteContent.file.name
            is MessagePart.Image -> concreteContent.url to null
            else -> null to null
        }
        downloadOrConfirm(url, fileName, isShare, skipConfirmationDialog)
    }


    private fun setUnreadCount(value: Int) {
        binding.chatHeaderView.setNumber(value)
    }

    private fun setWardenVisible(isVisible: Boolean) {
        warden.setAdditionalViewsVisible(isVisible)
    }

    /**
     * Hides the keyboard and waits 250 ms before opening the picker. Handler() binds to the
     * calling thread's looper, so this must be called on a thread that has one, such as the main
     * thread.
     */
    private fun showMediaPickerDelayed() {
        context?.hideKeyboard()
        Handler().postDelayed({
            showMediaPicker()
        }, 250)
    }

    /**
     * Single entry point for attachments: with the permission granted the picker opens, otherwise
     * the rationale dialog is shown.
     */
    private fun ensurePermissionsThenShow() {
        if (hasStoragePermission()) showMediaPickerDelayed()
        else showPermissionsDialog()
    }

    private fun hasStoragePermission(): Boolean {
        // False when the fragment is detached.
        return context?.hasStoragePermissions() == true
    }

    /**
     * A hidden sheet is first opened half way and the keyboard hidden. An already open sheet keeps
     * its state, and the article is navigated to in either case.
     */
    private fun showArticle(articleId: Int) {
        if (requireBottomSheetBehavior().state == BottomSheetBehavior.STATE_HIDDEN) {
            requireBottomSheetBehavior().state = BottomSheetBehavior.STATE_HALF_EXPANDED
            context?.hideKeyboard()
        }
        navigateToArticle(R.id.KbArticleDetailsFragment, articleId)
    }

    /**
     * Returns false without creating the behavior when none exists yet, so it can be called before
     * the sheet is set up or after the view is gone.
     */
    private fun isBottomSheetOpen(): Boolean {
        if (bottomSheetBehavior == null) return false

        return requireBottomSheetBehavior().state == BottomSheetBehavior.STATE_EXPANDED ||
                requireBottomSheetBehavior().state == BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    private fun removeMessages(messagesIds: List<Long>) {
        messagesAdapter.removeMessages(messagesIds)
    }

    /**
     * When the user has no other chats and the view type is CHAT_ONLY, closing goes through
     * onCloseArticle, which hides an open sheet or otherwise calls the parent's onAction. In every
     * other case the parent gets onChatClosed.
     */
    private fun handleChatClosed() {
        context?.hideKeyboard()
        binding.chatHeaderView.run {
            setMoreButtonVisible(false)
        }

        if (!userHaveChats && viewModel.getChatViewType() == SyneVikMainViewModel.ChatViewType.CHAT_ONLY) {
            onCloseArticle()
        } else {
            parentListener?.onChatClosed()
        }
    }

    private fun startBroadcastChat() {
        warden.refreshState()
    }


    /**
     * Runs from onCreate, before any view or ChatWarden exists, so setBotLockedChat here is
     * skipped by the safe call and setupChatWarden applies the flag later from the arguments. It
     * stores the flags, opens the chat in the view model and cancels the chat's notification.
     * chatId is -1 when the arguments had none.
     */
    private fun configure(
        chatId: Int,
        agents: Set<Int>?,
        isClosed: Boolean,
        isTablet: Boolean,
        isBroadcastChat: Boolean,
        isUserHaveChats: Boolean,
        isBotLockedChat: Boolean,
        unreadChatsCount: Int
    ): HcChatFragment {
        this.broadcastChat = isBroadcastChat
        this.tablet = isTablet
        this.closed = isClosed
        this.userHaveChats = isUserHaveChats
        _warden?.setBotLockedChat(isBotLockedChat)
        viewModel.onStart()
        viewModel.setCommunicatedAgents(agents)
        viewModel.openChat(chatId, isBroadcastChat)
        viewModel.postUnreadCount(unreadChatsCount)
        context?.cancelNotification(chatId)
        return this
    }

    /**
     * The default delay is 150 ms, and the focus request is dropped if the fragment is no longer
     * visible by then.
     */
    private fun focusInputDelayed(withDelay: Long = 150L) {
        Handler().postDelayed({ focusInputField() }, withDelay)
    }

    /**
     * Runs for every chatDataLiveData value. Non-null data stops the typing indicator for the
     * current customer, using id 0 when there is no customer.
     */
    private fun notifyTypingState(success: Boolean) {
        if (success) {
            typingHandler?.stopTyping(intArrayOf(viewModel.currentCustomer?.id ?: 0))
        }
    }

    /**
     * Does nothing while another bottom menu is showing. Copy actions pick the url by part type
     * and ignore other parts. SHARE shares an article, file or image url as text, and for any
     * other part goes to handleMessagePartAction with isShare set. For example, SHARE on a Video
     * part gives url null, then downloadOrConfirm(null, null, true, true), then onSettingsRequest.
     */
    private fun showMessageActions(authorName: String?, message: MessageModel, part: MessagePart?) {
        if (BottomMenuController.isShowing()) return
        showBottomMenu(
            context,
            BottomMenuController.Menu.Builder().apply {
                setMessagePart(part)
            }.build(),
            themeController,
            object : BottomMenuController.Listener {
                override fun onItemClick(customActionId: Int, action: BottomMenuDataItem.Action) {
                    when (action) {
                        BottomMenuDataItem.Action.COPY_LINK,
                        BottomMenuDataItem.Action.COPY_ARTICLE_LINK,
                        BottomMenuDataItem.Action.COPY_FILE_LINK,
                        BottomMenuDataItem.Action.COPY_IMAGE_LINK -> {
                            when (part) {
                                is MessagePart.Article -> copyText(part.article.url)
                                is MessagePart.File -> copyText(part.file.url)
                                is MessagePart.Image -> copyText(part.url)
                                else -> null
                            }
                        }
                        BottomMenuDataItem.Action.COPY_VIDEO_LINK -> {
                            when (part) {
                                is MessagePart.Story -> copyText(part.type.url)
                                is MessagePart.Video -> copyText(part.url)
                                else -> null
                            }
                        }
                        BottomMenuDataItem.Action.SHARE -> {
                            val url = when (part) {
                                is MessagePart.Article -> part.article.url
                                is MessagePart.File -> part.file.url
                                is MessagePart.Image -> part.url
                                else -> null
                            }

                            if (url != null)
                                context?.shareContent(text = url)
                            else
                                handleMessagePartAction(
                                    concreteContent = part,
                                    isShare = true,
                                    skipConfirmationDialog = true
                                )
                        }
                        // The generated text arrives later through textToCopy and
                        // copyReceivedText.
                        BottomMenuDataItem.Action.COPY_MESSAGE_TEXT -> viewModel.generateTextToCopy(message)
                        BottomMenuDataItem.Action.OPEN_PREVIEW_IMAGE -> openImagePreview(
                            authorName = authorName,
                            message = message
                        )
                        // Downloads from this menu skip the confirmation dialog, unlike
                        // onFileClick.
                        BottomMenuDataItem.Action.DOWNLOAD_IMAGE,
                        BottomMenuDataItem.Action.DOWNLOAD_FILE ->
                            handleMessagePartAction(
                                concreteContent = part,
                                isShare = false,
                                skipConfirmationDialog = true
                            )
                        BottomMenuDataItem.Action.DEBUG -> debugAction()
                        else -> {}
                    }
                }
            }
        )
    }

    private fun sendUriAttachment(uri: Uri) {
        // Wraps the raw Uri with requireContext, so the fragment must be attached.
        warden.send(uri = SUri(requireContext(), uri))
    }

    private fun startNewChat() {
        // A new chat starts with the team status from the view model and the input in INPUT_ONLY
        // state.
        warden.setTeamOnline(viewModel.isOnline)
        warden.setInputState(HcInputView.InputState.INPUT_ONLY)
    }

    private fun showVideoPreview(videoModel: VideoPreviewModel) {
        // Does nothing while a video sheet is already showing. The colours come from the message
        // area theme, and a fresh loading view is inflated for each sheet. Open goes through
        // openLink as a web link, and copy goes through copyText.
        if (BottomVideoController.isShowing()) return
        val theme = themeController.theme
        BottomVideoController.Builder(context).apply {
            setTitle(videoModel.title)
            setAuthorName(videoModel.authorName)
            setThumbnailUrl(videoModel.thumbnailUrl)
            setLink(videoModel.url)
            setProvider(videoModel.videoType, videoModel.videoId)
            setAuthorTextColor(theme.messageArea.messageMenuSummaryTextColor)
            setTitleTextColor(theme.messageArea.messageMenuTextColor)
            setOpenTextColor(theme.messageArea.messageMenuTextColor)
            setCopyTextColor(theme.messageArea.messageMenuTextColor)
            setProviderTextColor(theme.messageArea.messageMenuTextColor)
            setBackgroundColor(theme.messageArea.messageMenuBackgroundColor)
            val view = layoutInflater.inflate(R.layout.A, null, false)
            view.findViewById<AVLoadingIndicatorView>(R.id.animView).run {
                setIndicatorColor(theme.chatArea.progressViewsColor)
                show()
            }
            setLoadingView(view)
            setListener(
                object : BottomVideoController.Listener {
                    override fun onOpenLink(link: String) {
                        openLink(Link.Web(link))
                    }

                    override fun onCopyLink(link: String) {
                        copyText(link)
                    }
                }
            )
        }.show()
    }

    private fun resetFabAndScroll() {
        // Clears the new-message count on the button before scrolling back to position 0.
        binding.fabDown.setNumber(0)
        binding.messagesList.scrollToPosition(0)
    }

    /**
     * Showing replaces the child container's content with the waiting form. Hiding pops whatever
     * is on top of the child back stack and hides the container.
     */
    private fun showWelcomeForm(isShow: Boolean) {
        binding.run {
            childFragments.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) childFragmentManager.replaceFragment(
                R.id.hcChatMainLayout,
                HCWaitingMessageFormFragment(),
                "HCWelcomeFormFragment",
                R.anim.f,
                R.anim.h
            )
            else childFragmentManager.popBackStack()
        }
    }


    /**
     * Each update reapplies the bot lock, closed state and history rights, then refreshes
     * ChatWarden and retries any pending media arguments. History loads only when the view model
     * allows it and the chat is not new, which overrides the value setupChatWarden set.
     */
    private fun applyChatData(chatData: ChatData?) {
        chatData ?: return
        warden.setBotLockedChat(chatData.isLockedByBot)

        val status = chatData.status
        // Status 5 marks a closed chat
        setClosed(isClosed = status != null && status == 5)

        warden.setCanLoadHistory(viewModel.canLoadHistory && !viewModel.newChat)
        warden.refreshState()

        handleMediaArguments()
    }

    /**
     * Other states are ignored. The typing state goes to the typing handler, which is null before
     * setupTypingHandler runs.
     */
    private fun applyUserState(stateData: UserStateData) {
        when (stateData.state) {
            UserState.ONLINE -> binding.chatHeaderView.setOnlineState(true, stateData.lastActivity)
            UserState.OFFLINE -> binding.chatHeaderView.setOnlineState(false, stateData.lastActivity)
            UserState.SOMEONE_TYPING -> onTypingUser(stateData.typingUser)
            else -> {}
        }
    }

    /**
     * In the header, home runs handleChatClosed, close hides the keyboard and then closes the
     * article sheet or leaves, and more opens the chat menu. The more button starts hidden, and
     * the home button shows only when the user has other chats.
     */
    override fun initViews() {
        // setup chat header
        binding.chatHeaderView.run {
            applyTheme(themeController.theme)
            setHomeButtonListener { handleChatClosed() }
            setCloseButtonListener {
                context.hideKeyboard()
                onCloseArticle()
            }
            setMoreButtonListener {
                context.hideKeyboard()
                showMessageMenu()
            }
            setMoreButtonVisible(false)
            setHomeButtonVisible(userHaveChats)
            setTeamOnline(viewModel.isOnline)
        }

        binding.brandingView.run {
            setTheme(themeController.theme)
            visibility = if (viewModel.isBrandingEnabled()) View.VISIBLE else View.GONE
            setOnClickListener {
                openBrandingLink(this, it)
            }
        }

        binding.inputFormLayout.run {
            applyTheme(themeController)
            setAttachmentsClickListener {
                onAttachmentsClick(it)
            }
            setSendClickListener {
                sendMessageClick(it)
            }
            // Two watchers run on each change: the throttled one drives the send state and typing,
            // and the second hands the edited text to ChatWarden.
            addTextWatcher(typingWatcherListener)
            addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    warden.onInputChanged(s)
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Pasted media is sent as an attachment, and a pasted link is sent at once as a text
            // message.
            setRichTextListener(object : RichEditText.Listener {
                override fun onMediaPasted(uri: SUri) {
                    warden.send(uri = uri)
                }

                override fun onLinkPasted(linkUri: String) {
                    warden.send(text = linkUri)
                }
            })

            // Losing focus saves the draft, except in bot mode.
            setOnInputFocusChangeListener { _, hasFocus ->
                if (!hasFocus && !warden.isChatBotMode) {
                    viewModel.saveDraftMessage(binding.inputFormLayout.messageText)
                }
            }
        }

        binding.fabDown.setOnClickListener {
            resetFabAndScroll()
        }

        setupMessagesList()

        binding.fabMedia.applyTheme(themeController)
        binding.hcUnderKeyboardAdditionalWidgetsContainer.applyTheme(themeController)
    }

    private fun onAttachmentsClick(view: View) {
        ensurePermissionsThenShow()
    }

    private fun sendMessageClick(view: View) {
        sendCurrentMessage()
    }

    override fun onWebLink(url: String?) {
        openLink(Link.Web(url.orEmpty()))
    }

    /**
     * Applies theme colours. The sheet pointer gets a linear gradient at angle 270 built from two
     * fixed colours.
     */
    override fun initData() {
        val backgroundColor = themeController.getColor("chatArea.backgroundColor")
        binding.apply {
            fabDown.applyTheme(themeController)
            placeholder.onThemeChanged(themeController)
            messagesListWrapper.setBackgroundColor(
                backgroundColor
            )

            bottomToolsLayout.run {
                sheetPointer.background = DrawableBuilder()
                    .gradient(true)
                    .gradientColors(
                        0,
                        Color.parseColor("#1A000000"),
                        Color.parseColor("#08000000")
                    )
                    .linearGradient()
                    .angle(270)
                    .build()
            }
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so they stop with the view and are registered again
     * for a new one. chatDataLiveData has two observers, one applying the data and one updating
     * the typing state.
     */
    override fun onPreInit() {
        super.onPreInit()
        viewModel.chatDataLiveData.observe(viewLifecycleOwner, ::applyChatData)
        viewModel.getFormRequestLiveData().observe(viewLifecycleOwner, ::onChatStateChanged)
        viewModel.getMessageEvents().observe(viewLifecycleOwner, ::onMessagesState)
        viewModel.messageIdsLiveData.observe(viewLifecycleOwner, ::onMessagesRead)
        viewModel.getInitialLoadingEvent().observe(viewLifecycleOwner, ::bindLoadingState)
        viewModel.pagingLoadingEvent.observe(viewLifecycleOwner) { handleLoadingState(it) }
        viewModel.userStateLiveData.observe(viewLifecycleOwner, ::applyUserState)
        viewModel.getHasCurrentUserLiveData().observe(viewLifecycleOwner) {
            messagesAdapter.notifyDataSetChanged()
        }
        viewModel.communicatedAgentsLiveData.observe(viewLifecycleOwner, ::updateAgents)
        viewModel.getUnreadCountLiveData().observe(viewLifecycleOwner, ::setUnreadCount)
        viewModel.getDraftMessageLiveData().observe(viewLifecycleOwner, ::setInputText)
        viewModel.chatDataLiveData.observe(viewLifecycleOwner) { notifyTypingState(it != null) }
        viewModel.textToCopy.observe(viewLifecycleOwner, ::copyReceivedText)

        // viewState is collected only while the view is at least STARTED; repeatOnLifecycle
        // cancels the collection on stop and starts it again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { handleChatViewState(it) }
            }
        }
    }


    /**
     * Also reached from downloadOrConfirm when a share has no url.
     */
    override fun onSettingsRequest() {
        showPopupMessage(R.string.z0)
    }

    override fun onNoResults() {
        showPopupMessage(R.string.w)
    }

    override fun onUploadError() {
        showPopupMessage(R.string.v)
    }

    override fun onEmpty() {}

    override fun onListClick() {
        context?.hideKeyboard()
    }

    override fun onInputFocusRequested() {
        focusInputDelayed()
    }

    /**
     * Shows the given text directly, unlike showPopupMessage, which takes a string resource.
     */
    override fun showPopup(message: String?) {
        binding.popupView.showBottomMessage(message)
    }

    override fun isBotModeActive(): Boolean {
        // Answers false before ChatWarden exists instead of throwing.
        return _warden?.isChatBotMode ?: false
    }

    /**
     * Closes in two steps: an open sheet is hidden first, and only a call with the sheet already
     * hidden reaches the parent's onAction. exitChat and the header's close button both come here.
     */
    override fun onCloseArticle() {
        if (requireBottomSheetBehavior().state != BottomSheetBehavior.STATE_HIDDEN) {
            requireBottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
            context?.hideKeyboard()
        } else {
            parentListener?.onAction()
        }
    }

    /**
     * Undoes disableInput after the departments form. Input and keyboard events are restored, the
     * form is popped and its container hidden, and the selected department, possibly null, is
     * stored.
     */
    override fun onDepartmentSelected(departmentId: String?) {
        binding.apply {
            hcUnderKeyboardAdditionalWidgetsContainer.setAttachedToKeyboardEvents(true)
            inputFormLayout.setInputEnabled(true)
            childFragmentManager.popBackStack()
            childFragments.visibility = View.GONE
            warden.setTeamOnline(viewModel.isOnline)
            viewModel.setDepartmentIdValue(departmentId)
            inputFormLayout.showKeyboard()
        }
    }

    /**
     * Same restore steps as onDepartmentSelected, plus createUserAndSendMessage on the view model
     * with the user from the form.
     */
    override fun onAgentSelected(user: HCUser, departmentId: String?) {
        binding.apply {
            hcUnderKeyboardAdditionalWidgetsContainer.setAttachedToKeyboardEvents(true)
            inputFormLayout.setInputEnabled(true)
            childFragmentManager.popBackStack()
            childFragments.visibility = View.GONE
            warden.setTeamOnline(viewModel.isOnline)
            viewModel.setDepartmentIdValue(departmentId)
            viewModel.createUserAndSendMessage(user)
            inputFormLayout.showKeyboard()
        }
    }

    override fun onArticleClick(article: MessageModel.Article) {
        openArticle(article)
    }

    /**
     * The preview always opens; the click is tracked only in broadcast chats.
     */
    override fun onVideoClick(
        videoModel: VideoPreviewModel,
        broadcastType: MessageModel.Broadcast.Type?,
        broadcastId: Int?
    ) {
        showVideoPreview(videoModel)

        if (viewModel.isBroadcastChat()) {
            trackBroadcastUrl(broadcastType, broadcastId, videoModel.url)
        }
    }

    override fun onLinkClick(
        link: Link,
        broadcastType: MessageModel.Broadcast.Type?,
        broadcastId: Int?
    ) {
        showLinkMenu(link, broadcastType, broadcastId)
    }

    /**
     * Web and email links are tracked with the broadcast data, which may be null. Phone links only
     * open the dialer and are not tracked.
     */
    override fun openLink(link: Link, broadcastType: MessageModel.Broadcast.Type?, broadcastId: Int?) {
        when (link) {
            is Link.Web -> {
                context?.openUrl(link.value)
                trackBroadcastUrl(
                    type = broadcastType,
                    id = broadcastId,
                    url = link.value
                )
            }
            is Link.Email -> {
                context?.sendEmail(link.value)
                trackBroadcastUrl(
                    type = broadcastType,
                    id = broadcastId,
                    url = link.value
                )
            }
            is Link.Phone -> context?.dialPhone(link.value)
        }
    }

    /**
     * Offers two actions: open the link through openLink with the same broadcast data, or copy its
     * text.
     */
    private fun showLinkMenu(
        link: Link,
        broadcastType: MessageModel.Broadcast.Type?,
        broadcastId: Int?
    ) {

        showBottomMenu(
            context,
            BottomMenuController.Menu.Builder().apply {
                setTitle(link.value)
                setItems(
                    listOf(
                        BottomMenuDataItem.create(BottomMenuDataItem.Action.OPEN_LINK),
                        BottomMenuDataItem.create(BottomMenuDataItem.Action.COPY)
                    )
                )
            }.build(),
            themeController,
            object : BottomMenuController.Listener {
                override fun onItemClick(customActionId: Int, action: BottomMenuDataItem.Action) {
                    when (action) {
                        BottomMenuDataItem.Action.OPEN_LINK -> openLink(
                            link,
                            broadcastType,
                            broadcastId
                        )
                        BottomMenuDataItem.Action.COPY -> copyText(link.value)
                        else -> {}
                    }
                }
            }
        )
    }

    override fun onMessageContentClick(
        authorName: String?,
        model: MessageModel,
        concreteContent: MessagePart?
    ) {
        showMessageActions(authorName, model, concreteContent)
    }

    override fun onImageClick(
        authorName: String?,
        image: String?,
        uri: SUri?,
        message: MessageModel
    ) {
        openImagePreview(authorName = authorName, image = image, sUri = uri, message = message)
    }

    /**
     * Messages from the customer show a fixed string resource as the author instead of authorName.
     * Without an SUri the previewer gets the given image url, falling back to the message's image
     * url, plus the message's local uri; with an SUri only that is passed. The time is 0 when
     * there is no message.
     */
    private fun openImagePreview(
        authorName: String?,
        image: String? = null,
        sUri: SUri? = null,
        message: MessageModel? = null,
    ) {
        val context = context ?: return
        val author =
            if (message?.from == MessageModel.From.CUSTOMER) getString(R.string.Q0) else authorName
        val previewerModel = PreviewerModel.Builder().apply {
            setAuthorName(author)
            setTime(message?.timestamp ?: 0L)
            setDownloadable(true)
            if (sUri == null) {
                setImageUrl(image ?: message?.imageUrl)
                setUri(message?.localUri?.uri)
            } else {
                setSUri(sUri)
            }
        }.build()

        HCImagePreviewerActivity.start(context, previewerModel)
    }

    private fun debugAction() {}

    /**
     * New and updated messages both go through addMessages with the current bot mode; only new
     * messages can move the list or the scroll button.
     */
    override fun onMessagesState(state: MessageViewState) {
        val list = state.messages
        val isBotMode = warden.isChatBotMode

        when (state) {
            is MessageViewState.NewMessages -> {
                messagesAdapter.addMessages(list, isBotMode)
                // The button counts every new message but appears only if at least one is not from
                // the customer. For example, three new messages with one from an agent add 3 to
                // the count.
                showScrollFab(
                    messagesCount = list.size,
                    shouldShowFab = list.count { it.from != MessageModel.From.CUSTOMER } > 0
                )
            }
            is MessageViewState.UpdateMessage -> messagesAdapter.addMessages(list, isBotMode)
            is MessageViewState.DeleteMessage -> messagesAdapter.removeMessage(state.firstMessage, isBotMode)
        }
    }

    private fun showScrollFab(messagesCount: Int, shouldShowFab: Boolean) {
        binding.run {
            // Close enough to the bottom: scroll, otherwise count new messages on the fab
            val isNearBottom = messagesList.computeVerticalScrollOffset() + 10 >
                    messagesList.computeVerticalScrollRange() - messagesList.height

            // Worked example: with a range of 2000 and a height of 800 the threshold is 1200. An
            // offset of 1195 gives 1205 > 1200, so the list scrolls; an offset of 1000 gives 1010,
            // so the button count grows instead, and only if shouldShowFab holds.
            if (isNearBottom) messagesList.scrollToPosition(0)
            else if (shouldShowFab) fabDown.run {
                increaseNumber(messagesCount)
                showFab()
            }
        }
    }

    override fun onTypingUser(userModel: HcUserModel?) {
        typingHandler?.onUserTyping(userModel)
    }

    override fun onMessageCanceled(message: MessageModel, canceledByUser: Boolean) {
        // Handler() posts on the calling thread's looper, so the row is removed after the current
        // call returns. Only cancellations not made by the user get a popup; user cancels are just
        // logged.
        Handler().post {
            messagesAdapter.removeMessage(message, warden.isChatBotMode)
        }
        if (!canceledByUser) showPopupMessage(R.string.L)
        else logger.log("HcChatFragment", "Uploading canceled")
    }

    override fun getCurrentUser(): HcUserModel? {
        return viewModel.currentAgent
    }

    override fun isLoading(): Boolean {
        // True only while the chat's first page is loading.
        return viewModel.getInitialLoadingEvent().value is LoadingState.Loading
    }

    override fun getUserById(agentId: Int?): HcUserModel? {
        // A null id gives null without asking the view model.
        return agentId?.let { viewModel.getUserModel(it) }
    }

    override fun shareUri(uri: Uri, mimeType: String) {
        context?.shareContent(uri = uri, mimeType = mimeType)
    }

    override fun loadArticle(
        messageId: Int,
        articleId: Int,
        callback: (KbOutModel?) -> Unit
    ) {
        // The callback receives whatever the view model loads for articleId, possibly null.
        viewModel.loadArticle(articleId) { article ->
            callback(article)
        }
    }

    override fun loadVideoPreview(url: String?, callback: (VideoPreviewModel?) -> Unit) {
        viewModel.loadVideo(url, callback)
    }

    /**
     * Whether the last page of history that came in said older messages remain.
     */
    override fun hasMoreMessages(): Boolean {
        // The paging event wins once any paging value has arrived; before that, the initial load
        // decides. Loading and Error states count as no more messages.
        val page = viewModel.pagingLoadingEvent.value ?: viewModel.getInitialLoadingEvent().value
        return page is LoadingState.Loaded && page.data.hasMore
    }

    override fun openUrl(url: String, callback: (String) -> Unit) {
        // The url is handed back unchanged.
        callback(url)
    }

    /**
     * Synchronized on this fragment, so two callers cannot run state handling at once. Every
     * branch touches views or ChatWarden, so it also needs a live view.
     */
    @Synchronized
    fun handleChatViewState(state: ChatViewState) {
        SyneVikLogger.debug("ChatWarden", "state changed: " + state.javaClass.simpleName)
        when (state) {
            is ChatViewState.TeamOnline -> warden.setTeamOnline(true)
            is ChatViewState.TeamOffline -> warden.setTeamOnline(false)
            is ChatViewState.RatingRequestVisible -> warden.showRatingRequest(true, state.ratingType)
            is ChatViewState.RatingRequestGone -> warden.showRatingRequest(false)
            is ChatViewState.ChatDeleted -> handleChatClosed()
            is ChatViewState.ChatCreated -> {
                // Reports chat creation with its id before the header and ChatWarden are updated.
                context.trackEvent(
                    SyneVik.Event.CHAT_CREATED,
                    "chat_id" to state.chatId.toString()
                )
                showToolbarActions()
            }
            is ChatViewState.PreChatFormRequest -> showPreChatForm()
            is ChatViewState.DepartmentsFormRequest -> showDepartmentsForm()
            is ChatViewState.WaitingFormRequestVisible -> showWelcomeForm(true)
            is ChatViewState.WaitingFormRequestGone -> showWelcomeForm(false)
            is ChatViewState.ChatBotAnswerRequestVisible -> applyBotAnswer(
                state.parameters,
                state.botAgent
            )
            ChatViewState.ChatBotAnswerRequestGone -> warden.hideBotAnswers()
            ChatViewState.NewChat -> startNewChat()
            ChatViewState.NewBroadcastChat -> startBroadcastChat()
            is ChatViewState.Error -> showErrorForCode(state.message)
            ChatViewState.Loading -> {}
        }
    }

    fun showUnknownError() {
        showPopupMessage(R.string.v0)
    }

    /**
     * Sending and the scroll button reach the latest messages by scrolling to position 0 in this
     * layout manager. The recycled view pool comes from the view holder factory, and paging hangs
     * on pagingScrollListener.
     */
    private fun setupMessagesList() {
        val inputView = binding.inputFormLayout
        val messagesList = binding.messagesList
        val brandingView = binding.brandingView

        messagesList.run {
            layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, true)
            adapter = messagesAdapter

            bindInputView(inputView)

            setupBrandingFade(brandingView, viewModel.isBrandingEnabled())

            setupScrollListener()

            addItemDecoration(
                MarginItemDecoration(
                    messagesAdapter,
                    true,
                    true
                )
            )

            addOnScrollListener(pagingScrollListener)

            setRecycledViewPool(viewHolderFactory.viewPool)
        }

        // The width is read through post, after layout, because before the first layout it is
        // still 0.
        binding.messagesList.post {
            messagesAdapter.setListWidth(binding.messagesList.width)
        }

        binding.fabDown.attachTo(binding.messagesList)
        viewHolderFactory.setThemeController(themeController)
    }

    /**
     * Skipped when detached. The typing text colour is a translucent contrast of the toolbar
     * background, and status changes are written into the header.
     */
    private fun setupTypingHandler() {
        val context = context ?: return
        typingHandler = TypingHandler(
            context,
            object : TypingHandler.Listener {
                override fun onTypingStatusChanged(result: SpannableString) {
                    binding.chatHeaderView.setTypingStatus(result)
                }
            },
            typingTextColor = themeController.getColor("toolbarArea.backgroundColor").translucentContrastOf()
        )
    }

    /**
     * The sheet is made hideable and starts hidden through collapseToolsSheet. Hiding it later
     * also clears the child fragment back stack.
     */
    private fun setupBottomSheet() {
        binding.bottomToolsLayout.run {
            requireBottomSheetBehavior().isHideable = true
            requireBottomSheetBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Only offsets from collapsed upward are used, so the pointer shrinks and
                    // fades as the sheet opens. For example, offset 0.5 gives alpha 0.5 and half
                    // of 4 dp in pixels as the height, and offset 1 gives 0.
                    if (slideOffset >= 0) {
                        val calculatedAlpha = 1f - slideOffset
                        sheetPointer.updateLayoutParams {
                            height = (bottomSheet.context.dpToPx(4f) * calculatedAlpha).toInt()
                        }
                        sheetPointer.alpha = calculatedAlpha
                    }
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        childFragmentManager.clearBackStackFragments()
                    }
                }
            })
        }
        collapseToolsSheet()
    }

    private fun collapseToolsSheet() {
        // Hides the sheet fully; used at setup and by onBack.
        requireBottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Requests the first page and the saved draft. A closed chat is locked through setClosed
     * instead of raising the keyboard. It needs ChatWarden, so it must run after setupChatWarden.
     */
    private fun initChat() {
        viewModel.loadMessagesPage(0)
        viewModel.loadDraftMessage()

        if (closed) setClosed(true)
        else binding.inputFormLayout.showKeyboard()
    }

    /**
     * Builds ChatWarden over the binding with this fragment as its listener, then applies the bot
     * lock from the arguments and the view model's history flag. After that it wires the media
     * button, the under-keyboard widgets and the input view to ChatWarden's listeners.
     */
    private fun setupChatWarden() {
        _warden = ChatWarden(binding, viewModel, this, logger)
        warden.setBotLockedChat(arguments?.get("is_bot_locked_chat") as? Boolean ?: false)
        warden.setCanLoadHistory(viewModel.canLoadHistory)

        binding.fabMedia.setListener(warden.toolsListener)
        binding.hcUnderKeyboardAdditionalWidgetsContainer.setListener(warden.additionalContainerListener)
        binding.inputFormLayout.setListener(warden.inputListener)
    }


    /**
     * Back is handled innermost first. Open under-keyboard widgets outside bot mode are closed and
     * reattached to keyboard events, then an open sheet is hidden, and only then does the chat
     * close through handleChatClosed.
     */
    override fun onBack() {
        if (binding.hcUnderKeyboardAdditionalWidgetsContainer.visibility == View.VISIBLE && !warden.isChatBotMode) {
            binding.hcUnderKeyboardAdditionalWidgetsContainer.setAttachedToKeyboardEvents(true)
            binding.hcUnderKeyboardAdditionalWidgetsContainer.close()
        } else if (isBottomSheetOpen()) collapseToolsSheet()
        else if (!userHaveChats) {
            handleChatClosed()
        } else {
            handleChatClosed()
        }
    }

    override fun onMediaSelected(uri: SUri) {
        // The picked media is sent, and the input is refocused after the default delay.
        sendUriAttachment(uri.uri)
        focusInputDelayed()
    }

    override fun onDismissed() {
        focusInputDelayed()
    }

    override fun onFileClick(file: MessagePart.File) {
        // Downloads from here ask for confirmation. Without permission the request is launched,
        // and its result goes to ensurePermissionsThenShow, as for any request made through
        // permissionsLauncher.
        val context = context ?: return
        if (context.hasStoragePermissions()) handleMessagePartAction(file)
        else permissionsLauncher.launch(getStoragePermissions())
    }

    override fun hasNestedFragments(): Boolean {
        // && binds tighter than ||, so the last term means a new chat for a user with no other
        // chats. For example, sheet hidden, widgets gone, newChat true and userHaveChats false
        // give true.
        return isBottomSheetOpen() ||
                binding.hcUnderKeyboardAdditionalWidgetsContainer.visibility == View.VISIBLE ||
                viewModel.newChat && !userHaveChats
    }


    companion object {
        /**
         * Shared by all instances through the companion, and true before any instance runs.
         * onResume sets it, and onPause and onDestroyView clear it, so it reflects the last chat
         * screen to change state.
         */
        private var resumed = true

        fun isChatResumed() = resumed

        /**
         * Every value goes into the bundle, nulls included. onCreate reads them back with safe
         * casts and defaults, so a null chat id becomes -1.
         */
        fun create(
            chatId: Int? = null,
            agents: Set<Int>? = null,
            isClosed: Boolean = false,
            isTablet: Boolean = false,
            isBroadcastChat: Boolean = false,
            isUserHaveChats: Boolean = false,
            isBotLockedChat: Boolean = false,
            mediaData: Uri? = null,
            textData: String? = null,
            unreadChatsCount: Int = 0
        ): HcChatFragment = HcChatFragment().apply {
            arguments = bundleOf(
                "chat_id" to chatId,
                "agents" to agents,
                "is_closed" to isClosed,
                "is_tablet" to isTablet,
                "is_bot_locked_chat" to isBotLockedChat,
                "is_broadcast_chat" to isBroadcastChat,
                "is_user_have_chats" to isUserHaveChats,
                "media_uri" to mediaData,
                "media_text" to textData,
                "unread_chats_count" to unreadChatsCount,
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) parentListener = context
        // The SCREEN_OPENED event fires on every attach.
        context.sendEvent(SyneVik.Event.SCREEN_OPENED, SyneVik.Screen.CHAT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory gets its context before the arguments are read. Missing or wrongly typed
        // entries fall back to the defaults below.
        viewHolderFactory.init(requireContext())

        val chatId = arguments?.get("chat_id") as? Int ?: -1
        val agents = arguments?.get("agents") as? Set<Int>
        val closed = arguments?.get("is_closed") as? Boolean ?: false
        val tablet = arguments?.get("is_tablet") as? Boolean ?: false
        val botLockedChat = arguments?.get("is_bot_locked_chat") as? Boolean ?: false
        val broadcastChat = arguments?.get("is_broadcast_chat") as? Boolean ?: false
        val userHaveChats = arguments?.get("is_user_have_chats") as? Boolean ?: false
        val unreadChatsCount = arguments?.get("unread_chats_count") as? Int ?: 0

        configure(
            chatId,
            agents,
            closed,
            tablet,
            broadcastChat,
            userHaveChats,
            botLockedChat,
            unreadChatsCount
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is initialised before the binding is inflated, once for each new view.
        viewModel.initialize()
        _binding = FragmentHcChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Teardown order matters: the popup and ChatWarden are cleared while the binding still exists,
     * and only then are the binding, warden and sheet behavior dropped, so a later view rebuilds
     * them. The downloader is destroyed only if it was ever created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context.sendEvent(SyneVik.Event.SCREEN_CLOSED, SyneVik.Screen.CHAT)

        if (downloaderDelegateLazy.isInitialized()) {
            downloaderDelegate.destroy()
        }

        viewModel.release()
        typingHandler?.dispose()
        typingHandler = null
        resumed = false
        typingWatcherListener.cancel()
        binding.popupView.clear()
        warden.clear()
        _warden = null
        _binding = null
        bottomSheetBehavior = null
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = null
    }

    override fun onPause() {
        super.onPause()
        // Unregisters the receiver registered in onResume, keeping the pair balanced.
        context?.unregisterReceiver(appReceiver)
        resumed = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. Code 2020 reopens the media picker after the
        // delay, and 2021 retries the pending media arguments; other codes and denials do nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                2020 -> showMediaPickerDelayed()
                2021 -> handleMediaArguments()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered with RECEIVER_EXPORTED for this single action. With unread messages, the
        // chat's notification is cancelled and the draft cleared.
        ContextCompat.registerReceiver(
            requireContext(),
            appReceiver,
            IntentFilter("com.synevik.sdk.ANDROID.customer"),
            ContextCompat.RECEIVER_EXPORTED
        )

        viewModel.refreshCurrentCustomer()
        if (viewModel.unreadCount > 0) {
            context?.cancelNotification(viewModel.chatId)
            viewModel.clearDraft()
        }

        resumed = true
    }

    /**
     * Order matters: ChatWarden must exist before initChat, which may call setClosed. The typing
     * handler is created last, so typing events before this point are dropped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChatWarden()
        setKeyboardListenerEnabled(true)
        initChat()
        setupBottomSheet()
        setupTypingHandler()
    }

    /**
     * While enabled, the widgets under the input give way when the soft keyboard opens.
     */
    private fun setKeyboardListenerEnabled(enabled: Boolean) {
        binding.hcUnderKeyboardAdditionalWidgetsContainer.setAttachedToKeyboardEvents(enabled)
    }

    // The screen's handlers under the names its listeners call them by.
    fun onAgentsListChanged(users: List<HcUserModel>) = updateAgents(users)

    fun onChatInfoLoaded(chatData: ChatData?) = applyChatData(chatData)

    fun onChatStateChanged(state: ChatViewState) = handleChatViewState(state)

    fun onCurrentCustomerUpdated(show: Boolean) = messagesAdapter.notifyDataSetChanged()

    fun onDraftMessageLoaded(text: String?) = setInputText(text)

    fun onGotMessage(state: MessageViewState) = onMessagesState(state)

    fun onGotMessagesContinues(state: LoadingState<MessagesDataBundle>) = handleLoadingState(state)

    fun onGotMessagesInitial(state: LoadingState<MessagesDataBundle>) = bindLoadingState(state)

    fun onGotTextToCopy(text: String) = copyReceivedText(text)

    fun onMessagesRead(messagesIds: List<Int>) = messagesAdapter.markMessagesRead(messagesIds)

    fun onUnreadChatsChanged(count: Int) = setUnreadCount(count)

    fun onUserStateChanged(state: UserStateData) = applyUserState(state)

    /**
     * Same two-step close as the header's close button.
     */
    fun exitChat() = onCloseArticle()

    fun openMessageMenu() = showMessageMenu()

    fun copyLink(text: String) = copyText(text)

    /**
     * handleChatClosed calls onChatClosed, while onCloseArticle calls the onAction inherited from
     * BaseFragment.Listener.
     */
    interface Listener : BaseFragment.Listener {
        fun onChatClosed()
    }
}
