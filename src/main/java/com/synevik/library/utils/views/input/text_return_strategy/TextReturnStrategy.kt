package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

/**
 * Reads the input's text as the answer the current input state asks for.
 */
internal interface TextReturnStrategy {
    fun get(text: Editable?): String
}
