/*
 * Builds a cancellable dialog for editing a vehicle's VIN, prefilled from the given vehicle and
 * upper-cased as it is typed. A text watcher shows the input layout's end icon only for a
 * full-length entry. OK passes the trimmed text to onTitleSubmitted. The end icon first looks up a
 * decode price on the IO dispatcher and asks for confirmation before calling onTitleConfirmed.
 * Both callbacks are skipped when the callback is null or the text is empty.
 */
package com.obmenix.catchapp.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.util.KeyboardEventListener
import com.obmenix.catchapp.util.StringUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("InflateParams")
class EditVehicleDialog(context: Context, vehicle: VehicleEntity, callback: EditVehicleCallback?) :
    MaterialAlertDialogBuilder(context) {
    private val tag = EditVehicleDialog::class.java.name
    private val repository = ServiceLocator.instance.getVehicleFeaturesRepository()
    /**
     * Background scope for the end-icon price lookup, running on the IO dispatcher.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Assigned in init after inflation, and read by the watcher, so it must be set before the
     * watcher is attached.
     */
    private lateinit var tilTitle: TextInputLayout
    private val vinInput: TextInputEditText
    private val vinWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // The predicate strips spaces and control characters from both ends, so " ABC " counts
            // as 3 characters.
            val text = s.toString().trim { it <= ' ' }
            // The end icon is only offered for a full-length (17 character) VIN
            tilTitle.isEndIconVisible = text.length == 17
        }
    }

    init {
        Log.d(tag, "constructor()")

        val inflater = LayoutInflater.from(context)
        val customTitleView: TextView = inflater.inflate(R.layout.custom_dialog_title_layout, null) as TextView
        val dialogView: View = inflater.inflate(R.layout.dialog_edit_vehicle, null)

        customTitleView.setText(R.string.edit_vehicle)
        setCustomTitle(customTitleView)
        setView(dialogView)
        setCancelable(true)

        vinInput = dialogView.findViewById(R.id.vinInput)
        tilTitle = dialogView.findViewById(R.id.titleInputLayout)

        val inputFilters = mutableListOf<InputFilter>()
        inputFilters.add(InputFilter.AllCaps())
        StringUtils.applyInputFilters(vinInput, inputFilters)

        // Attached after tilTitle is assigned; the setText below then fires it once, so the icon
        // state already matches the prefilled VIN.
        vinInput.addTextChangedListener(vinWatcher)
        // Detaches the watcher when the dialog goes away, so it stops updating the layout.
        setOnDismissListener {
            vinInput.removeTextChangedListener(vinWatcher)
        }
        vinInput.setText(vehicle.vin)

        setPositiveButton(R.string.ok_button) { _, _ ->
            KeyboardEventListener.hideKeyboardView(context, vinInput)
            // The Editable may be null; nothing is submitted in that case.
            vinInput.text?.let {
                val text = it.toString().trim { c -> c <= ' ' }
                if (callback != null && text.isNotEmpty())
                    callback.onTitleSubmitted(text)
            }
        }
        setNegativeButton(R.string.cancel_button) { _, _ -> KeyboardEventListener.hideKeyboardView(context, vinInput) }

        tilTitle.setEndIconOnClickListener {
            scope.launch {
                // "0.##" drops trailing zeros and keeps at most two decimals: a price of 2.50
                // shows "2.5", 3.00 shows "3", and 1.999 shows "2".
                val priceFormat = DecimalFormat("0.##")
                // With no stored feature for this key, the message shows a price of "1".
                val priceStr = repository.getFeature("decodeVin", "DEFAULT_PROFILE_ID").let {
                    if (it != null)
                        priceFormat.format(BigDecimal.valueOf(it.price.toDouble()))
                    else
                        "1"
                }
                val title = this@EditVehicleDialog.context.getString(R.string.text_notice)
                val message = String.format(this@EditVehicleDialog.context.getString(R.string.dialog_decodevin_text), priceStr)
                // The confirmation dialog is built and shown on the main thread, since the lookup
                // above ran on IO.
                withContext(Dispatchers.Main) {
                    ConfirmationDialog(context, title, message) {
                        // Unlike the OK path, the VIN is passed untrimmed here.
                        val vin = vinInput.text.toString()
                        if (callback != null && vin.isNotEmpty())
                            callback.onTitleConfirmed(vin)
                    }.show()
                }
            }
        }
    }

    interface EditVehicleCallback {
        fun onTitleConfirmed(title: String)
        fun onTitleSubmitted(title: String)
    }
}
