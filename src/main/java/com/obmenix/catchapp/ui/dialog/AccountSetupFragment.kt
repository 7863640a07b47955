/*
 * A dialog that shows the current user's row and a list of accounts taken from ProfileViewModel,
 * and passes the user's choice to an optional Callback. Each button and each account click runs
 * its callback method, if one is set, and then dismisses the dialog. The close button only
 * dismisses. While the view is at least STARTED, the accounts LiveData feeds AccountsAdapter, and
 * the user LiveData feeds bindUser. The host must call setCallback after creating the dialog.
 * Because onDestroyView clears the callback, the host has to set it again if the view is
 * recreated.
 */
package com.obmenix.catchapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.account.AccountsAdapter
import com.obmenix.catchapp.databinding.FragmentAccountsBinding
import com.obmenix.catchapp.db.entity.AccountEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.viewmodel.ProfileViewModel
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class AccountSetupFragment : DialogFragment() {

    private var binding: FragmentAccountsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    /**
     * Not saved in state, so while it is null every click just dismisses the dialog.
     */
    private var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAccountsBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        callback = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses without notifying the callback. dismissAllowingStateLoss still works after the
        // host's state has been saved.
        requireBinding.imageButton4.setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireBinding.secondButton.setOnClickListener {
            callback?.onConfirm()
            dismissAllowingStateLoss()
        }

        requireBinding.firstButton.setOnClickListener {
            callback?.onAdd()
            dismissAllowingStateLoss()
        }

        requireBinding.thirdButton.setOnClickListener {
            callback?.onSkip()
            dismissAllowingStateLoss()
        }

        val glide = Glide.with(this)

        // The adapter's last two click arguments are ignored; only the account is forwarded.
        val adapter = AccountsAdapter(glide) { account, _, _ ->
            callback?.onAccountSelected(account)
            dismissAllowingStateLoss()
        }

        requireBinding.recyclerView.adapter = adapter

        val profileViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts on every STARTED and is cancelled when the lifecycle falls below
            // it. Observers are therefore added on each start and removed in the finally block, so
            // duplicates never pile up.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                profileViewModel.getAccountsLiveData().observe(viewLifecycleOwner) {
                    // An empty account list hides both the divider view and the skip button.
                    if (it.isNotEmpty()) {
                        requireBinding.view.visibility = View.VISIBLE
                        requireBinding.thirdButton.visibility = View.VISIBLE
                    } else {
                        requireBinding.view.visibility = View.GONE
                        requireBinding.thirdButton.visibility = View.GONE
                    }

                    adapter.submitList(it)
                }

                profileViewModel.getUserEntityLiveData().observe(viewLifecycleOwner) {
                    bindUser(glide, it)
                }

                // Captured here so that the finally block does not read viewLifecycleOwner, which
                // throws once the view is gone.
                val owner = viewLifecycleOwner
                try {
                    // Suspends until the repeat block is cancelled, which keeps the observers
                    // registered until then.
                    awaitCancellation()
                } finally {
                    profileViewModel.getAccountsLiveData().removeObservers(owner)
                    profileViewModel.getUserEntityLiveData().removeObservers(owner)
                }
            }
        }

        // Sends one tracking event each time the view is created.
        Trackers.actionTracker.send(Bundle().apply {
            putString("name", "manage_accounts")
        })
    }

    private fun bindUser(glide: RequestManager, user: UserEntity?) {
        // A null user or a null picture URL loads the default icon. The same drawable covers
        // placeholder, error and fallback.
        glide.load(user?.profilePictureUrl ?: R.drawable.ic_account_circle)
            .circleCrop()
            .placeholder(R.drawable.ic_account_circle)
            .error(R.drawable.ic_account_circle)
            .fallback(R.drawable.ic_account_circle)
            .into(requireBinding.rowAccount.icon)

        // A null user clears both texts.
        requireBinding.rowAccount.titleText.text = user?.name
        requireBinding.rowAccount.subtitleText.text = user?.email
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    companion object {
        @JvmField
        val className: String = AccountSetupFragment::class.java.name

        @JvmStatic
        fun newInstance() = AccountSetupFragment().apply {
            arguments = Bundle()
        }
    }

    interface Callback {
        fun onConfirm()

        fun onAccountSelected(account: AccountEntity)

        fun onSkip()

        fun onAdd()
    }
}
