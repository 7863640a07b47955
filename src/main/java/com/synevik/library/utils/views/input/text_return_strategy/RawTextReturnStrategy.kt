package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

/**
 * The text as typed.
 */
internal class RawTextReturnStrategy : TextReturnStrategy {
    override fun get(text: Editable?): String = text?.toString().orEmpty()
}
