/*
 * Hosts the chats list as a child fragment and passes its callbacks up to an outer listener.
 * initViews adds the list into the chats container once, under a fixed tag. openChat and onAction
 * from the children are forwarded unchanged to the listener, and a closed chat is handled as a
 * back press. The listener is taken from the host activity or the parent fragment at attach time.
 */
package com.synevik.library.ui.screens.chat.base

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentBaseChatsBinding
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.chat.HcChatFragment
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.utils.extensions.addFragment
import com.synevik.library.utils.extensions.findFragment

internal class HcBaseChatsFragment :

    BaseFragment(),

    HcChatsListFragment.Listener,
    HcChatFragment.Listener {

    /**
     * Extends the list's own listener, so a host receives the same callbacks that this fragment
     * relays.
     */
    interface Listener : HcChatsListFragment.Listener

    companion object {

        fun newInstance() = HcBaseChatsFragment()
    }

    private var listener: Listener? = null

    /**
     * Throws if used after onDestroyView or before onCreateView.
     */
    private val requireBinding get() = binding!!

    private var binding: FragmentBaseChatsBinding? = null

    private fun addChatsListFragment() {
        childFragmentManager.addFragment(
            R.id.chats_container,
            HcChatsListFragment.newInstance(),
            "HCChatsListFragment",
            R.anim.fragment_enter,
            R.anim.fragment_exit,
        )
    }

    private fun addChatsListFragmentIfNeeded() {
        // Looking up the tag first keeps a list that the child fragment manager already restored,
        // for example after recreation, from being added a second time.
        if (childFragmentManager.findFragment("HCChatsListFragment") == null) {
            addChatsListFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both checks run, so a parent fragment that implements Listener replaces an activity that
        // does too.
        if (context is Listener) listener = context
        if (parentFragment is Listener) listener = parentFragment as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBaseChatsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun initViews() = addChatsListFragmentIfNeeded()

    override fun initData() = Unit

    override fun onChatClosed() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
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
        // With no listener the call is silently dropped. The slide-animation flag is passed on as
        // the enter-animation argument.
        listener?.openChat(
            chatId = chatId,
            agents = agents,
            isClosed = isClosed,
            isTablet = isTablet,
            isBroadcastChat = isBroadcastChat,
            isUserHaveChats = isUserHaveChats,
            isBotLockedChat = isBotLockedChat,
            mediaData = mediaData,
            textData = textData,
            withEnterAnimation = withSlideAnimation,
            unreadChatsCount = unreadChatsCount,
        )
    }

    override fun onAction() {
        listener?.onAction()
    }
}
