/*
 * Hosts a tabbed profile pager built from the view model's result list, a count badge fed by a
 * second live data stream, and the account add/switch flow. onViewCreated wires the adapter, tab
 * mediator and observers, calls refreshData, and then hands over to the subclass through
 * onViewInitialized. addAccount and switchAccount pack an action bundle and pass it to
 * checkLogoutAllowed, which asks the view model for images in progress and shows a confirmation
 * dialog. Confirming runs logout, whose success swaps in the login graph and passes it that
 * bundle. binding is valid only between onCreateView and onDestroyView.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.profile.ProfilePagerAdapter
import com.obmenix.catchapp.databinding.FragmentProfilePagerBinding
import com.obmenix.catchapp.db.entity.AccountEntity
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.ManageAccountsFragment
import com.obmenix.catchapp.viewmodel.ProfileViewModel
import com.obmenix.catchapp.worker.SyncAppDataWorker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

abstract class ProfilePagerBaseFragment : BaseFragment() {

    protected lateinit var viewModel: ProfileViewModel
    private var tabLayoutMediator: TabLayoutMediator? = null
    protected var pagerAdapter: ProfilePagerAdapter? = null
        private set
    private var _binding: FragmentProfilePagerBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, because
     * _binding is null outside that span.
     */
    protected val binding: FragmentProfilePagerBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfilePagerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The mediator is detached before the adapter is cleared so the tabs stop following a
        // pager whose view is being torn down.
        if (tabLayoutMediator != null && tabLayoutMediator!!.isAttached) tabLayoutMediator?.detach()
        // Each view lifetime gets a fresh adapter in onViewCreated, so the old one is dropped here
        // before the binding is released.
        binding.viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to this fragment keeps the same model across view recreation, so a rebuilt view
        // reattaches to the data it already has.
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        pagerAdapter = ProfilePagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // every swipe.
        binding.viewPager.offscreenPageLimit = 2
        // autoRefresh set to true makes the mediator rebuild tabs and call configureTab again
        // whenever the adapter's data changes, which keeps titles in step with submitList.
        tabLayoutMediator = TabLayoutMediator(
            tabLayout,
            binding.viewPager,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                tab,
                position
            )
        }
        tabLayoutMediator!!.attach()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both observers register against viewLifecycleOwner, so they are removed when the
            // view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.resultLiveData.observe(viewLifecycleOwner) { result: Result<*> ->
                    Logger.logDebug(logTag, "getSettingsGroupLiveData() - $result")
                    onLoadingStateChanged(result.type)
                    // Type -1 is treated as an error. Every other type falls to the else branch,
                    // and its data is cast to a list; null data (e.g. while loading) is skipped.
                    if (result.type == -1) {
                        showMessage(result.message)
                    } else {
                        val data = result.data as List<Nothing>? ?: return@observe
                        // The tab strip is shown only when there is a choice of pages: a list of 1
                        // hides it, while a list of 2 shows it.
                        tabLayout.visibility = if (data.size > 1) View.VISIBLE else View.GONE
                        pagerAdapter!!.submitList(data)
                    }
                }
                viewModel.inappLiveData
                    .observe(viewLifecycleOwner) { data ->
                        val size = data?.size ?: 0
                        binding.textView.visibility = if (size > 0) View.VISIBLE else View.GONE
                        // The label is capped at two digits: 42 shows "42", but 100 or more shows
                        // "99+".
                        binding.textView.text =
                            if (size < 100) size.toString() else "99+"
                    }
            }
        }
        binding.materialCardView.setOnClickListener { v: View ->
            run {
                navigateTo(
                    ProfilePagerFragmentDirections.actionOnly()
                )
                Trackers.actionTracker
                    .send(Bundle().apply {
                        putString("name", "read_notification")
                    })
            }
        }
        // Loading starts only after the pager and observers exist, and subclasses are called only
        // after that.
        viewModel.refreshData()
        onViewInitialized(view)
    }

    protected abstract fun onViewInitialized(view: View?)

    /**
     * Receives the type of every result from resultLiveData, including -1 for errors, before the
     * list is handled.
     */
    protected abstract fun onLoadingStateChanged(loadingState: Int)

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // pagerAdapter is set before attach() in onViewCreated, so it is non-null whenever the
        // mediator asks for a title.
        tab.text = pagerAdapter!!.getPageTitle(position)
    }

    protected fun addAccount() {
        val bundle = Bundle()
        // The action string travels through the confirmation and logout steps and becomes the
        // login graph's start arguments.
        bundle.putString("action", "ADD_ACCOUNT")
        checkLogoutAllowed(bundle)
        Trackers.actionTracker
            .send(Bundle().apply {
                putString(
                    "name",
                    "add_account"
                )
            })
    }

    protected fun checkLogoutAllowed(param: Bundle?) {
        // The callback's isLoading drives the progress indicator, and only types 1 and -1 lead to
        // a dialog or a message.
        viewModel.getImagesInProgress { result: Result<*> ->
            this.onLogoutCheckResult(
                param,
                result
            )
        }
    }

    private fun onLogoutCheckResult(param: Bundle?, result: Result<*>) {
        showProgress(result.isLoading)
        if (result.type == 1) {
            val data: List<AccountEntity>? = result.data as List<AccountEntity>?
            if (context != null && data != null && !data.isEmpty()) {
                ConfirmationDialog(
                    requireContext(),
                    R.string.app_name,
                    R.string.message_imagse_in_progress_logout,
                    R.string.app_name,
                    R.string.btn_discard
                ) {
                    this.logout(
                        true,
                        param
                    )
                }.show()
            } else if (context != null) {
                ConfirmationDialog(
                    requireContext(),
                    R.string.app_name,
                    R.string.message_logout
                ) { this.logout(false, param) }.show()
            }
        } else if (result.type == -1) {
            showMessage(StatusCode.getMessage(result.errorCode))
        }
    }

    protected fun logout(resetAllVehicles: Boolean, param: Bundle?) {
        viewModel.logout(resetAllVehicles) { result: Result<*> ->
            this.onLogoutResult(
                param,
                result
            )
        }
    }

    private fun onLogoutResult(param: Bundle?, logoutResult: Result<*>) {
        showProgress(logoutResult.isLoading)
        // The sync worker is cancelled on every callback, including loading and failed results.
        SyncAppDataWorker.cancel()
        if (logoutResult.type == 1) {
            val navController =
                Navigation.findNavController(
                    requireActivity(),
                    R.id.main_fragment_container
                )
            val inflater = navController.navInflater
            val graph = inflater.inflate(R.navigation.nav_graph_login)
            // The current graph is replaced by the login graph starting at sign-in. param becomes
            // that destination's arguments, carrying the action and, for a switch, the account.
            graph.setStartDestination(R.id.signInFragment)
            navController.setGraph(graph, param)
        } else if (logoutResult.type == -1) {
            showMessage(StatusCode.getMessage(logoutResult.errorCode))
        }
    }

    protected fun showManageAccounts() {
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // the activity.
        ManageAccountsFragment
            .newInstance()
            .show(childFragmentManager, ManageAccountsFragment.TAG)
    }

    protected fun switchAccount(account: AccountEntity?) {
        val bundle = Bundle()
        // A null account is stored as a null entry under the key; the action string still marks
        // the bundle as a switch.
        bundle.putSerializable("account", account)
        bundle.putString("action", "SWITCH_ACCOUNT")
        checkLogoutAllowed(bundle)
        Trackers.actionTracker
            .send(Bundle().apply {
                putString(
                    "name",
                    "switch_account"
                )
            })
    }
}
