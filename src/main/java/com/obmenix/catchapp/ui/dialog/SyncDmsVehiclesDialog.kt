/*
 * Shows a non-cancellable alert dialog listing new vehicle counts and runs a DMS vehicle sync
 * whenever a row is tapped. The list and result callback come in through the secondary
 * constructor, and onCreateDialog inflates the binding and attaches the adapter. Each tap calls
 * the repository on the IO dispatcher, writes the outcome into the tapped item's status and
 * redraws that row on the main thread. onDestroyView clears the adapter callback and the binding.
 */
package com.obmenix.catchapp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.dms.SyncDmsVehiclesAdapter
import com.obmenix.catchapp.databinding.DialogSyncDmsVehiclesBinding
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.vehicle.NewVehicleCount
import com.obmenix.catchapp.repository.DmsRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists vehicle counts and syncs on row tap. Status becomes 3 on success and 2 on failure. Built
 * through the secondary constructor it cannot be cancelled by back or outside touch.
 */
class SyncDmsVehiclesDialog() : DialogFragment() {

    companion object {
        /**
         * Holds the fully qualified class name of this dialog.
         */
        val TAG = SyncDmsVehiclesDialog::class.java.name
    }

    private var callback: ResultCallback<Boolean>? = null
    private var newVehicleCounts: List<NewVehicleCount> = ArrayList()

    private val repository: DmsRepository = ServiceLocator.getInstance().dmsRepository

    private var binding: DialogSyncDmsVehiclesBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the binding or after onDestroyView clears it.
     */
    private val requireBinding get() = binding!!
    private var adapter: SyncDmsVehiclesAdapter? = null

    /**
     * Only this constructor fills the list and callback. A no-arg construction leaves an empty
     * list and a null callback, and such a dialog dismisses itself.
     */
    constructor(
        newVehicleCounts: List<NewVehicleCount>,
        callback: ResultCallback<Boolean>?
    ) : this() {
        this.newVehicleCounts = newVehicleCounts

        this.callback = callback
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null callback means the list was never supplied, so the dialog dismisses itself and
        // returns a plain default dialog instead of building the list.
        if (callback == null) {
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogSyncDmsVehiclesBinding.inflate(layoutInflater)
        builder.setTitle(R.string.sync_vehicle_to_carpark)
        requireBinding.vehiclesList.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        builder.setView(requireBinding.root)
        // The isStateSaved check keeps a dismiss from running after the host has saved its state.
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            if (!isStateSaved) {
                dismissAllowingStateLoss()
            }
        }

        setupRecyclerView(requireBinding.root)
        return builder.create()
    }

    private fun setupRecyclerView(root: View) {
        adapter = SyncDmsVehiclesAdapter(object : RecyclerCallback<NewVehicleCount> {
            override fun onItemClick(item: NewVehicleCount, position: Int, view: View?) {
                // Redraws the tapped row once before the sync starts, using the item as the change
                // payload.
                adapter?.notifyItemChanged(position, item)

                // Running in lifecycleScope cancels an unfinished sync when the dialog's lifecycle
                // ends.
                lifecycleScope.launch(Dispatchers.IO) {
                    val statusCode = repository.syncDmsVehicles()
                    // Only types 1 and -1 change the status, so any other type leaves the item as
                    // it was and just redraws the row.
                    if (statusCode.type == 1) {
                        item.status = 3
                        // The success result is delivered on the IO dispatcher thread, not the
                        // main thread.
                        callback?.onResult(Result.success(true))
                    } else if (statusCode.type == -1) {
                        item.status = 2
                        // A Toast must be shown from the main thread, so the failure message
                        // switches dispatchers first.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                StatusCode.getMessage(statusCode),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    // The second redraw shows the status just written, for example 3 after a type
                    // 1 response.
                    withContext(Dispatchers.Main) {
                        adapter?.notifyItemChanged(position, item)
                    }
                }
            }
        })

        requireBinding.vehiclesList.adapter = adapter
        adapter?.submitList(newVehicleCounts)
    }

    override fun onDestroyView() {
        // Detaches the row click callback before the binding is dropped.
        adapter?.clearCallback()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view)
    }
}
