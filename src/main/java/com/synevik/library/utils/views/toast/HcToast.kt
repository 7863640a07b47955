/*
 * Shows a toast whose view is an inflated custom layout, so both setText overloads write into that
 * layout's text view rather than the default toast text. Calling applyTheme before showing sets
 * the font, the text color and a tint for the background.
 */
package com.synevik.library.utils.views.toast

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcToastBinding
import com.synevik.library.utils.extensions.translucentContrastOf

class HcToast(context: Context) : Toast(context) {

    private val binding = LayoutHcToastBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        view = binding.root
    }

    /**
     * Background falls back to white, and text color falls back to a value derived from that
     * background by translucentContrastOf, so a Theme with both fields null still gets colors.
     */
    fun applyTheme(theme: Theme) {
        val bg = theme.backgroundColor
            ?: Color.WHITE
        val txt = theme.textColor
            ?: bg.translucentContrastOf()

        with(binding.text) {
            typeface = ResourcesCompat.getFont(context, R.font.a)
            setTextColor(txt)
        }

        // SRC_IN keeps the drawable's shape and alpha but replaces its color with bg; when the
        // container has no background, nothing is tinted.
        binding.container.background?.colorFilter = PorterDuffColorFilter(bg, PorterDuff.Mode.SRC_IN)
    }

    override fun setText(resId: Int) {
        binding.text.setText(resId)
    }

    override fun setText(s: CharSequence?) {
        binding.text.text = s
    }

    class Theme(
        val backgroundColor: Int? = null,
        val textColor: Int? = null
    )
}
