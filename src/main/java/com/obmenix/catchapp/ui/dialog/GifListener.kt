/*
 * Applies the shared progress-reporting Glide listener to animated GIF loads.
 */
package com.obmenix.catchapp.ui.dialog

import com.bumptech.glide.load.resource.gif.GifDrawable

class GifListener(progressListener: ProgressListener) : GlideListener<GifDrawable>(progressListener)
