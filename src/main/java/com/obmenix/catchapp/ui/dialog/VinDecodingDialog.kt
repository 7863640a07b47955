package com.obmenix.catchapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.VinDecodeAdapter
import com.obmenix.catchapp.databinding.DialogVinDecodingBinding
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.vehicle.vin.DecodeInfo
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.viewmodel.VinDecodingViewModel
import kotlinx.coroutines.launch

class VinDecodingDialog : DialogFragment() {
    private var binding: DialogVinDecodingBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when binding is null.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVinDecodingBinding.inflate(layoutInflater)

        dialog?.apply {
            // Back and outside touches do not close the dialog, so only the button dismisses it.
            setCancelable(false)
            window?.attributes?.windowAnimations = R.style.SettingDialogAnimation
        }

        return requireBinding.root
    }

    override fun onDestroyView() {
        // The adapter is detached while binding is still set, because requireBinding would throw
        // once binding is null.
        requireBinding.recyclerView.adapter = null
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = VinDecodeAdapter()
        requireBinding.recyclerView.adapter = adapter

        val viewModel = ViewModelProvider(this)[VinDecodingViewModel::class.java]
        // With no arguments, setVinData is never called.
        arguments?.let {
            val vin = it.getString("vin")
            // A missing vehicleId or vin reads as null, and a missing decodeOnly reads as false.
            viewModel.setVinData(
                it.getString("vehicleId"),
                vin,
                it.getBoolean("decodeOnly")
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Bound to the fragment's own lifecycle, while launched in the view's scope.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (viewModel.results.hasObservers()) return@repeatOnLifecycle
                viewModel.results.observe(viewLifecycleOwner) { result ->
                    if (result.isLoading) {
                        requireBinding.progressBar.visibility = View.VISIBLE
                        requireBinding.recyclerView.visibility = View.GONE
                        requireBinding.textView.visibility = View.GONE
                    } else {
                        requireBinding.progressBar.visibility = View.GONE
                        // Status 1 with data shows the list. Status 1 without data, once decoding
                        // is done, shows the default text. Anything else, including status 1 with
                        // no data while still decoding, shows the error message and is tracked.
                        if (result.status == 1 && result.data != null) {
                            requireBinding.recyclerView.visibility = View.VISIBLE
                            requireBinding.textView.visibility = View.GONE
                            adapter.submitDecodeInfo(result.data as DecodeInfo)
                        } else if (result.status == 1 && !viewModel.isDecoding) {
                            requireBinding.recyclerView.visibility = View.GONE
                            requireBinding.textView.visibility = View.VISIBLE
                        } else {
                            val msg = StatusCode.getMessage(result.errorCode)
                            requireBinding.textView.visibility = View.VISIBLE
                            requireBinding.textView.text = msg
                            requireBinding.recyclerView.visibility = View.GONE

                            // If data is not a DecodeInfo, the event is sent without a VIN.
                            trackCopyError(result.data as? DecodeInfo)
                        }
                    }
                }
            }
        }

        requireBinding.button.setOnClickListener {
            // Allows dismissing after the state is saved without an IllegalStateException.
            dismissAllowingStateLoss()
        }
    }

    /**
     * It sends a tracker event when the VIN decoding request fails.
     *
     * @param data contains information on the VIN to be send for debugging purpose if needed.
     */
    private fun trackCopyError(data: DecodeInfo?) {
        Trackers.actionTracker.send(
            Bundle().apply {
                putString("name", "vin_decoding_information")
                // The vin key is left out entirely when data is null.
                data?.let { putString("vin", it.vin) }
            }
        )
    }

    companion object {
        /** Fully qualified class name of this dialog. */
        val className: String = VinDecodingDialog::class.java.name

        /**
         * Creates the dialog with the arguments needed for getting VIN information.
         * Null values are left out of the arguments.
         *
         * @param vehicleId ID of an existing vehicle, may be <code>null</code>.
         * @param vin VIN to decode, may be <code>null</code>.
         * @param decodeOnly whether only the VIN should be decoded.
         *
         * @return Returns new instance of the dialog initialized with the given arguments.
         */
        fun newInstance(vehicleId: String?, vin: String?, decodeOnly: Boolean): VinDecodingDialog {
            val dialog = VinDecodingDialog()
            val args = Bundle()
            // Only non-null values are stored, so onViewCreated reads absent keys back as null.
            vin?.let { args.putString("vin", it) }
            vehicleId?.let { args.putString("vehicleId", it) }
            args.putBoolean("decodeOnly", decodeOnly)
            dialog.arguments = args
            return dialog
        }
    }
}
