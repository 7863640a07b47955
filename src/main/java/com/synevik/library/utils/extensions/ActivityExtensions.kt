package com.synevik.library.utils.extensions

import android.app.Activity

fun Activity.setStatusBarColor(color: Int) {
    window.statusBarColor = color
}
