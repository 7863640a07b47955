package com.synevik.library.ui.screens.chat.additional_views.welcome_form

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.utils.extensions.toPixels

/**
 * The welcome form's card: the message is in, and an agent answers soon.
 */
internal class HCWelcomeFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        val padding = context.toPixels(16)
        setPadding(padding, padding, padding, padding)
        setText(R.string.hc_waiting_message)
    }

    fun setTheme(theme: HCTheme) {
        setBackgroundColor(theme.chatArea.additionalMessagesBackgroundColor)
        setTextColor(theme.messageArea.inputFieldTextColor)
    }
}
