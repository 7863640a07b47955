/*
 * Edits one marker's title, description and type, and keeps the screen in sync with an
 * AddMarkerViewModel shared across the activity. onCreateView inflates the binding and attaches
 * listeners. Each listener copies the current marker with one field changed and passes it to
 * setMarker. onViewCreated reads the navigation arguments, sets up the cancel button, creates the
 * view model and spinner adapter, and observes LiveData so model changes flow back into the views.
 * The listeners read viewModel, which is assigned only inside onViewCreated, so they depend on
 * that having run before they fire.
 */
package com.obmenix.catchapp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.marker.MarkerAdapter
import com.obmenix.catchapp.databinding.FragmentMarkerDescriptionBinding
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.viewmodel.AddMarkerViewModel
import com.obmenix.catchapp.viewmodel.MarkerViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkerDescriptionFragment : BaseFragment() {

    private var binding : FragmentMarkerDescriptionBinding? = null
    /**
     * Throws IllegalStateException while binding is null, which is before onCreateView and after
     * onDestroyView.
     */
    private val requireBinding
        get() = checkNotNull(binding)

    private lateinit var viewModel : AddMarkerViewModel
    private var adapter : MarkerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMarkerDescriptionBinding.inflate(layoutInflater)

        requireBinding.nameInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // If markerLiveData holds null, the edit is dropped. When the observer calls setText,
            // this watcher fires again with the same title. The observer's equality check then
            // stops the loop: for a title of "Dent", the text already equals "Dent", so no second
            // setText happens.
            override fun afterTextChanged(text: Editable?) {
                viewModel.markerLiveData.value?.let { marker ->
                    viewModel.setMarker(marker.copy(title = text?.toString()))
                }
            }

        })

        requireBinding.descriptionInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                viewModel.markerLiveData.value?.let { marker ->
                    viewModel.setMarker(marker.copy(description = text?.toString()))
                }
            }

        })

        requireBinding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected row's serverKeyName, not its display text, becomes markerType. A
                // null item or a null marker leaves the model unchanged.
                adapter?.getItem(position)?.let{ item ->
                    viewModel.markerLiveData.value?.let { marker ->
                        viewModel.setMarker(marker.copy(markerType = item.serverKeyName))
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        return requireBinding.root
    }

    override fun onDestroyView() {
        // The spinner's listener and adapter are cleared while the binding still exists, because
        // requireBinding throws once binding is set to null.
        requireBinding.typeSpinner.onItemSelectedListener = null
        requireBinding.typeSpinner.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments?.let { MarkerDescriptionFragmentArgs.fromBundle(it) }

        // Inside run, isNewMarker, userId, vehicleId, imageId, position and marker resolve to the
        // argument fields. If the fragment has no arguments, none of this setup happens.
        args?.run {

            // The cancel button has two roles depending on whether the marker is new.
            requireBinding.cancelButton.let { button ->
                if(isNewMarker) {
                    // For a new marker, the button skips to the camera screen. The marker it
                    // passes is the navigation argument, not the edited copy in the view model.
                    button.setIconResource(R.drawable.vans_line_icon_new)
                    button.setText(R.string.generic_skip)
                    button.setOnClickListener {
                            navigateTo(
                                MarkerDescriptionFragmentDirections.actionToMarkerCameraFragment(
                                    userId,
                                    vehicleId,
                                    imageId,
                                    position,
                                    marker
                                )
                            )
                        }
                }
                else {
                    // For an existing marker, the button saves the view model's current marker and
                    // returns it to the calling activity.
                    button.setIconResource(R.drawable.camera_icon)
                    button.setText(R.string.generic_done)
                    button.setOnClickListener {
                        viewModel.markerLiveData.value?.let { marker ->
                            val progressDialog = ProgressDialog(requireContext())

                            // The task switches to Dispatchers.Main for every UI step, including
                            // dismissing the dialog and touching the activity.
                            progressDialog.showWithTask {
                                with(viewModel.saveMarker(marker)) {

                                    // A result type of 1 counts as success. The returned data is
                                    // cast to Parcelable and put in the result Intent under the
                                    // key "marker" before the activity finishes.
                                    if (type == 1)
                                        withContext(Dispatchers.Main) {
                                            requireActivity().let { activity ->

                                                activity.setResult(Activity.RESULT_OK, Intent().putExtra("marker", data as Parcelable))

                                                progressDialog.dismiss()

                                                requireActivity().finish()
                                            }
                                        }
                                    // A failed save closes the progress and stays, so the user can
                                    // save again.
                                    else withContext(Dispatchers.Main) { progressDialog.dismiss() }
                                }
                            }
                        }
                    }
                }
            }

            // Because the view model is scoped to the activity, every fragment of that activity
            // that asks for AddMarkerViewModel gets this same instance. The factory's ids and
            // marker only seed it when no instance exists yet.
            viewModel = ViewModelProvider(requireActivity(), MarkerViewModelFactory(userId, vehicleId, position, marker)).get(AddMarkerViewModel::class.java)

            adapter = MarkerAdapter(requireContext())
            requireBinding.typeSpinner.adapter = adapter

            // The appended " *" puts the asterisk at index length - 1, so the span from length - 1
            // to length colours only that character red.
            with(SpannableStringBuilder(getString(R.string.marker_maker_type_label) + " *")) {
                setSpan(ForegroundColorSpan(Color.RED), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireBinding.thirdTitleText.text = this
            }

            with(SpannableStringBuilder(getString(R.string.marker_description_label) + " *")) {
                setSpan(ForegroundColorSpan(Color.RED), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireBinding.secondTitleText.text = this
            }

            requireBinding.firstTitleText.setText(R.string.marker_title_label)

            // Edits live only in the view model, so the save button just closes the activity and
            // does not call saveMarker.
            requireBinding.deleteButton.setOnClickListener { invokeContainerActionOnUI() }
            requireBinding.saveButton.setOnClickListener { activity?.finish() }

            viewModel.markerLiveData.observe(viewLifecycleOwner) { marker ->

                Logger.logDebug(logTag, "SELECTED MARKER ${marker}")

                // The equality checks keep setText from firing when nothing changed, which would
                // loop through the watchers and also move the cursor.
                if (requireBinding.nameInput.text.toString() != marker?.title)
                    requireBinding.nameInput.setText(marker?.title)

                if (requireBinding.descriptionInput.text.toString() != marker?.description)
                    requireBinding.descriptionInput.setText(marker?.description)

                // findPosition maps the stored type key to a spinner index. If it returns null,
                // the selection stays as it is, and setSelection is skipped when the index already
                // matches.
                marker?.markerType?.let { adapter?.findPosition(it) }?.let { position ->

                    if (position != requireBinding.typeSpinner.selectedItemPosition)
                        requireBinding.typeSpinner.setSelection(position)
                }
            }

            // The view model decides when the cancel button is enabled, regardless of which role
            // it was given above.
            viewModel.nextEnabledLiveData.observe(viewLifecycleOwner) { enabled -> requireBinding.cancelButton.isEnabled = enabled }
        }
    }

}
