package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

/**
 * A decimal number as typed, written out in full: ".5" is "0.5" and "12." is "12". Text that is
 * no number is returned as typed.
 */
internal class FloatTextReturnStrategy : TextReturnStrategy {
    override fun get(text: Editable?): String {
        val raw = text?.toString().orEmpty()
        return raw.toBigDecimalOrNull()?.toPlainString() ?: raw
    }
}
