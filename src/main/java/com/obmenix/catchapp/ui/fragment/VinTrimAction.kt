/*
 * Trims characters with codes up to space from both ends of the VIN field and resubmits the text
 * without an image path.
 */
package com.obmenix.catchapp.ui.fragment

internal class VinTrimAction(private val base: NewVehicleFragmentBase) : () -> Unit {
    override fun invoke() {
        if (base.requireBinding.editText.text != null) {
            val text = base.requireBinding.editText.text.toString().trim { it <= ' ' }
            base.onVinRescanned(text, null)
        }
    }
}
