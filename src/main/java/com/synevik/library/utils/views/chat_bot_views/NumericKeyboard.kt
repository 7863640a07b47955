/*
 * A keypad inflated from a layout in which each direct child of keyboard_holder is a key. Text
 * views type their label and image views act as backspace. Click handlers are attached once in
 * init, and applyTheme walks the same children to set key backgrounds, text color and icon tint.
 * The decimal point key is hidden with INVISIBLE, so the grid keeps its place.
 */
package com.synevik.library.utils.views.chat_bot_views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.synevik.library.R
import com.synevik.library.utils.theme_controller.ThemeController

class NumericKeyboard constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ThemeController.Listener {

    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
        // Only direct children of keyboard_holder are themed; views nested deeper keep their
        // layout colors.
        val iconColor = themeController.getIconColor(false, false)
        val textColor = themeController.getColor("messageArea.inputFieldTextColor")
        findViewById<ViewGroup>(R.id.keyboard_holder).children.forEach {
            when (it) {
                is TextView -> {
                    it.background = themeController.getKeyBackground(false, false)
                    it.setTextColor(textColor)
                }
                is ImageView -> {
                    it.background = themeController.getKeyBackground(false, false)
                    it.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    interface Listener {
        fun onKeyTyped(value: String)
        fun onBackspace()
    }

    private var listener: Listener? = null
    private var themeController: ThemeController? = null

    init {
        inflate(context, R.layout.layout_hc_numeric_keyboard, this)
        setupKeyListeners()
    }

    private fun setupKeyListeners() {
        findViewById<ViewGroup>(R.id.keyboard_holder).children.filter { it is TextView || it is ImageView }.forEach { v ->
            v.setOnClickListener { onKeyClicked(it) }
        }
    }

    // Text keys send their label, the image key acts as backspace
    private fun onKeyClicked(view: View) {
        when (view) {
            is TextView -> {
                // A key whose text is null sends an empty string.
                listener?.onKeyTyped(view.text?.toString() ?: "")
            }
            is ImageView -> {
                listener?.onBackspace()
            }
        }
        // Haptic feedback fires on every key press, even when no listener is set.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun setDecimalEnabled(isEnabled: Boolean) {
        // INVISIBLE rather than GONE keeps the key's space, so the other keys do not shift when
        // decimals are off.
        findViewById<View>(R.id.decimal_point_button).visibility = if (isEnabled) VISIBLE else INVISIBLE
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
