/*
 * Base fragment for a vehicle list screen: shows vehicles in a paged, staggered grid, debounces
 * search text into viewModel.search, and turns adapter selection events into a selection mode that
 * subclasses react to through the abstract hooks. The adapter's selectionMap feeds the delete,
 * edit, process and DMS upload actions, each confirmed by a dialog and run inside a ProgressDialog
 * task. onCreateView creates the binding and the main-thread handler, onViewCreated wires the text
 * watcher, back callback, adapter and view model observers, and onDestroyView releases them, so
 * binding is only valid between those two calls. The back-press callback is enabled only while
 * selection mode is on.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.withStarted
import androidx.paging.PagedList
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.VehiclesAdapter
import com.obmenix.catchapp.databinding.FragmentVehiclesBinding
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.relation.VehicleUncompleted
import com.obmenix.catchapp.db.relation.VehicleWithFile
import com.obmenix.catchapp.network.model.vehicle.NewVehicleCount
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.service.tracker.EventTracker
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.ui.activity.camera.CameraActivity
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.EditVehicleDialog
import com.obmenix.catchapp.ui.dialog.FullScreenConfirmationDialog
import com.obmenix.catchapp.ui.dialog.ImageViewer3DFragment
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.ui.dialog.SimpleListDialog
import com.obmenix.catchapp.ui.dialog.SyncDmsVehiclesDialog
import com.obmenix.catchapp.ui.dialog.UncompletedVehiclesFragment
import com.obmenix.catchapp.ui.dialog.VinDecodingDialog
import com.obmenix.catchapp.util.Event
import com.obmenix.catchapp.util.MapUtils
import com.obmenix.catchapp.util.Permissions
import com.obmenix.catchapp.util.TextWatcherExtended
import com.obmenix.catchapp.viewmodel.VehiclesViewModel
import com.obmenix.catchapp.worker.UploadUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.HashMap

/**
 * Subclasses supply the typeface passed to the adapter and the four hooks called from the adapter
 * callbacks and the back-press callback.
 */
abstract class VehicleFragmentBase : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Debounce delay in milliseconds between the last text change and the search it triggers.
     */
    protected val debounceDelay: Int = 1000

    /**
     * Assigned in setupRecyclerAdapter during onViewCreated and set to null in onDestroyView.
     * Subclasses can read it but not replace it.
     */
    protected var adapter: VehiclesAdapter? = null
        private set
    private var textWatcher: TextWatcherExtended? = null
    /**
     * The most recently posted search runnable, kept so the next keystroke or onDestroyView can
     * cancel it.
     */
    private var pendingSearch: Runnable? = null
    /**
     * Main-looper handler created in onCreateView and cleared in onDestroyView. Its calls are
     * null-safe, so no search is posted once it is null.
     */
    private var handler: Handler? = null
    /**
     * Each action replaces this with its own dialog, so only the latest one is dismissed in
     * onDestroyView.
     */
    protected var progressDialog: ProgressDialog? = null

    private var _binding: FragmentVehiclesBinding? = null
    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window.
     */
    protected val binding: FragmentVehiclesBinding
        get() = _binding!!

    /**
     * Assigned in onViewCreated after the adapter is set up. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: VehiclesViewModel
    protected abstract val typeface: Typeface

    /**
     * Starts disabled. onSelectionModeChanged enables it, so a back press exits selection mode
     * only while selection is shown and otherwise falls through to the default handling. onRefresh
     * also reads isEnabled as the selection-mode flag.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() { exitSelectionMode() }
    }

    /**
     * Called with the adapter's current selection on every update, including the empty map that
     * follows deselecting the last item.
     */
    protected abstract fun onSelectionChanged(selectedItems: Map<String, VehicleEntity>)

    protected abstract fun setSelectionMode(isSelectionChecked: Boolean)

    protected abstract fun openVehicle(vehicle: VehicleWithFile)

    protected abstract fun exitSelectionMode()

    /**
     * Displays a dialog allowing the user to decode VIN information.
     *
     * @param vehicleId The ID of the vehicle.
     * @param vin The VIN (Vehicle Identification Number).
     * @param allowEditing Flag passed on to the dialog.
     */
    private fun showVinDecodingDialog(vehicleId: String, vin: String, allowEditing: Boolean) {
        // Returns when the activity is null as well as when it is destroyed, because a null
        // isDestroyed is not false.
        if (activity?.isDestroyed != false) return
        (childFragmentManager.findFragmentByTag(VinDecodingDialog.className) as DialogFragment?)
            ?.dismissAllowingStateLoss()

        // Any existing dialog with the same tag is dismissed first, so at most one VIN decoding
        // dialog is attached under that tag.
        VinDecodingDialog.newInstance(vehicleId, vin, allowEditing)
            .show(childFragmentManager, VinDecodingDialog.className)
    }

    /**
     * Schedules a search operation after a specified delay.
     *
     * @param vin The VIN (Vehicle Identification Number) query.
     * @param delay The debounce delay in milliseconds.
     */
    private fun scheduleSearch(vin: String, delay: Int) {
        // Cancels the previous runnable so only the last text is searched. Example: "1HG" at 0 ms
        // and "1HGC" at 400 ms give one search for "1HGC" at 1400 ms.
        val pending = pendingSearch
        if (pending != null) {
            handler?.removeCallbacks(pending)
        }

        val runnable = Runnable { performSearch(vin) }
        // While the handler is null nothing is posted, but the runnable is still remembered.
        handler?.postDelayed(runnable, delay.toLong())
        pendingSearch = runnable
    }

    /**
     * Runs the search for the given query.
     *
     * @param vin The VIN (Vehicle Identification Number) query.
     */
    private fun performSearch(vin: String?) {
        if (vin == null) return
        viewModel.search(vin)
    }

    /**
     * Configures the RecyclerView adapter for displaying vehicles.
     */
    private fun setupRecyclerAdapter() {
        // Glide is bound to this fragment, so image loads follow the fragment's lifecycle.
        adapter = VehiclesAdapter(Glide.with(this), typeface, object : VehiclesAdapter.VehicleAdapterCallback {
            override fun onItemClick(position: Int, vehicle: VehicleWithFile) {
                with(childFragmentManager) {
                    val tag = ImageViewer3DFragment.TAG
                    // Dismisses an open 3D viewer before showing one for the tapped vehicle, so
                    // taps do not stack viewers.
                    val fragment = findFragmentByTag(tag)
                    (fragment as DialogFragment?)?.dismissAllowingStateLoss()
                    val dialog = ImageViewer3DFragment.newInstance(vehicle)
                    dialog.show(childFragmentManager, tag)
                }
            }

            override fun onItemLongClick(position: Int, vehicle: VehicleWithFile) {
                /** Check for required permissions. */
                checkAndRequestPermissions(object : Permissions.Callback {
                    override fun onGranted() {
                        // The vehicle opens only after the permission check reports granted.
                        openVehicle(vehicle)
                    }

                    override fun onDenied() {
                        showMessage(getString(R.string.permissions_required_single_message))
                    }

                    override fun onPermanentlyDenied() {
                        context?.let {
                            // Skips the settings prompt when the fragment is detached or hidden by
                            // the time the result arrives.
                            if (!isAdded || !isVisible) return@let
                            ConfirmationDialog(it, R.string.permissions_required_single_message, R.string.permissions_settings_prompt) {
                                openAppSettings(it)
                            }.show()
                        }
                    }
                })
            }

            override fun onDecodeVin(position: Int, vehicle: VehicleEntity) {
                showVinDecodingDialog(vehicle.id, vehicle.vin, false)
            }

            override fun onOpenVideo(position: Int, vehicle: VehicleEntity) {
                val direction = VehiclesFragmentDirections.actionVehicleFragmentToVideoActivity(vehicle.userId, vehicle.id, vehicle.profileId)
                navigateTo(direction)
            }

            override fun onToggleSelect(position: Int, isSelectionChecked: Boolean): Boolean {
                Logger.logDebug(logTag, "onLongClick() - position: $position checksVisible: $isSelectionChecked")
                // Always returns true. Selection mode is switched on only when the item was not
                // already checked; otherwise nothing changes.
                if (isSelectionChecked) return true
                adapter!!.isSelectionMode = true
                return true
            }

            override fun onSelectionUpdated(selectionMap: HashMap<String, VehicleEntity>) {
                onSelectionChanged(selectionMap)

                // Removing the last selected item leaves selection mode automatically.
                if (adapter != null && selectionMap.isEmpty()) {
                    adapter!!.isSelectionMode = false
                }
            }

            override fun onSelectionModeChanged(isSelectionChecked: Boolean) {
                // Keeps back-press handling in step with selection mode before the subclass
                // updates its UI.
                backPressedCallback.isEnabled = isSelectionChecked
                setSelectionMode(isSelectionChecked)
            }
        })

        binding.recyclerView.adapter = adapter
    }

    /**
     * Confirms and deletes selected vehicles.
     */
    protected fun deleteVehicles() {
        // Returns silently when the fragment has no context or no adapter.
        val context = context ?: return
        val adapter = adapter ?: return
        val map = adapter.selectionMap
        // isNullOrEmpty also covers a null selection map.
        if (map.isNullOrEmpty()) {
            showMessage(getString(R.string.no_selected_items))
            return
        }

        // The dialog shows the map size as the item count, and the same map instance is passed to
        // the deletion when confirmed.
        FullScreenConfirmationDialog(map.size, R.string.delete_items_prompt) { runDeleteVehicles(context, map) }.show(childFragmentManager, FullScreenConfirmationDialog.TAG)
    }

    /**
     * Executes vehicle deletion with a progress dialog.
     *
     * @param context The context used for the progress dialog.
     * @param map The map of vehicles to delete.
     */
    private fun runDeleteVehicles(context: Context, map: HashMap<String, VehicleEntity>) {
        // Stored in the field so onDestroyView can dismiss it if the view goes away mid-task.
        progressDialog = ProgressDialog(context)
        progressDialog?.showWithTask {
            val result = viewModel.deleteVehicles(map)
            // A type of 1 reports success and leaves selection mode, and -1 reports a generic
            // error. Any other value shows nothing but still dismisses the dialog.
            when (result.type) {
                1 -> {
                    showMessage(getString(R.string.items_deleted_message))

                    if (adapter != null) {
                        adapter!!.isSelectionMode = false
                    }
                }
                -1 -> {
                    showMessage(getString(R.string.generic_error))
                }
            }

            // Dismisses only while the activity is alive, since dismissing on a destroyed
            // activity's window is skipped.
            if (activity?.isDestroyed == false) progressDialog?.dismiss()
        }
    }

    /**
     * Opens the edit dialog for the selected vehicle.
     */
    protected fun editVehicle() {
        // Returns when the activity is null or destroyed.
        if (activity?.isDestroyed != false) return

        try {
            hideKeyboard()
            val adapter = adapter
            // Takes the first entry in the map's iteration order. A null adapter or map returns.
            // An empty map throws NoSuchElementException from next(), which the outer catch
            // reports through showMessage.
            val vehicle = adapter?.selectionMap?.entries?.iterator()?.next()?.value ?: return
            val context = requireContext()

            EditVehicleDialog(context, vehicle, object: EditVehicleDialog.EditVehicleCallback {
                override fun onTitleConfirmed(title: String) {
                    // Passes the entered title as the VIN, with editing allowed, unlike the
                    // adapter's read-only decode.
                    showVinDecodingDialog(vehicle.id, title, true)
                }

                override fun onTitleSubmitted(title: String) {
                    if (activity?.isDestroyed == true) return
                    // Uses requireActivity because the dialog may outlive the context captured
                    // earlier. The destroyed check just above guards it.
                    progressDialog = ProgressDialog(requireActivity())
                    progressDialog?.showWithTask {
                        try {
                            viewModel.updateVehicle(vehicle, title)
                            // Qualified so it reaches the fragment's adapter field, which may
                            // already be null, rather than the local copy taken before the dialog.
                            this@VehicleFragmentBase.adapter?.isSelectionMode = false
                        } catch (ex: IOException) {
                            // Only IOException is reported here. The finally block still dismisses
                            // the dialog for any exception.
                            showMessage(ex.message)
                        } finally {
                            if (activity?.isDestroyed == false) progressDialog?.dismiss()
                        }
                    }
                }
            }).show()
        } catch (ex: Exception) {
            // Catches failures while building the dialog, such as requireContext on a detached
            // fragment or an empty selection.
            showMessage(ex.message)
        }
    }

    /**
     * Processes the selected vehicles.
     */
    protected fun processVehicles() {
        // Same guard sequence as deleteVehicles: no context, no adapter or an empty selection ends
        // the call.
        val context = context ?: return
        val adapter = adapter ?: return
        if (adapter.selectionMap.isEmpty()) {
            showMessage(getString(R.string.no_selected_items))
            return
        }

        ConfirmationDialog(context, R.string.process_confirmation_prompt, R.string.process_action) {
            progressDialog = ProgressDialog(context)
            progressDialog?.showWithTask {
                try {
                    val ids = ArrayList<String>()
                    // Reads the selection through the field when the task runs, not when the
                    // confirmation was shown.
                    for (vehicle in MapUtils.getValuesList(this@VehicleFragmentBase.adapter?.selectionMap)) {
                        ids.add(vehicle.id)
                    }
                    val uncompletedVehicles = viewModel.getNotCompletedVehicles(ids)
                    // Processing starts only when every selected vehicle is complete. Otherwise
                    // the incomplete ones are listed and nothing is processed.
                    if (uncompletedVehicles.isEmpty()) {
                        this@VehicleFragmentBase.adapter?.isSelectionMode = false
                        // The returned ids are the ones actually queued. An empty result shows a
                        // message instead of enqueuing work.
                        val vehiclesToProcess = viewModel.updateVehicleStatus(ids, true)
                        if (vehiclesToProcess.isEmpty()) {
                            showMessage(getString(R.string.no_vehicles_to_process))
                        } else {
                            UploadUseCase(context, vehiclesToProcess).enqueueProcessing()
                            val tracker: EventTracker = Trackers.actionTracker
                            val bundle = Bundle()
                            // The event carries a fixed name plus the ids that were queued, not
                            // every selected id.
                            bundle.putString("name", "multi_processing")
                            bundle.putStringArray("vehicle_ids", vehiclesToProcess.toTypedArray())
                            tracker.send(bundle)
                        }
                    } else showUncompletedVehicles(uncompletedVehicles)
                } catch (ex: Exception) {
                    showMessage(ex.message)
                } finally {
                    // The dialog is dismissed on success, failure and the no-op paths alike.
                    if (activity?.isDestroyed == false) progressDialog?.dismiss()
                }
            }
        }.show()
    }

    /**
     * Displays a dialog with a list of uncompleted vehicles.
     *
     * @param vehicles List of uncompleted vehicles.
     */
    protected fun showUncompletedVehicles(vehicles: List<VehicleUncompleted>) {
        // Only the vehicle id is used. The position and view parameters exist to match the
        // callback shape.
        fun openCamera(uncompletedVehicle: VehicleUncompleted, position: Int, view: View?) {
            // requireContext throws if the fragment has detached before the user taps a vehicle.
            val context = requireContext()
            val vehicleId = uncompletedVehicle.vehicleId
            CameraActivity.start(context, vehicleId)
        }

        // Launched on Main so the dialog is created on the main thread even when the caller runs
        // inside a progress task.
        lifecycleScope.launch(Dispatchers.Main) {
            // Dismisses the previous instance of the fragment if it exists
            val tag = UncompletedVehiclesFragment.TAG
            val fragment = childFragmentManager.findFragmentByTag(tag)
            // Dismisses the previous list so only one uncompleted-vehicles dialog is attached
            // under the tag.
            if (fragment is UncompletedVehiclesFragment) fragment.dismissAllowingStateLoss()

            // Create a new complete instance of the fragment.
            UncompletedVehiclesFragment(vehicles, ::openCamera)
                // Displays the newly instantiated fragment.
                .show(childFragmentManager, tag)
        }
    }

    /**
     * Uploads the selected vehicles to DMS.
     */
    protected fun uploadVehiclesToDms() {
        // Same guards as the other selection actions.
        val context = context ?: return
        val adapter = adapter ?: return
        if (adapter.selectionMap.isEmpty()) {
            showMessage(getString(R.string.no_selected_items))
            return
        }

        ConfirmationDialog(context, R.string.upload_vehicles_title, R.string.upload_action) {
            progressDialog = ProgressDialog(context)
            progressDialog?.showWithTask {
                try {
                    val ids = ArrayList<String>()
                    // A null selection leaves the id list empty.
                    val items = this@VehicleFragmentBase.adapter?.selectionMap
                    if (items != null) {
                        for (entry in items.entries) {
                            ids.add(entry.value.id)
                        }
                    }

                    // As with processing, any incomplete vehicle blocks the whole upload and lists
                    // the incomplete ones instead.
                    val uncompletedVehicles = viewModel.getNotCompletedVehicles(ids)
                    if (uncompletedVehicles.isEmpty()) {
                        this@VehicleFragmentBase.adapter?.isSelectionMode = false
                        // An empty DMS list ends the task with no upload and no message.
                        val dmsVehicles: List<DmsEntity> = viewModel.loadDmsVehicles()
                        if (dmsVehicles.isNotEmpty()) {
                            // With several DMS the user picks the target one
                            if (dmsVehicles.size > 1) {
                                val optionsList = ArrayList<String>()
                                dmsVehicles.forEach { optionsList.add(it.name) }
                                // Switches to Main because the dialog must be shown on the UI
                                // thread while this task body may run elsewhere.
                                withContext(Dispatchers.Main) {
                                    SimpleListDialog(context, R.string.upload_to_dms_title, optionsList) { _: String, index: Int ->
                                        val dms = dmsVehicles[index]
                                        // Enqueues the upload only from the status-update
                                        // callback, after the chosen DMS is known.
                                        viewModel.setVehiclesUploading(ids, false) { _ ->
                                            UploadUseCase(requireContext(), ids, dmsId = dms.dmsId, dmsName = dms.name).enqueueUploadToPanelAndDms()
                                        }
                                    }.show()
                                }
                            } else {
                                // With exactly one DMS no picker is shown. That DMS is used
                                // directly.
                                val dms = dmsVehicles[0]
                                viewModel.updateVehicleStatus(ids, false)
                                UploadUseCase(requireContext(), ids, dmsId = dms.dmsId, dmsName = dms.name).enqueueUploadToPanelAndDms()
                            }
                        }
                    }
                    else {
                        showUncompletedVehicles(uncompletedVehicles)
                    }
                } catch (ex: Exception) {
                    showMessage(ex.message)
                } finally {
                    if (activity?.isDestroyed == false) progressDialog?.dismiss()
                }
            }
        }.show()
    }

//region: Lifecycle methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater without attaching to the container,
        // which the fragment manager does later.
        _binding = FragmentVehiclesBinding.inflate(layoutInflater)
        handler = Handler(Looper.getMainLooper())
        // The fragment itself handles pull-to-refresh through onRefresh.
        binding.swipeRefresh.setOnRefreshListener(this)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logDebug(logTag, "onViewCreated()")

        // Every text change restarts the debounce through scheduleSearch. The watcher is tied to
        // the fragment's lifecycle.
        textWatcher = object : TextWatcherExtended(lifecycle) {
            override fun afterTextChanged(editable: Editable) {
                val vin = editable.toString()
                scheduleSearch(vin, debounceDelay)
            }
        }.also { it.observe(binding.textInput) }

        val spanCount = resources.getInteger(R.integer.grid_span_count)
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // The adapter must exist before the observers below push users and lists into it.
        setupRecyclerAdapter()

        // Scoped to the fragment rather than its view, so the view model survives view recreation.
        viewModel = ViewModelProvider(this).get(VehiclesViewModel::class.java)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle is at least STARTED. The observers are bound
            // to the view lifecycle and stop when the view is destroyed.
            withStarted {
                viewModel.user.observe(viewLifecycleOwner, Observer { user: UserEntity? -> if (adapter != null) adapter!!.setUser(user) })
                viewModel.vehiclesList.observe(viewLifecycleOwner, Observer { vehicles: PagedList<VehicleWithFile> ->
                    if (!this@VehicleFragmentBase.isAdded) return@Observer
                    Logger.logDebug(logTag, "getVehiclesLiveData().observe() - count: " + vehicles.loadedCount)
                    // The empty state follows each list shown, as well as the loading flag below.
                    adapter?.submitList(vehicles) { showNoItems(view, viewModel.getVehicleResults().value == true) }
                })

                viewModel.getVehicleResults().observe(viewLifecycleOwner, Observer { queryRunning: Boolean? ->
                    if (!this@VehicleFragmentBase.isAdded) return@Observer
                    // The refresh indicator is looked up by id and skipped if it is absent. A null
                    // flag throws on the non-null assertion.
                    view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setRefreshing(queryRunning!!)
                    // With this and the submitList callback, the empty state is recomputed both
                    // when a list lands and when loading state changes.
                    showNoItems(view, queryRunning!!)
                })

                viewModel.vehiclesState.observe(viewLifecycleOwner, Observer { evt: Event<String?> ->
                    val msg = evt.getContentIfNotHandled()
                    // The event pattern delivers each message once, so redelivery after a
                    // configuration change does not show it again.
                    if (msg != null) showMessage(msg)
                })

                viewModel.loadNewVehiclesCount().observe(viewLifecycleOwner, Observer { evt: Event<Any?>? ->
                    @Suppress("UNCHECKED_CAST")
                    val newVehiclesCounts = evt?.getContentIfNotHandled() as List<NewVehicleCount>?
                    Logger.logDebug(logTag, "getNewVehiclesCount() - newVehiclesCounts.size: " + (newVehiclesCounts?.size ?: 0))
                    // A null or empty list of counts shows nothing.
                    if (newVehiclesCounts == null || newVehiclesCounts.isEmpty()) return@Observer
                    if (activity?.isDestroyed == false && isAdded) {
                        // Removes any previous sync dialog first so a new count replaces it rather
                        // than stacking.
                        dismissSyncDialog()

                        val syncDmsVehicleDialog = SyncDmsVehiclesDialog(newVehiclesCounts) {
                            // Confirming in the sync dialog reloads the list.
                            viewModel.refresh()
                        }
                        Logger.logDebug(logTag, "getNewVehiclesCount() - syncDmsVehicleDialog new value: $syncDmsVehicleDialog")
                        syncDmsVehicleDialog.show(childFragmentManager, SyncDmsVehiclesDialog.TAG)
                    }
                })
            }
        }
    }

    /**
     * The empty layout shows only when no query is running and the adapter has zero items.
     * Example: not running with 0 items gives VISIBLE, 3 items gives GONE, and a running query
     * always gives GONE.
     */
    private fun showNoItems(view: View, queryRunning: Boolean) {
        val visibility = if (!queryRunning && adapter != null) {
            if (adapter!!.itemCount == 0) View.VISIBLE else View.GONE
        } else View.GONE

        view.findViewById<View>(R.id.noItemsLayout).setVisibility(visibility)
    }

    /**
     * Dismisses the sync DMS vehicles dialog if it is present.
     */
    private fun dismissSyncDialog() {
        // Looks the dialog up by tag, so it is found even after the fragment manager restored it.
        val dialog = childFragmentManager.findFragmentByTag(SyncDmsVehiclesDialog.TAG)
        if (dialog is DialogFragment) {
            dialog.dismissAllowingStateLoss()
            Logger.logDebug(logTag, "getNewVehiclesCount() - syncDmsVehicleDialog dismissed - value: $dialog")
        }
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        // Pull-to-refresh is enabled only between onResume and onPause.
        binding.swipeRefresh.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        binding.swipeRefresh.isEnabled = false
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen always drops selection mode.
        adapter?.isSelectionMode = false
    }

    override fun onDestroyView() {
        Logger.logDebug(logTag, "onDestroyView()")

        // Released and cleared first, so late callbacks see a null adapter.
        adapter?.release()
        adapter = null

        dismissSyncDialog()

        progressDialog?.dismiss()
        progressDialog = null
        // The pending search is cancelled before the handler is cleared, since it cannot be
        // removed afterwards.
        val pending = pendingSearch
        if (pending != null) {
            handler?.removeCallbacks(pending)
        }

        handler = null
        // The binding is cleared last, just before super, after everything that might still touch
        // views.
        _binding = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        Logger.logDebug(logTag, "onRefresh()")
        // A refresh while selecting first exits selection mode.
        if (backPressedCallback.isEnabled) exitSelectionMode()
        val inputEditText = binding.textInput
        // Non-empty search text is cleared instead of refreshing, leaving the text watcher to
        // rerun the search. Only an already empty field calls refresh directly.
        if (inputEditText.getText() != null && inputEditText.text != null && inputEditText.text!!.length > 0) inputEditText.text?.clear()
        else viewModel.refresh()
    }

//endregion: Lifecycle methods
}
