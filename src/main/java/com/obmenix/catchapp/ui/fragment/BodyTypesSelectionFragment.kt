/*
 * Shows body types from BodyTypeViewModel in a three-column grid inside a cancelable dialog styled
 * with R.style.BottomSheet. The host passes a BodyTypeSelectionCallback through
 * setSelectionCallback, and the adapter receives it only when the view is built, so it must be set
 * before onViewCreated runs. The button reports the dismissal to that callback and then closes the
 * dialog.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.BodyViewTypesAdapter
import com.obmenix.catchapp.databinding.FragmentBodyTypeSelectionBinding
import com.obmenix.catchapp.network.model.vehicle.BodyType
import com.obmenix.catchapp.viewmodel.BodyTypeViewModel
import kotlinx.coroutines.launch

class BodyTypesSelectionFragment : DialogFragment() {
    private var _binding: FragmentBodyTypeSelectionBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!
    private var selectionCallback: BodyTypeSelectionCallback? = null

    companion object {
        val className: String = BodyTypesSelectionFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the dialog is built, so the bottom-sheet theme and the missing
        // title take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheet)
        super.onCreate(savedInstanceState)
        this.isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = FragmentBodyTypeSelectionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the callback means a recreated view gives the adapter null unless
        // setSelectionCallback is called again first.
        this.selectionCallback = null
        this._binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            selectionCallback?.onDialogDismissed(dialog)
            // Allowing state loss lets the close go through even after the host has saved its
            // state, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        val viewModel = ViewModelProvider(this)[BodyTypeViewModel::class.java]
        // The adapter holds the callback value from this moment, so a later setSelectionCallback
        // does not reach it.
        val adapter = BodyViewTypesAdapter(
            glide = Glide.with(this),
            selectionCallback = selectionCallback
        )
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.apply {
            setHasFixedSize(false)
            setLayoutManager(layoutManager)
            this.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emitted list replaces the grid's contents through submitList.
                viewModel.getBodyTypes().observe(viewLifecycleOwner) { adapter.submitList(it) }
            }
        }

    }

    fun setSelectionCallback(selectionCallback: BodyTypeSelectionCallback?) {
        this.selectionCallback = selectionCallback
    }

    interface BodyTypeSelectionCallback {
        fun onBodyTypeSelected(bodyType: BodyType)
        fun onDialogDismissed(dialog: DialogInterface?)
    }
}
