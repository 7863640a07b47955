/*
 * Shows a dialog that lists the presets of one profile with multiple selection and reports back
 * through a caller-supplied callback. newInstance stores the profile id in the arguments, and
 * onViewCreated reads it to build a PresetSelectionViewModel whose preset list feeds the adapter.
 * The first button reports an error result and the second reports the adapter's selected ids as
 * success; both then dismiss. The callback lives only in a field set by setCallback, not in the
 * arguments.
 */
package com.obmenix.catchapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.MultiProfileSelectionAdapter
import com.obmenix.catchapp.databinding.DialogMultiPresetSelectionBinding
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.viewmodel.PresetSelectionViewModel

class MultiProfileSelectionDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that span.
     */
    private var binding: DialogMultiPresetSelectionBinding? = null
    private var callback: ResultCallback<*>? = null

    private fun getBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DialogMultiPresetSelectionBinding.inflate(layoutInflater)

        getBinding().secondButton.setText(R.string.select_profiles_apply)

        return getBinding().getRoot()

    }

    override fun onDestroyView() {

        // Detaches the adapter before the binding is dropped, so the destroyed list no longer
        // holds the adapter created in onViewCreated.
        getBinding().presetsList.adapter = null
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a profileId argument the view stays empty, with no adapter and no button
        // listeners.
        val profileId = arguments?.getString("profileId") ?: return
        // Scoped to this dialog's own viewModelStore, with the factory receiving the profile id.
        val viewModel = ViewModelProvider(
            viewModelStore,
            PresetSelectionViewModel.FactoryVM(profileId)
        )[PresetSelectionViewModel::class.java]

        val adapter = MultiProfileSelectionAdapter()
        getBinding().presetsList.adapter = adapter
        getBinding().presetsList.visibility = View.VISIBLE

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.getPresets().observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        getBinding().firstButton.setOnClickListener {
            // Reports an error result rather than success, so the caller can tell this button
            // apart from apply.
            callback?.onResult(Result.errorWithCode<Any>(0))
            dismissAllowingStateLoss()
        }

        getBinding().secondButton.setOnClickListener {
            val selectedIds = adapter.getSelectedIds()
            callback?.onResult(Result.success(selectedIds))
            dismissAllowingStateLoss()
        }
    }

    fun setCallback(callback: ResultCallback<*>?) {
        this.callback = callback
    }

    companion object {
        val className: String = MultiProfileSelectionDialog::class.java.getName()

        fun newInstance(profileId: String?) = MultiProfileSelectionDialog().apply {
            val args = Bundle()
            args.putString("profileId", profileId)
            this.arguments = args
        }
    }
}
