/*
 * Shows a list of fillable items, lets the user enter their values and saves them. It builds a
 * FillableViewModel from the userId, vehicleId and targetId arguments. It observes that view
 * model's results to drive the progress indicator, the list, the empty-list message and the save
 * button, and passes the sorted items to a FillableAdapter. Saving checks the required items,
 * calls setFillableValues on the IO dispatcher, then shows a confirmation dialog whose OK sends a
 * tracking event and runs the container action; cancel runs that action at once.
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
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.fillableImage.FillableAdapter
import com.obmenix.catchapp.databinding.FragmentFillableImageSetupBinding
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.util.ViewExtensions.applyVisibility
import com.obmenix.catchapp.viewmodel.FillableViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FillableImageSetupFragment : BaseFragment() {

    private var binding: FragmentFillableImageSetupBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because binding is null.
     */
    private val fillableImageSetupBinding get() = binding!!

    private lateinit var viewModel: FillableViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFillableImageSetupBinding.inflate(layoutInflater, container, false)
        return fillableImageSetupBinding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding can still be read, since the accessor throws once
        // binding is set to null.
        fillableImageSetupBinding.recycler.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = FillableAdapter()

        // If arguments are missing, viewModel is never set and the later getResults call throws;
        // if any of the three keys is missing, the !! throws here.
        arguments?.let {
            val userId = it.getString("userId")!!
            val vehicleId = it.getString("vehicleId")!!
            val targetId = it.getString("targetId")!!

            val factory = FillableViewModel.FillableFactory(userId, vehicleId, targetId)
            // The view model is kept in this fragment's store, so a later view of the same
            // fragment gets the existing instance and the factory arguments only matter when it is
            // first created.
            viewModel = ViewModelProvider(viewModelStore, factory)[FillableViewModel::class.java]
        }

        with(fillableImageSetupBinding) {
            secondButton.setOnClickListener { onSaveClick(adapter) }
            firstButton.setOnClickListener { onCancelClick() }
            recycler.adapter = adapter
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getResults().observe(viewLifecycleOwner) { results ->
                    showProgress(results.isLoading)
                    if (results.isSuccess) {
                        // A successful result is expected to carry non-null data; the !! throws
                        // otherwise.
                        fillableImageSetupBinding.recycler.applyVisibility(results.data!!.isNotEmpty())
                        fillableImageSetupBinding.tvNoItemsMessage.applyVisibility(
                            results.data.isNullOrEmpty()
                        )
                        fillableImageSetupBinding.secondButton.isEnabled =
                            results.data.isNotEmpty()
                        val sortedResult =
                            results.data.sortedBy { it.required }.sortedBy { it.key }
                        adapter.submitList(sortedResult)
                    }
                    if (results.isError) {
                        showMessage(results.message)
                    }
                }
            }
        }
    }

    private fun onSaveClick(adapter: FillableAdapter) {
        val adapterList = adapter.currentList
        if (adapterList.isNotEmpty()) {
            // Any required item whose value is null or empty blocks the save.
            if (adapterList.any { it.required && it.value.isNullOrEmpty() }) {
                showMessage(getString(R.string.msg_fillable_error))
                return
            }
            // setFillableValues runs off the main thread, and the dialog and messages are shown
            // back on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                val result = viewModel.setFillableValues(adapter.currentList)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        ConfirmationDialog(
                            context = requireContext(),
                            title = getString(R.string.title_fillable),
                            question = getString(R.string.msg_fillable_success),
                            positiveButtonText = getString(R.string.btn_ok),
                            negativeButtonText = null,
                            positiveCallback = {
                                Trackers.actionTracker.send(
                                    Bundle().apply {
                                        putString("name", "fillable_image_saved")
                                        putString("user_id", viewModel.getUserId())
                                        putString("target_id", viewModel.getTargetId())
                                        putString("vehicle_id", viewModel.getVehicleId())
                                    }
                                )
                                invokeContainerActionOnUI()
                            }
                        ).apply {
                            // The dialog cannot be dismissed, so pressing OK is the only way on,
                            // and that is what sends the tracking event and leaves the screen.
                            setCancelable(false)
                            show()
                        }
                    } else {
                        showMessage(result.message)
                    }
                }
            }
        } else {
            // An empty list gets the same error message as a missing required value.
            showMessage(getString(R.string.msg_fillable_error))
        }

    }

    private fun onCancelClick() {
        // Runs the same container action as after a successful save, without saving anything.
        invokeContainerActionOnUI()
    }

}
