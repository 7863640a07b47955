package com.obmenix.catchapp.ui.fragment

internal class VinTrimAction(private val base: NewVehicleFragmentBase) : () -> Unit {
    override fun invoke() {
        if (base.binding.vinInput.text != null) {
            // Trims every char at or below space, so control characters go as well as blanks.
            val text = base.binding.vinInput.text.toString().trim { it <= ' ' }
            base.applyVin(text)
        }
    }
}
