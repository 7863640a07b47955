package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.FrameLayout
import com.synevik.library.utils.theme_controller.ThemeController
import java.util.Calendar

/**
 * A date for a bot's question; each change of the date is reported, with the month counted from 1.
 */
internal class HcDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ThemeController.Listener {

    interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    private var listener: OnDateSelectedListener? = null

    init {
        val today = Calendar.getInstance()
        addView(DatePicker(context).apply {
            init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)) { _, year, month, day ->
                listener?.onDateSelected(year, month + 1, day)
            }
        })
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    override fun applyTheme(themeController: ThemeController) {
        setBackgroundColor(themeController.getColor("chatArea.backgroundColor"))
    }
}
