/*
 * Shows a list of camera targets for one preset and profile and hands the tapped target back to
 * the caller. onViewCreated reads both ids from the arguments, builds a TargetsViewModel scoped to
 * this dialog and fills the adapter from its LiveData. A tap forwards the item to the callback set
 * through setCallback and then dismisses the dialog.
 */
package com.obmenix.catchapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.preset.TargetsAdapter
import com.obmenix.catchapp.databinding.DialogTargetsSelectionBinding
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.viewmodel.TargetsViewModel


class TargetSelectionDialog() : DialogFragment() {

    private var callback: RecyclerCallback<CameraTargetEntity>? = null

    private var binding: DialogTargetsSelectionBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView sets the binding to null.
     */
    private val requireBinding get() = binding!!

    /**
     * The callback is cleared in onDestroyView, so it has to be set again for each new view.
     */
    fun setCallback(callback: RecyclerCallback<CameraTargetEntity>) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTargetsSelectionBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        callback = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presetId = arguments?.getString("presetId")
        val profileId = arguments?.getString("profileId")

        // If either id is missing, no adapter is attached and the list stays empty.
        if (presetId != null && profileId != null) {
            // Using this dialog's own viewModelStore ties the ViewModel's life to the dialog, not
            // to its host.
            val targetsViewModel =
                ViewModelProvider(
                    viewModelStore,
                    TargetsViewModel.TargetsViewModelFactory(presetId, profileId)
                )[TargetsViewModel::class.java]

            val adapter = TargetsAdapter(
                Glide.with(this)
            ) { item, position, view ->
                handleItemClick(item, position, view)
            }

            requireBinding.vehiclesList.adapter = adapter

            targetsViewModel.targetsLiveData.observe(viewLifecycleOwner) {
                // The cast is unchecked, so the list's element type is not verified here.
                @Suppress("UNCHECKED_CAST")
                adapter.setItems(it as List<CameraTargetEntity>?)
            }
        }
    }

    private fun handleItemClick(item: CameraTargetEntity, position: Int, view: View?) {
        // The callback runs before the dismiss so it still receives the item while this dialog is
        // showing.
        callback?.onItemClick(item, position, view)
        dismissAllowingStateLoss()
    }
}
