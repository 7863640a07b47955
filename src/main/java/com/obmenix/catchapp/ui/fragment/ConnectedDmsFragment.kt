/*
 * Shows the DMS entries connected to one profile and lets the user pick an upload location for an
 * entry, toggle its auto-upload or disconnect it. The adapter reports row actions through
 * dmsCallback, which calls DmsViewModel, and the slower calls run under a ProgressDialog. The
 * ViewModel's connectedDms LiveData fills the list and the empty hint, and its event LiveData can
 * also start the location picker. The ViewModel is only assigned in onViewCreated, so the
 * callbacks and the sync in onStop rely on the view having been created first. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.dms.ConnectedDmsAdapter
import com.obmenix.catchapp.adapter.dms.DmsCallback
import com.obmenix.catchapp.databinding.FragmentConnectedDmsBinding
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.entity.DmsSettings
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.dms.DmsLocation
import com.obmenix.catchapp.ui.DmsPagerHost
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.ui.dialog.SimpleListDialog
import com.obmenix.catchapp.viewmodel.DmsViewModel
import com.obmenix.catchapp.worker.DmsSyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectedDmsFragment : BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that window.
     */
    private var binding: FragmentConnectedDmsBinding? = null
    private lateinit var viewModel: DmsViewModel
    /**
     * Comes either from the one-argument constructor or from the parent fragment in onViewCreated,
     * and is cleared in onDestroy.
     */
    private var pagerHost: DmsPagerHost? = null
    /**
     * Holds only the latest dialog; each action replaces it, so dismissProgressDialog and
     * onDestroyView reach just the most recent one.
     */
    private var progressDialog: ProgressDialog? = null

    // ============================================================
    // DMS CALLBACK
    // ============================================================

    val dmsCallback = object : DmsCallback() {

        override fun onSelectLocation(dms: DmsEntity) {

            Logger.logDebug(
                logTag,
                "selectLocation()"
            )

            // An entry whose settings are null returns here with no message, so only entries that
            // already carry settings can open the picker.
            if (dms.settings == null) {
                return
            }

            // Show progress while loading locations
            progressDialog = ProgressDialog(requireContext())

            // Loads the available DMS locations and opens the picker that stores the chosen
            // location in the entry's settings.
            progressDialog?.showWithTask {

                try {

                    val result = viewModel.loadAvailableDms()

                    // A type of 1 passes the data to the picker, and -1 shows the StatusCode text
                    // for errorCode; any other type only reaches the dismiss in finally.
                    if (result.type == 1) {

                        val locations: List<DmsLocation>? =
                            result.data

                        showLocationPicker(dms, locations)

                    } else if (result.type == -1) {

                        showMessage(
                            StatusCode.getMessage(result.errorCode)
                        )
                    }

                } catch (e: Exception) {

                    Logger.logInfo(
                        logTag,
                        "getDmsLocations() - error: " + e.message
                    )

                    // Shows the exception's own message.
                    showMessage(e.message)

                } finally {

                    // Runs on every path out of the try; the picker is posted separately through
                    // runOnUI, so it is not closed by this dismiss.
                    dismissProgressDialog()
                }
            }
        }

        override fun onAutoUploadToggled(dms: DmsEntity) {

            Logger.logDebug(
                logTag,
                "changeAutoUpload()"
            )

            // Only persists the entry through updateLocal; no dialog is shown and no result is
            // checked.
            viewModel.updateLocal(dms)
        }

        override fun onDisconnect(dms: DmsEntity) {

            // Returns early when the fragment is detached, because the dialog and the progress
            // dialog both need a context.
            if (context == null) {
                return
            }

            Logger.logDebug(
                logTag,
                "disconnect()"
            )

            // The trailing lambda starts the disconnect under a fresh progress dialog.
            ConfirmationDialog(
                this@ConnectedDmsFragment.requireContext(),
                R.string.dms_disconnect_dialog_title,
                R.string.dms_disconnect_dialog_message
            ) {

                progressDialog = ProgressDialog(requireContext())

                progressDialog?.showWithTask {

                    viewModel.disconnectDms(dms)

                    dismissProgressDialog()
                }

            }.show()
        }
    }

    // ============================================================
    // SHOW LOCATION PICKER
    // ============================================================

    @Synchronized
    private fun showLocationPicker(
        dms: DmsEntity,
        locations: List<DmsLocation>?
    ) {

        // Taken before posting to the UI so that the dialogs are built on the activity; if the
        // fragment is detached, nothing is shown.
        val activity =
            getActivity() ?: return

        // The caller runs inside the progress dialog's task, so dialog work is posted through
        // runOnUI.
        runOnUI {

            val items =
                mutableListOf<String>()

            for (location in locations!!) {

                items.add(location.name)
            }

            // For example, a result with zero locations shows the no-locations dialog instead of
            // an empty list.
            if (items.isEmpty()) {

                ConfirmationDialog(
                    activity,
                    R.string.dms_no_locations_dialog_title,
                    R.string.dms_no_locations_dialog_message,
                    null
                ).show()

                return@runOnUI
            }

            // The list keeps the order of locations, so the index the dialog returns maps straight
            // back to a DmsLocation.
            SimpleListDialog(
                activity,
                R.string.dms_select_location_dialog_title,
                items
            ) { itemString, index ->

                onLocationSelected(
                    locations,
                    dms,
                    this@ConnectedDmsFragment,
                    itemString,
                    index
                )

            }.show()
        }
    }

    // ============================================================
    // LOCATION SELECTED
    // ============================================================

    private fun onLocationSelected(
        locations: List<DmsLocation>,
        dms: DmsEntity,
        fragment: ConnectedDmsFragment,
        itemString: String,
        index: Int
    ) {

        // Because items were built in the same order, tapping the second name, index 1, selects
        // locations[1].
        val location =
            locations[index]

        // Stores the chosen location's id together with its displayed name as JSON in the entry.
        dms.settings =
            DmsSettings(location.id, itemString).toJson()

        // Stamps the entry with the ViewModel's profile before it is saved.
        dms.profileId =
            fragment.viewModel.profileId

        fragment.viewModel.updateLocal(dms)
    }

    // ============================================================
    // LIFECYCLE
    // ============================================================

    override fun getBottomNavigationVisibility(): Int {
        return View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentConnectedDmsBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onDestroyView() {

        if (progressDialog != null &&
            progressDialog!!.isShowing) {

            progressDialog?.dismiss()
        }

        // Detaches the adapter before the binding is dropped, so the RecyclerView no longer holds
        // a reference to it after the view is gone.
        requireBinding().recyclerView.adapter = null

        progressDialog = null
        binding = null

        super.onDestroyView()
    }

    override fun onDestroy() {

        pagerHost = null

        super.onDestroy()
    }

    override fun onStop() {

        Logger.logDebug(
            logTag,
            "onStop()"
        )

        // Enqueues a sync each time the fragment stops, so entries changed on this screen are sent
        // through the worker.
        scheduleDmsSync()

        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        val dmsAdapter =
            ConnectedDmsAdapter(
                Glide.with(this),
                dmsCallback
            )

        requireBinding().textView.text = getString(R.string.no_connected_dms_hint)

        requireBinding().recyclerView.adapter = dmsAdapter

        // Requires a "profileId" argument; the !! on the next line throws if it is missing.
        val profileId =
            arguments?.getString("profileId")

        val factory =
            DmsViewModel.Factory(profileId!!)

        // The ViewModel is scoped to the pager host, so every page under that host shares one
        // instance. After a re-creation through the no-arg constructor the host is the parent
        // fragment; without a host it is scoped to this fragment.
        if (pagerHost == null) {
            pagerHost = parentFragment as? DmsPagerHost
        }
        viewModel =
            ViewModelProvider((pagerHost as? Fragment) ?: this, factory)
                .get(DmsViewModel::class.java)

        // withStarted waits until the view lifecycle reaches STARTED before the two observers are
        // registered.
        viewLifecycleOwner.lifecycleScope.launch {

            withStarted {

                viewModel.connectedDms.observe(
                    viewLifecycleOwner) { dmsList ->

                    requireBinding().textView.visibility =
                        if (dmsList.isNullOrEmpty())
                            View.VISIBLE
                        else
                            View.GONE

                    dmsAdapter.submitList(dmsList)
                }

                viewModel.getDmsEvent().observe(
                    viewLifecycleOwner) { dmsEvent ->

                    val dms =
                        dmsEvent.getContentIfNotHandled()

                    if (dms == null) {
                        return@observe
                    }

                    val supports =
                        dms.supports

                    if (supports == null ||
                        !supports.contains("locations")) {

                        return@observe
                    }

                    // Only events whose entry supports "locations" reach the picker flow in
                    // onSelectLocation; a null content or an entry without that capability is
                    // ignored.
                    dmsCallback.onSelectLocation(dms)
                }
            }
        }
    }

    private fun dismissProgressDialog() {

        // Posted to the main thread because callers run inside the progress task; it uses the
        // fragment's lifecycleScope, not the view's.
        lifecycleScope.launch(Dispatchers.Main) {

            progressDialog?.dismiss()
        }
    }

    private fun scheduleDmsSync() {

        Logger.logDebug(
            logTag,
            "update()"
        )

        val ctx =
            getContext() ?: return

        // The ids come from the ViewModel, so this needs onViewCreated to have run.
        val ids =
            viewModel.getDmsIds()

        // With no ids, no worker is enqueued.
        if (ids.isEmpty()) {
            return
        }

        DmsSyncWorker.enqueueSync(
            ctx,
            ids,
            viewModel.profileId
        )
    }

    // ============================================================
    // SECONDARY CONSTRUCTOR
    // ============================================================

    constructor() : super()

    /**
     * Passes the host directly; when the system re-creates the fragment it uses the no-arg
     * constructor, and onViewCreated falls back to the parent fragment.
     */
    constructor(dmsPagerHost: DmsPagerHost) : this() {
        pagerHost = dmsPagerHost
    }

    private fun requireBinding(): FragmentConnectedDmsBinding {
        // Throws IllegalStateException when it is called before onCreateView or after
        // onDestroyView.
        return checkNotNull(binding)
    }
}
