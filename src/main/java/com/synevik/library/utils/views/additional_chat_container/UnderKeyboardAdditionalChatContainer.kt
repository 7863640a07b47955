/*
 * A panel shown in place of the soft keyboard that hosts either a numeric keypad (integer or
 * decimal) or a date picker, chosen by a bot field type. It forwards their key, backspace and date
 * events to one Listener. setFieldType opens the panel if it is closed, repaints the background
 * from the theme, clears the old child and adds the new input. The controller stored by applyTheme
 * is only applied to inputs created after it is set.
 */
package com.synevik.library.utils.views.additional_chat_container

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.chat_bot_views.NumericKeyboard
import com.synevik.library.utils.views.chat_bot_views.date.HcDatePicker
import com.synevik.library.utils.views.under_keyboard.UnderKeyboardView

internal class UnderKeyboardAdditionalChatContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : UnderKeyboardView(context, attrs),
    ThemeController.Listener, NumericKeyboard.Listener, HcDatePicker.OnDateSelectedListener {

    interface Listener {
        fun onBackspace()
        fun onValueEntered(value: String)
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    private var listener: Listener? = null
    private var themeController: ThemeController? = null

    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
    }

    override fun onBackspace() {
        listener?.onBackspace()
    }

    /**
     * The key's text is passed on unchanged as the entered value, one key at a time.
     */
    override fun onKeyTyped(value: String) {
        listener?.onValueEntered(value)
    }

    override fun onDateSelected(year: Int, month: Int, day: Int) {
        listener?.onDateSelected(year, month, day)
    }

    /**
     * Opening, repainting and clearing all happen before the type is checked, so any type other
     * than INT, FLOAT or DATE leaves the panel open and empty.
     */
    fun setFieldType(type: MessageModel.BotParameters.FieldType) {
        SyneVikLogger.log("ChatWarden", "under keyboard ${type.name}")
        if (!isOpen()) open()
        themeController?.let {
            // Repainted on every call, so a theme set after the panel was opened still colors the
            // panel on the next field.
            setBackgroundColor(it.getColor("chatArea.backgroundColor"))
        }
        this.removeAllViews()
        when (type) {
            MessageModel.BotParameters.FieldType.INT -> showNumericKeyboard(false)
            MessageModel.BotParameters.FieldType.FLOAT -> showNumericKeyboard(true)
            MessageModel.BotParameters.FieldType.DATE -> showDatePicker()
            else -> return
        }
    }

    /**
     * Removes the input views but does not close the panel.
     */
    fun clearKeyboard() {
        SyneVikLogger.log("ChatWarden", "under keyboard clear")
        this.removeAllViews()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * isDecimal only controls whether the decimal point key is visible; this container becomes the
     * keypad's listener.
     */
    private fun showNumericKeyboard(isDecimal: Boolean) {
        addView(
            NumericKeyboard(context).apply {
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                setDecimalEnabled(isDecimal)
                setListener(this@UnderKeyboardAdditionalChatContainer)
                this@UnderKeyboardAdditionalChatContainer.themeController?.let { applyTheme(it) }
            }
        )
    }

    private fun showDatePicker() {
        addView(
            HcDatePicker(context).apply {
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                setOnDateSelectedListener(this@UnderKeyboardAdditionalChatContainer)
                this@UnderKeyboardAdditionalChatContainer.themeController?.let { applyTheme(it) }
            }
        )
    }

}
