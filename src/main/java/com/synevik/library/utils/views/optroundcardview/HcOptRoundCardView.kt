package com.synevik.library.utils.views.optroundcardview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * A card with rounded corners, the radius given in pixels.
 */
internal class HcOptRoundCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private var cornerRadius = 0

    fun setRadius(radius: Int) {
        cornerRadius = radius
    }

    /**
     * Applies the radius set last.
     */
    fun updateCorners() {
        radius = cornerRadius.toFloat()
    }
}
