/*
 * Glide listener for Drawable loads that reports to a ProgressListener.
 */
package com.obmenix.catchapp.ui.dialog

import android.graphics.drawable.Drawable

internal class DrawableListener(progressListener: ProgressListener): GlideListener<Drawable>(progressListener)
