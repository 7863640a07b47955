package com.synevik.library.utils.extensions

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import coil.load
import com.synevik.library.utils.uri.SUri

/**
 * The lifecycle the view lives in: its screen's, or the app's when it is not on a screen.
 */
fun lifecycleOwner(view: View): LifecycleOwner =
    view.findViewTreeLifecycleOwner() ?: view.context as? LifecycleOwner ?: ProcessLifecycleOwner.get()

fun ImageView.loadImage(uri: SUri) {
    load(uri.uri)
}

fun ImageView.loadImageUrl(url: String) {
    load(url)
}
