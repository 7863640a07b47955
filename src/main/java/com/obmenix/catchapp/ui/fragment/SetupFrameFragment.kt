/*
 * Shows the targets of a preset in a list and lets the user pick a frame image for each one.
 * onViewCreated builds the adapter, reads the preset and profile ids from the arguments, gets the
 * activity-scoped view model and selects the preset. Once the view is resumed, it observes the
 * selected preset to fill the list, and the loading flag to swap the list with the waiting layout.
 * Tapping a target opens a frame dialog whose choice goes to updateFrameOnTarget. onDestroyView
 * undoes the selection, the callback and the binding.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.bumptech.glide.Glide
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.frame.FrameTargetsSetupAdapter
import com.obmenix.catchapp.databinding.FragmentFrameSetupBinding
import com.obmenix.catchapp.network.model.frame.Frame
import com.obmenix.catchapp.network.model.preset.Target
import com.obmenix.catchapp.ui.dialog.FrameImageDialog
import com.obmenix.catchapp.viewmodel.FrameSetupViewModel
import kotlinx.coroutines.launch

class SetupFrameFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: FragmentFrameSetupBinding? = null

    @Suppress("NOTHING_TO_INLINE")
    private inline fun requireBinding() = binding!!

    /**
     * Stays uninitialized when onViewCreated returns early for missing arguments, which is why
     * onDestroyView checks isInitialized.
     */
    private lateinit var viewModel: FrameSetupViewModel
    private var adapter: FrameTargetsSetupAdapter? = null
    override fun onDestroyView() {
        // The model belongs to the activity and outlives this view, so the selection is cleared
        // here instead of being left for the next instance.
        if (::viewModel.isInitialized) viewModel.selectPreset(null)
        adapter?.clearCallback()
        // Runs before binding is nulled, because requireBinding would throw afterwards.
        requireBinding().recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Drops clicks arriving after detach; the target is passed as the change payload so only that
     * row rebinds.
     */
    private fun onItemClicked(target: Target?, position: Int, view: View?) { if (!isAdded) return
        showFrameImageDialog(target)
        adapter?.notifyItemChanged(position, target)
    }

    private fun showFrameImageDialog(target: Target?) {
        // Any dialog already shown under this tag is closed first, so at most one is open;
        // allowing state loss avoids the exception dismiss throws after state is saved.
        childFragmentManager.findFragmentByTag(FrameImageDialog.TAG)?.run {
            this as DialogFragment
            dismissAllowingStateLoss()
        }

        // A null target only closes the existing dialog.
        if (target != null) {
            with(FrameImageDialog.newInstance()) {
                // The lambda captures the tapped target, so the frame picked in the dialog is
                // applied to it; the dialog's own position is ignored.
                setCallback(RecyclerCallback<Frame> { frame, position, _ ->
                    onFrameSelected(target, frame, position)
                })
                show(this@SetupFrameFragment.childFragmentManager, FrameImageDialog.TAG)
            }
        }
    }

    private fun onFrameSelected(target: Target, frame: Frame, position: Int) {
        Logger.logDebug(logTag, "SELECTED FRAME: $frame - SELECTED TARGET: $target")
        viewModel.updateFrameOnTarget(target, frame)
    }

    override fun getBottomNavigationVisibility(): Int { return View.GONE }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFrameSetupBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init recycler view
        adapter = FrameTargetsSetupAdapter(Glide.with(this), RecyclerCallback<Target> { target, position, itemView -> onItemClicked(target, position, itemView) })
        requireBinding().recyclerView.adapter = adapter

        // get preset and profile ids from the navigation arguments
        val args = arguments?.let { SetupFrameFragmentArgs.fromBundle(it) } ?: return
        val presetId = args.presetId
        val profileId = args.profileId

        // init view model
        viewModel = ViewModelProvider(
            requireActivity(),
            FrameSetupViewModel.ViewModelFactory(profileId)
        )[FrameSetupViewModel::class.java]

        viewModel.selectPreset(presetId)

        // Observers are registered only once the view lifecycle reaches RESUMED.
        viewLifecycleOwner.lifecycleScope.launch { withResumed {
            viewModel.selectedPreset.observe(viewLifecycleOwner) { preset ->
                requireBinding().subtitleText.text = preset?.name

                // A null preset or null target list leaves the current list unchanged.
                val data = preset?.targetsForFrames() ?: return@observe

                Logger.logDebug(logTag, "UPDATED TARGETS:\n${data.map { it.getAssignedFrame() }}")

                adapter?.submitList(data)
            }

            // While loading, the list is hidden and the waiting layout shows the processing text.
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    requireBinding().recyclerView.visibility = View.GONE
                    requireBinding().waitingLayout.root.visibility = View.VISIBLE
                    requireBinding().waitingLayout.statusText.setText(R.string.is_processing)
                } else {
                    requireBinding().waitingLayout.root.visibility = View.GONE
                    requireBinding().recyclerView.visibility = View.VISIBLE
                }
            }
        }}
    }
}
