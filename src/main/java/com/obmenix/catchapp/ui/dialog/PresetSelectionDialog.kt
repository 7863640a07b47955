/*
 * Shows a list of camera presets for a profile, narrowed to one vehicle body type, and hands the
 * tapped preset to a callback before dismissing. The ids, the cancelable wish and the callback
 * arrive only through the second constructor and live in plain fields. Without a callback, as with
 * the no-argument constructor, the dialog dismisses itself as soon as its view exists. Presets
 * come from PresetViewModel LiveData. Each emission recomputes cancelability, filters by body type
 * and switches between the empty text and the list.
 */
package com.obmenix.catchapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.preset.PresetsAdapter
import com.obmenix.catchapp.databinding.FragmentPresetsBinding
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.viewmodel.PresetViewModel
import kotlinx.coroutines.launch

class PresetSelectionDialog : DialogFragment {

    private var profileId : String?= null
    private var bodyTypeId : String?= null
    /**
     * Only the caller's wish; the effective isCancelable is also true whenever the preset list is
     * null or empty.
     */
    private var cancelable = false
    private var callback : ResultCallback<CameraPresetEntity>? = null
    private var binding : FragmentPresetsBinding ?= null
    private var adapter : PresetsAdapter?= null
    private fun getBinding() = binding!!

    /**
     * Instances built through this constructor keep the defaults: null ids, not cancelable and no
     * callback; with no callback the dialog dismisses itself.
     */
    constructor() {

    }
    /**
     * These values are kept in fields, not in an arguments bundle. A dialog recreated through the
     * no-argument constructor therefore gets a null callback and dismisses itself in
     * onViewCreated.
     */
    constructor(
        profileId: String?,
        bodyTypeId: String?,
        cancelable: Boolean,
        callback: ResultCallback<CameraPresetEntity>?
    ) : this() {
        this.profileId = profileId
        this.bodyTypeId = bodyTypeId
        this.cancelable = cancelable
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentPresetsBinding.inflate(layoutInflater)

        return getBinding().root

    }

    override fun onDestroyView() {
        // Releases the adapter along with the view, so neither outlives the view.
        getBinding().presetsList.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing could receive a selection, so the dialog closes before building the list.
        if (callback == null) {
            dismissAllowingStateLoss()
            return
        }

        getBinding().includedTitle.titleView.setText(R.string.select_preset_apply);

        // This local shadows the callback field, which is why the click handler reaches the field
        // through the qualified this.
        val callback = object : RecyclerCallback<CameraPresetEntity> {
            override fun onItemClick(item: CameraPresetEntity, position: Int, view: View?) {
                this@PresetSelectionDialog.callback?.onResult(Result.success(item))
                // Dismisses only while the fragment's state is not yet saved; the result is
                // delivered either way.
                if (!isStateSaved)
                    dismissAllowingStateLoss()
            }
        }
        val adapter = PresetsAdapter(callback)
        this.adapter = adapter
        getBinding().presetsList.setAdapter(adapter)

        // The factory receives profileId, which may be null.
        val presetViewModel = ViewModelProvider(
            viewModelStore,
            PresetViewModel.Factory(profileId))[PresetViewModel::class.java]

        // withStarted is taken on the fragment's lifecycle. It suspends until the fragment is at
        // least STARTED, then registers the observer once within the view's coroutine scope.
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@PresetSelectionDialog.withStarted {
                presetViewModel.presetsLiveData.observe(this@PresetSelectionDialog.viewLifecycleOwner) {
                    // an empty preset list always leaves the dialog cancelable
                    this@PresetSelectionDialog.isCancelable = (it == null || it.isEmpty()) || this@PresetSelectionDialog.cancelable
                    // With no body type, only presets whose allowedVehicleBodyTypes is null or
                    // empty are kept. Otherwise the list is split on commas and matched exactly:
                    // "3,7" matches "7", but "3, 7" does not, because the piece is " 7". A null
                    // list gives an empty result.
                    var filteredPresets = (if (bodyTypeId == null)
                        it?.filter { it.allowedVehicleBodyTypes.isNullOrEmpty() }?.toList()
                    else it?.filter { preset ->
                        preset.allowedVehicleBodyTypes?.split(",")?.contains(bodyTypeId) == true
                    }?.toList()) ?: emptyList<CameraPresetEntity>()
                    if (filteredPresets.isNotEmpty()) {
                        getBinding().emptyText.visibility = View.GONE
                        getBinding().presetsList.visibility = View.VISIBLE
                        // Replaces the adapter's items with the filtered list.
                        this@PresetSelectionDialog.adapter?.apply {
                            setItems(filteredPresets)
                        }
                    }
                    else {
                        // The adapter keeps any earlier items; they are only hidden behind the
                        // empty text.
                        getBinding().emptyText.visibility = View.VISIBLE
                        getBinding().presetsList.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Exposes className as a static field for Java callers.
         */
        @JvmField
        val className = PresetSelectionDialog::class.java.getName()
    }
}
