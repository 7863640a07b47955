/*
 * Builds tappable answer buttons from bot answer variants. Option selection stacks them vertically
 * and right-aligned, while boolean places at most two equal-width buttons side by side. Each
 * button is inflated from a layout, takes its background from the theme and its text colors from a
 * state list derived from the main color. Taps are reported to the Listener. The theme must be
 * applied before setAnswerOptions, because colors and backgrounds are read only while items are
 * created, and the controller is dropped when the view detaches.
 */
package com.synevik.library.utils.views.chat_bot_views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.extensions.withAlpha
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.theme_controller.ThemeController

internal class AnswerSelectionView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ThemeController.Listener {

    enum class Type { OPTION_SELECTION, BOOLEAN }

    interface Listener {
        fun onAnswerSelected(item: MessageModel.AnswerVariant)
    }

    private var listener: Listener? = null
    private var themeController: ThemeController? = null

    /**
     * Clears earlier items on every call; an empty list leaves the view with no children.
     */
    fun setAnswerOptions(data: List<MessageModel.AnswerVariant>, type: Type) {
        removeAllViews()
        when (type) {
            Type.OPTION_SELECTION -> populateVertical(data)
            Type.BOOLEAN -> populateHorizontal(data)
        }
    }

    private fun populateVertical(data: List<MessageModel.AnswerVariant>) {
        orientation = VERTICAL
        gravity = Gravity.END
        for (variant in data) {
            // Vertical items are not ellipsized, so their text keeps its full length.
            val item = createAnswerItem(variant, false, Gravity.END or Gravity.CENTER_VERTICAL)
            item.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            addView(item)
        }
        dividerDrawable = createDividerDrawable(context.toPixels(10))
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    private fun populateHorizontal(data: List<MessageModel.AnswerVariant>) {
        orientation = HORIZONTAL
        gravity = Gravity.START
        // Only the first two variants are used and any more are dropped. Each gets weight 1, so
        // two items split the row width equally.
        for (variant in data.take(2)) {
            val item = createAnswerItem(variant, true, Gravity.CENTER)
            item.id = View.generateViewId()
            item.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1f)
            addView(item)
        }
        dividerDrawable = createDividerDrawable(context.toPixels(15))
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    // Transparent spacer used as the divider between answer items
    private fun createDividerDrawable(size: Int) = ShapeDrawable().apply {
        // Alpha 0 makes the shape invisible; its intrinsic size is what LinearLayout uses as the
        // gap, 10 between stacked items and 15 between side-by-side ones.
        bounds = Rect(0, 0, size, size)
        intrinsicWidth = size
        intrinsicHeight = size
        alpha = 0
    }

    private fun createAnswerItem(
        item: MessageModel.AnswerVariant,
        ellipsizeText: Boolean,
        textGravity: Int
    ): View =
        LayoutInflater.from(context).inflate(R.layout.item_hc_answer_variant, this, false).apply {
            // Null when no theme has been applied, leaving the item without a background.
            background = getBackgroundItem()
            findViewById<TextView>(R.id.name_view).apply {
                setTextColor(
                    this@AnswerSelectionView.getTextColor()
                )
                text = item.text
                gravity = textGravity
                // Side-by-side items share half the row, so their text is cut to one line with an
                // ellipsis at the end.
                if (ellipsizeText) {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
            setOnClickListener { onItemClicked(item, it) }
        }

    private fun onItemClicked(item: MessageModel.AnswerVariant, view: View) {
        listener?.onAnswerSelected(item)
    }


    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
    }

    private fun getBackgroundItem(): Drawable? = themeController?.getAnswerItemBackground()

    /**
     * Without a theme, HcColorDelegate.DEFAULT_MAIN_COLOR is used as the main color.
     */
    private fun getMainColor() = themeController?.mainColor() ?: HcColorDelegate.DEFAULT_MAIN_COLOR

    private fun getTextColor(): ColorStateList {
        return getMainColor().let { createTextColors(it) }
    }

    /**
     * ColorStateList picks the first row that matches, so the order matters. An enabled, pressed
     * item matches row one and gets the translucent contrast color. An enabled item that is not
     * pressed gets the main color. A disabled item gets the main color at 50% alpha.
     */
    private fun createTextColors(mainColor: Int) =
        arrayOf(
            intArrayOf(
                android.R.attr.state_enabled,
                android.R.attr.state_pressed
            ),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        ).let {
            val colors = intArrayOf(
                mainColor.translucentContrastOf(),
                mainColor,
                mainColor.withAlpha(0.5f)
            )
            ColorStateList(it, colors)
        }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, items created without a fresh applyTheme get no background and the
        // default main color.
        this.themeController = null
    }
}
