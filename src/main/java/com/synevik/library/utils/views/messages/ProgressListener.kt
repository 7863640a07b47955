package com.synevik.library.utils.views.messages

/**
 * A message part that shows whether its file is still on its way.
 */
internal interface ProgressListener {
    fun setLoading(isLoading: Boolean)
}
