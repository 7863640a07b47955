/*
 * TypedArray readers that return null instead of a default when an attribute is unset or cannot be
 * loaded.
 */
package com.tornelin.widget.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

fun TypedArray.colorOrNull(index: Int): Int? {
    // MAX_VALUE marks "not set"; any color read from the array comes back below it.
    val color = getColor(index, Integer.MAX_VALUE)
    return if (color < Integer.MAX_VALUE) color else null
}

fun TypedArray.fontOrNull(context: Context, index: Int): Typeface? {
    return try {
        val id = getResourceId(index, 0)
        // A resource id of 0 means no font was given; a failure while loading the font also yields
        // null.
        if (0 != id) ResourcesCompat.getFont(
            context,
            id
        ) else null
    } catch (ex: Exception) {
        null
    }
}
