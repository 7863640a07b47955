package com.synevik.library.utils.extensions

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.synevik.library.utils.theme_controller.HcColorDelegate
import kotlin.math.roundToInt

/**
 * A dark or light tint that reads on this colour, partly transparent.
 */
fun Int.translucentContrastOf(): Int {
    val tint = if (ColorUtils.calculateLuminance(this) > 0.5) {
        HcColorDelegate.TINT_FOR_LIGHT_BACKGROUND
    } else {
        HcColorDelegate.TINT_FOR_DARK_BACKGROUND
    }
    return ColorUtils.setAlphaComponent(tint, 0xB3)
}

/**
 * This colour with its alpha set to the given fraction.
 */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())

/**
 * Black or white, whichever reads on this colour, half transparent.
 */
fun Int.getAlphaContrastColor(): Int =
    ColorUtils.setAlphaComponent(if (ColorUtils.calculateLuminance(this) > 0.5) Color.BLACK else Color.WHITE, 0x80)
