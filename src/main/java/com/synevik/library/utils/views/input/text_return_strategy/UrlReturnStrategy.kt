package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

/**
 * A web address: an address typed without its scheme gets "https://".
 */
internal class UrlReturnStrategy : TextReturnStrategy {
    override fun get(text: Editable?): String {
        val raw = text?.toString().orEmpty().trim()
        return if (raw.isEmpty() || raw.contains("://")) raw else "https://$raw"
    }
}
