/*
 * Shows a dialog with a three-column grid of license plate images loaded through
 * LicensePlatesViewModel, and passes the tapped image to the RecyclerCallback given to the
 * constructor. The view is inflated in onCreateView, wired in setUpViews from onViewCreated and
 * released in onDestroyView, so binding is non-null only between those calls. Each LiveData result
 * sets the progress bar, then fills the grid, shows a no-data warning and closes, or shows an
 * error toast.
 */
package com.obmenix.catchapp.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.plate.LicensePlatesAdapter
import com.obmenix.catchapp.databinding.DialogUserBackgroundsBinding
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.viewmodel.LicensePlatesViewModel

class LicensePlateImageDialog : DialogFragment {

    companion object {
        @JvmField
        val TAG: String = LicensePlateImageDialog::class.java.name
    }

    private var binding: DialogUserBackgroundsBinding? = null

    private var callback: RecyclerCallback<LicensePlateImageEntity>? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null outside
     * that span.
     */
    private fun requireBinding() = binding!!

    private var adapter: LicensePlatesAdapter? = null

    /**
     * The callback is held only in this field, not in fragment arguments; with the no-arg
     * constructor it stays null and a tap only closes the dialog.
     */
    public constructor(callback: RecyclerCallback<LicensePlateImageEntity>) : super() {
        this.callback = callback
    }

    constructor() : super()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUserBackgroundsBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    private fun setUpViews() {
        requireBinding().included.titleView.setText(R.string.license_plates)
        val viewModel = ViewModelProvider(this)[LicensePlatesViewModel::class.java]
        adapter = LicensePlatesAdapter(Glide.with(this),
            object : RecyclerCallback<LicensePlateImageEntity> {
                override fun onItemClick(clicked: LicensePlateImageEntity, position: Int, view: View?) {
                    // Forwards the item and position but passes null as the view.
                    callback?.onItemClick(clicked, position, null)
                    // Skips the dismiss once state is saved, so a tap after onSaveInstanceState
                    // leaves the dialog open.
                    if (!isStateSaved) {
                        dismissAllowingStateLoss()
                    }
                }

            }
        )
        requireBinding().recyclerView.layoutManager = GridLayoutManager(context, 3, (RecyclerView.VERTICAL), false)
        requireBinding().recyclerView.adapter = adapter

        viewModel.licensePlateLiveData.observe(viewLifecycleOwner) { result ->
            requireBinding().progressBar.visibility =
                if (result.isLoading) View.VISIBLE else View.GONE

            // Results whose type is neither 1 nor -1 only update the progress bar.
            when (result.type) {
                1 -> {
                    @Suppress("unchecked_cast")
                    if (showNoImageDialogIfEmpty(result.data as List<LicensePlateImageEntity>?)) {
                        dismissAllowingStateLoss()
                        // Returning here leaves the adapter list unchanged, since the dialog is
                        // already closing.
                        return@observe
                    }
                    @Suppress("unchecked_cast")
                    adapter?.submitList(result.data as List<LicensePlateImageEntity>?)
                }

                -1 -> {

                    // The text comes from StatusCode.getMessage for the result's errorCode.
                    Toast.makeText(
                        this@LicensePlateImageDialog.context,
                        StatusCode.getMessage(result.errorCode), Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    private fun showNoImageDialogIfEmpty(images: List<LicensePlateImageEntity>?): Boolean {
        // True for an empty list, or for a single entry whose id equals "no_image" ignoring case;
        // e.g. one item with id "NO_IMAGE" counts as no data.
        if ((this.context != null && images == null) || images!!.isEmpty() || (images.size == 1 && "no_image".equals(
                images[0].id, true
            ))
        ) {
            // The warning is built from requireContext, so it outlives this dialog, which the
            // caller dismisses next.
            ConfirmationDialog(
                requireContext(),
                R.string.warning_message,
                getString(R.string.warning_no_data_message),
                R.string.OK
            ).show()
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onDestroyView() {
        // The adapter's callback is detached and the RecyclerView's adapter cleared before binding
        // is dropped, so neither keeps the old view or listener reachable.
        adapter?.detachCallback()
        requireBinding().recyclerView.adapter = null
        callback = null
        binding = null
        super.onDestroyView()
    }
}
