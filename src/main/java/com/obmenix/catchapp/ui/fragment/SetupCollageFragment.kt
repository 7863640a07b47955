/*
 * Runs a screen where the user picks a collage for a camera preset, assigns a camera target to
 * each collage position, fills in required texts and saves the result. The view model's LiveData
 * streams feed three adapters through observers. Collage clicks call setSelectedCollage. Position
 * clicks open a TargetSelectionDialog whose callback calls updatePosition, and the changed list
 * comes back through positionPreviews. Saving validates what the adapters currently hold before
 * calling viewModel.saveCollage behind a progress dialog. The binding and adapters exist only
 * between onCreateView and onDestroyView.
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
import com.bumptech.glide.Glide
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.collage.CollagePositionPreviewAdapter
import com.obmenix.catchapp.adapter.collage.CollageSetupAdapter
import com.obmenix.catchapp.adapter.collage.CollageTextPreviewAdapter
import com.obmenix.catchapp.databinding.FragmentSetupCollageBinding
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.CollageEntity
import com.obmenix.catchapp.db.relation.CollagePositionPreview
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.ui.dialog.TargetSelectionDialog
import com.obmenix.catchapp.viewmodel.CollageSetupViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupCollageFragment : BaseFragment() {
    private lateinit var viewModel: CollageSetupViewModel
    /**
     * Nullable so onDestroyView can release the view; requireBinding turns any access outside the
     * view's lifetime into a NullPointerException.
     */
    private var binding: FragmentSetupCollageBinding? = null
    private var collageAdapter: CollageSetupAdapter? = null
    private var positionPreviewAdapter: CollagePositionPreviewAdapter? = null
    private var textPreviewAdapter: CollageTextPreviewAdapter? = null
    private var progressDialog: ProgressDialog? = null

    override fun getBottomNavigationVisibility(): Int = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSetupCollageBinding.inflate(layoutInflater).let {
        binding = it
        // The save listener is set here and removed again in onDestroyView.
        it.button.setOnClickListener(::onSaveClick)
        it.root
    }

    override fun onDestroyView() {
        // Teardown order matters: every requireBinding call has to run before binding is set to
        // null at the end, or it would throw.
        positionPreviewAdapter?.clearCallback()
        collageAdapter?.clearCallback()

        textPreviewAdapter = null
        requireBinding().recyclerView2.adapter = null
        requireBinding().recyclerView.adapter = null
        requireBinding().recyclerView3.adapter = null
        requireBinding().button.setOnClickListener(null)
        // The dialog is only dismissed while the hosting activity is still alive.
        if (activity?.isDestroyed == false) {
            progressDialog?.dismiss()
        }
        progressDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing or unparsable arguments return early, so no view model is created, no adapters
        // are attached and nothing is observed.
        val args = SetupCollageFragmentArgs.fromBundle(arguments ?: return) ?: return

        // The factory passes presetId and profileId, and the provider keeps one instance per
        // viewModelStore for reuse after the view is recreated.
        viewModel = ViewModelProvider(
            viewModelStore,
            CollageSetupViewModel.CollageSetupViewModelFactory(
                args.presetId,
                args.profileId
            )
        ).get(CollageSetupViewModel::class.java)

        collageAdapter = CollageSetupAdapter(
            Glide.with(this@SetupCollageFragment),
            ::onCollageClick
        )

        positionPreviewAdapter = CollagePositionPreviewAdapter(
            Glide.with(this@SetupCollageFragment),
            ::onPositionPreviewClick
        )

        textPreviewAdapter = CollageTextPreviewAdapter()

        with(requireBinding()) {
            recyclerView.adapter = collageAdapter
            recyclerView2.adapter = positionPreviewAdapter
            recyclerView3.adapter = textPreviewAdapter


            // This block runs again every time the view returns to RESUMED, so the old observers
            // are removed first to avoid duplicate registrations; re-observing redelivers each
            // stream's current value.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.selectedPreset.removeObservers(viewLifecycleOwner)
                    viewModel.collagesLiveData.removeObservers(viewLifecycleOwner)
                    viewModel.selectedCollage.removeObservers(viewLifecycleOwner)
                    viewModel.positionPreviews.removeObservers(viewLifecycleOwner)
                    viewModel.textPreviews.removeObservers(viewLifecycleOwner)
                    viewModel.selectedPreset.observe(viewLifecycleOwner, ::applyPresetName)
                    viewModel.collagesLiveData.observe(viewLifecycleOwner, ::handleCollagesResult)
                    viewModel.selectedCollage.observe(viewLifecycleOwner, ::updateCollageSelection)
                    viewModel.positionPreviews.observe(
                        viewLifecycleOwner,
                        ::refreshPreviewAdapter
                    )
                    viewModel.textPreviews.observe(viewLifecycleOwner) {
                        textPreviewAdapter?.submitList(it)
                    }
                }
            }
        }
    }

    private fun onSaveClick(view: View?) {
        saveCollage()
    }

    private fun onCollageClick(
        collage: CollageEntity?,
        position: Int,
        view: View?
    ) {
        Logger.logDebug(logTag, "onItemClick() - item: $collage")
        // The callback's nullable collage is forced non-null before it is passed on.
        viewModel.setSelectedCollage(collage!!)
    }

    private fun onPositionPreviewClick(
        item: CollagePositionPreview,
        position: Int,
        view: View?
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            showTargetSelectionDialog(
                item,
                viewModel.presetId
            )
        }
    }

    /**
     * The dialog receives presetId and profileId through its arguments, and its callback carries
     * the clicked item so the chosen target is applied to that position.
     */
    private fun showTargetSelectionDialog(item: CollagePositionPreview, presetId: String?) {
        TargetSelectionDialog().apply {
            arguments = Bundle().apply {
                putString("presetId", presetId)
                putString("profileId", viewModel.profileId)
            }
            setCallback { target: CameraTargetEntity, position: Int, view: View? ->
                onTargetSelected(item, target, position, view)
            }
        }.also {
            // It is not shown if the fragment is no longer added to its host.
            if (isAdded) it.show(childFragmentManager, logTag)
        }
    }

    private fun onTargetSelected(
        item: CollagePositionPreview,
        target: CameraTargetEntity,
        position: Int,
        view: View?
    ) {
        Logger.logDebug(logTag, "onTargetChanged: $target")
        // The updated previews come back through the positionPreviews observer, which is
        // refreshPreviewAdapter.
        viewModel.updatePosition(
            item,
            target
        )
    }

    private fun saveCollage() {
        val adapter = positionPreviewAdapter ?: return
        val textAdapter = textPreviewAdapter ?: return
        // Null adapter lists count as empty, so both checks pass and saveCollage receives empty
        // lists.
        val items = adapter.items ?: emptyList()
        val previews = textAdapter.previews ?: emptyList()

        // Every preview needs an assigned position
        if (items.any { it.position == 0 }) {
            // A position of 0 marks an item with no position chosen yet.
            showSnackbar(getString(R.string.collage_validation_incomplete_positions), requireBinding().button)
            return
        }

        // Positions [1, 2, 2] group into {1: 1 item, 2: 2 items}, and the group of 2 fails the
        // check.
        val duplicatePositions = items.groupBy { it.position }.values.any { it.size > 1 }
        if (duplicatePositions) {
            showSnackbar(getString(R.string.collage_validation_duplicate_positions), requireBinding().button)
            return
        }

        // Key names of required texts that are still empty
        val missingTextPreviews = previews
            .filter { it.isRequired && it.value.isNullOrEmpty() }
            .map { it.keyName }

        // With missing keys "title" and "date", the message reads
        // "<collage_validation_name_empty>: title, date".
        if (missingTextPreviews.isNotEmpty()) {
            showSnackbar(
                getString(R.string.collage_validation_name_empty) +
                        ": " +
                        missingTextPreviews.joinToString(", "),
                requireBinding().button
            )
            return
        }

        // The dialog is stored so onDestroyView can also dismiss it. Snackbars use binding?.
        // because the view may be destroyed before the task ends.
        ProgressDialog(requireContext()).also { progressDialog = it }.showWithTask {
            try {
                viewModel.saveCollage(
                    items,
                    previews
                )
                binding?.button?.let {
                    showSnackbar(
                        message = getString(R.string.message_picture_created),
                        anchorView = it
                    )
                }
            } catch (e: Exception) {
                Logger.logInfo(logTag, e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
                binding?.button?.let {
                    showSnackbar(
                        message = e.message,
                        anchorView = it
                    )
                }
            } finally {
                // The finally block dismisses the dialog and runs the container action whether the
                // save succeeded or threw.
                if (activity?.isDestroyed == false)
                    progressDialog?.dismiss()

                invokeContainerActionOnUI()
            }
        }
    }

    private fun applyPresetName(preset: CameraPresetEntity?) {
        requireBinding().textView3.text = preset?.name
    }

    private fun handleCollagesResult(result: Result<*>) {
        // A type of 1 carries data and -1 carries an error code; any other type only updates the
        // progress indicator through isLoading.
        if (result.type == 1) {
            @Suppress("UNCHECKED_CAST")
            var collages = result.data as List<CollageEntity>
            // Only entries whose type is "collage" reach the list.
            collages = collages.filter { it.type == "collage" }
            collageAdapter?.submitList(collages)
        } else if (result.type == -1) {
            // The error message is skipped while the fragment has no context.
            context?.run { showMessage(StatusCode.getMessage(result.errorCode)) }
        }
        showProgress(result.isLoading)
    }

    private fun updateCollageSelection(collage: CollageEntity?) {
        // "0" stands for no selection here, for both the adapter highlight and the hidden
        // textView2.
        val collageId = collage?.id ?: "0"
        collageAdapter?.setSelectedId(collageId)
        with(requireBinding()) {
            textView2.visibility = if (collageId == "0") View.GONE else View.VISIBLE

            // A null collage also fails this test, so both preview lists stay hidden until a
            // "collage"-type entry is selected.
            if (collage?.type != "collage") {
                recyclerView2.visibility = View.GONE
                recyclerView3.visibility = View.GONE
            } else {
                recyclerView2.visibility = View.VISIBLE
                recyclerView3.visibility = View.VISIBLE
            }
        }
    }

    private fun refreshPreviewAdapter(previews: List<CollagePositionPreview>?) {
        Logger.logDebug(logTag, "onCollagePositionPreviewsLiveData: $previews")
        positionPreviewAdapter?.apply {
            // The commit callback forces a full rebind after diffing, so rows redraw even when
            // DiffUtil sees no change.
            submitList(previews) {
                positionPreviewAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun requireBinding(): FragmentSetupCollageBinding = binding!!
}
