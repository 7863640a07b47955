package com.synevik.library.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.roundToInt

fun Context.getDimensionPx(@DimenRes dimen: Int): Int = resources.getDimensionPixelSize(dimen)

fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Context.toPixels(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()

/**
 * The text with the icon, tinted and sized to the text, in front of it.
 */
fun Context.createIconText(@DrawableRes icon: Int, color: Int, text: CharSequence, size: Float): CharSequence {
    val drawable = ContextCompat.getDrawable(this, icon)?.mutate() ?: return text
    DrawableCompat.setTint(drawable, color)
    drawable.setBounds(0, 0, size.toInt(), size.toInt())
    return SpannableStringBuilder("  ").append(text).apply {
        setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun Context.isNetworkConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
