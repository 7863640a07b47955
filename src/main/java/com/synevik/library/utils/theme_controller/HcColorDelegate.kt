package com.synevik.library.utils.theme_controller

import android.graphics.Color

/**
 * The library's fixed colours.
 */
object HcColorDelegate {
    val DEFAULT_ICONS_COLOR = Color.parseColor("#8A8A8F")
}
