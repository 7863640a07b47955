package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

/**
 * The date as shown ("MM / dd / yyyy") without the spaces around its slashes: "MM/dd/yyyy".
 */
internal class DateTextReturnStrategy : TextReturnStrategy {
    override fun get(text: Editable?): String = text?.toString().orEmpty().replace(" ", "")
}
