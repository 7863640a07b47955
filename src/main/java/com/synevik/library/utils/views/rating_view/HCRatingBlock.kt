package com.synevik.library.utils.views.rating_view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.synevik.library.R
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * "Was this article helpful?" with a yes and a no; a tap checks the answer and reports its rating
 * type. The customer's earlier answer comes in through setCheckedId.
 */
class HCRatingBlock(
    context: Context,
    private val onRated: (Int) -> Unit
) : LinearLayout(context) {

    private val question = TextView(context).apply { setText(R.string.hckb_rating_question) }
    private val buttons = mapOf(
        RATING_POSITIVE to createButton(R.string.h),
        RATING_NEGATIVE to createButton(R.string.g)
    )
    private var checkedColor = Color.BLUE
    private var textColor = Color.DKGRAY
    private var checkedId: Int? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = context.resources.getDimensionPixelSize(R.dimen.k)
        setPadding(padding, padding, padding, padding)
        addView(question)
        addView(LinearLayout(context).apply { buttons.values.forEach { addView(it) } })
        buttons.forEach { (type, button) ->
            button.setOnClickListener {
                if (checkedId != type) {
                    setCheckedId(type)
                    onRated(type)
                }
            }
        }
    }

    private fun createButton(text: Int) = TextView(context).apply {
        setText(text)
        val padding = context.resources.getDimensionPixelSize(R.dimen.k)
        setPadding(padding * 2, padding, padding * 2, padding)
    }

    fun setCheckedId(type: Int?) {
        checkedId = type
        buttons.forEach { (id, button) ->
            button.isSelected = id == type
            button.setTextColor(if (id == type) checkedColor else textColor)
        }
    }

    fun onThemeChanged(themeController: ThemeController) {
        checkedColor = themeController.mainColor()
        textColor = themeController.theme.messageArea.inputFieldTextColor
        question.setTextColor(textColor)
        setCheckedId(checkedId)
    }

    companion object {
        const val RATING_POSITIVE = 1
        const val RATING_NEGATIVE = 0
    }
}
