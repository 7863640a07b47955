package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.inbox.InappInboxAdapter
import com.obmenix.catchapp.databinding.FragmentListWithTitleBinding
import com.obmenix.catchapp.db.entity.InappMessage
import com.obmenix.catchapp.ui.dialog.InappDialog
import com.obmenix.catchapp.viewmodel.InappInboxViewModel

/**
 * The in-app inbox that the profile pager's message card opens: the unread messages, refreshed
 * from the server on open. A tap shows the message, which is then marked as seen.
 */
class InappInboxFragment : BaseFragment() {
    private var binding: FragmentListWithTitleBinding? = null
    private lateinit var viewModel: InappInboxViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentListWithTitleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[InappInboxViewModel::class.java]
        val adapter = InappInboxAdapter { openMessage(it) }
        binding!!.titleBinding.titleText.setText(R.string.inapp_inbox_title)
        binding!!.recyclerView.adapter = adapter
        viewModel.getUnreadMessages().observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadInappMessages()
    }

    private fun openMessage(message: InappMessage) {
        val dialog = InappDialog.newInstance(message.messageId, message.notificationId, true)
        dialog.callback = object : InappDialog.Callback {
            override fun onMessage(message: InappMessage) {
                viewModel.updateSeenStatus(message)
            }
        }
        dialog.show(childFragmentManager, InappDialog::class.java.name)
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
