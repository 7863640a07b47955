package com.obmenix.catchapp.util

import java.util.Locale

object Format {
    /**
     * The value with exactly the given number of decimals, e.g. 5f and 2 give "5.00".
     */
    @JvmStatic
    fun formatFloat(value: Float, decimals: Int): String =
        String.format(Locale.getDefault(), "%.${decimals}f", value)
}
