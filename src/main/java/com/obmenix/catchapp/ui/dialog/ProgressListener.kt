/*
 * Abstract callback with one argument-less onProgress method that subclasses must implement.
 */
package com.obmenix.catchapp.ui.dialog

abstract class ProgressListener {
    abstract fun onProgress()
}
