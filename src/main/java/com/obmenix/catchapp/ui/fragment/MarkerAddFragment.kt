/*
 * Shows a local image in a marker view and lets the user place or move a marker on it, then
 * continue to the description screen. Navigation arguments are read first and feed both an
 * activity-scoped AddMarkerViewModel and the onward action. The view model's marker LiveData
 * drives what is drawn, and each drop on the image writes new coordinates back through setMarker.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.obmenix.catchapp.ui.fragment

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentAddMarkerBinding
import com.obmenix.catchapp.viewmodel.AddMarkerViewModel
import com.obmenix.catchapp.viewmodel.MarkerViewModelFactory
import eu.brrm.image_marker.Marker
import eu.brrm.image_marker.MarkerImageView

class MarkerAddFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView, so requireBinding throws if it is called while no view exists.
     */
    private var binding: FragmentAddMarkerBinding? = null

    private fun requireBinding(): FragmentAddMarkerBinding = binding!!

    private lateinit var viewModel: AddMarkerViewModel

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddMarkerBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstance: Bundle?
    ) {
        super.onViewCreated(view, savedInstance)
        // With no arguments bundle, setup stops here; fromBundle throws if a required key is
        // missing.
        val params = arguments?.let { MarkerAddFragmentArgs.fromBundle(it) } ?: return

        // A marker passed in means an existing marker is being edited, so the title shows the
        // update text.
        if (params.marker != null) {
            requireBinding().textView2.setText(getString(R.string.update_marker))
        }

        // The model is scoped to the activity, so the factory's arguments apply only when that
        // activity has no AddMarkerViewModel yet; after that, the existing instance is reused.
        viewModel = ViewModelProvider(
            requireActivity(),
            MarkerViewModelFactory(
                userId = params.userId,
                vehicleId = params.vehicleId,
                position = params.position,
                markerEntity = params.marker
            )
        ).get(AddMarkerViewModel::class.java)

        // Both caches are skipped, so the file at localPath is read again on every load and edits
        // saved to the same path show up.
        Glide.with(requireBinding().markerImage)
            .load(params.localPath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(requireBinding().markerImage)

        requireBinding().materialButton.setOnClickListener {
            invokeContainerActionOnUI()
        }

        // The same identifiers are passed on, but localPath is not part of this action.
        requireBinding().materialButton2.setOnClickListener {
            navigateTo(
                MarkerAddFragmentDirections.actionAddMarkerFragmentToMarkerDescriptionFragment(
                    userId = params.userId,
                    vehicleId = params.vehicleId,
                    imageId = params.imageId,
                    position = params.position,
                    isNewMarker = params.isNewMarker,
                    marker = params.marker
                )
            )
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; null
        // values are only logged.
        viewModel.markerLiveData.observe(viewLifecycleOwner) {
            Logger.logDebug(
                logTag,
                "SELECTED MARKER $it"
            )
            if (null != it) {
                // Each non-null emission adds a Marker keyed by the entity's localId at its stored
                // posX and posY.
                requireBinding().markerImage.addMarker(
                    Marker(
                        it.localId,
                        PointF(it.posX, it.posY),
                        50F,
                        Marker.Status.NEW
                    )
                )
            }
        }

        requireBinding().markerImage.setMarkerEvent(object : MarkerImageView.MarkerEvent {
            override fun onMarkerDropped(
                x: Float,
                y: Float,
                marker: Marker
            ) {
                // Store the dropped position on the currently selected marker
                viewModel.markerLiveData.value?.copy(posX = x, posY = y)?.let {
                    // When no marker is selected, the value is null and the drop changes nothing.
                    viewModel.setMarker(it)
                }
            }

        })
    }

}
