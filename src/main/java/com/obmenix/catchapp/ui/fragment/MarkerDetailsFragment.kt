/*
 * Shows one marker's title, description, type and image, and lets the user close, delete or edit
 * it. onCreateView inflates the binding. onViewCreated then parses MarkerDetailsFragmentArgs,
 * obtains the activity-scoped AddMarkerViewModel and wires the buttons. The markerLiveData
 * observer keeps the views in step with the current marker. onDestroyView drops the binding, so
 * requireBinding may only be used between those callbacks.
 */
package com.obmenix.catchapp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.databinding.FragmentMarkerDetailsBinding
import com.obmenix.catchapp.viewmodel.AddMarkerViewModel
import com.obmenix.catchapp.viewmodel.MarkerViewModelFactory

class MarkerDetailsFragment : BaseFragment() {
    private lateinit var args: MarkerDetailsFragmentArgs
    private var binding: FragmentMarkerDetailsBinding? = null
    private lateinit var viewModel: AddMarkerViewModel
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val requireBinding: FragmentMarkerDetailsBinding get() = binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.logDebug(logTag, "onCreateView()")
        binding = FragmentMarkerDetailsBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Clearing the binding releases the destroyed view hierarchy. The observer is tied to
        // viewLifecycleOwner, so it stops before it could reach a null binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logDebug(logTag, "onViewCreated()")
        // If the fragment has no arguments bundle, nothing below runs: there is no view model, no
        // click listener and no observer.
        arguments?.let { MarkerDetailsFragmentArgs.fromBundle(it) }?.also { args ->
            this.args = args
            // Scoping to the activity shares one AddMarkerViewModel with the other fragments of
            // that activity. The factory and its arguments only take effect when no instance
            // exists yet.
            viewModel = ViewModelProvider(
                requireActivity(),
                MarkerViewModelFactory(
                    args.userId,
                    args.vehicleId,
                    args.position,
                    args.marker
                )
            )[AddMarkerViewModel::class.java]

            requireBinding.apply {
                btnClose.setOnClickListener {
                    closeActivity()
                }
                deleteButton.setOnClickListener {
                    viewModel.deleteMarker()
                }
                modifyButton.setOnClickListener {
                    // The edit screen receives this fragment's own arguments, including
                    // args.marker, not the latest value seen by the observer.
                    navigateTo(
                        MarkerDetailsFragmentDirections.actionToAddMarker(
                            args.userId,
                            args.vehicleId,
                            args.imageId,
                            args.localPath,
                            args.position,
                            args.isNewMarker,
                            args.marker
                        )
                    )
                }
            }
            viewModel.markerLiveData.observe(viewLifecycleOwner) { marker ->
                Logger.logDebug(logTag, "selectedMarkerLiveData $marker")
                when (marker) {
                    // no marker left: finish the host activity with a success result
                    null -> {
                        requireActivity().setResult(Activity.RESULT_OK, Intent())
                        requireActivity().finish()
                    }
                    else -> requireBinding.apply {
                        tvMarkerName.text = marker.title
                        tvDescription.text = marker.description
                        tvMarkerType.text = marker.markerType
                        // Both caches are skipped, so the image is decoded from localImagePath on
                        // every load and a file rewritten at the same path shows its current
                        // content.
                        Glide.with(ivMarkerImage)
                            .load(marker.localImagePath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivMarkerImage)
                    }
                }
            }
        }
    }

}
