package com.synevik.library.utils.extensions

import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringRes

/**
 * A name as shown: trimmed, with runs of spaces made one.
 */
fun String?.formatDisplayName(): String = orEmpty().trim().replace(Regex("\\s+"), " ")

/**
 * The string resource with ^1, ^2 ... replaced by the arguments, whose spans (colours, styles) are
 * kept.
 */
fun getSpannedString(context: Context, @StringRes text: Int, vararg args: CharSequence): CharSequence =
    TextUtils.expandTemplate(context.getText(text), *args)
