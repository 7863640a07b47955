/*
 * Glide request listener that calls onProgress on the given ProgressListener when a load ends,
 * whether it succeeded or failed.
 */
package com.obmenix.catchapp.ui.dialog

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

open class GlideListener<T: Drawable>(private val progressListener: ProgressListener) : RequestListener<T> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        progressListener.onProgress()
        // Returning false leaves Glide's default handling in place, such as showing the error
        // placeholder or setting the resource on the target.
        return false
    }

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        progressListener.onProgress()
        return false
    }
}
