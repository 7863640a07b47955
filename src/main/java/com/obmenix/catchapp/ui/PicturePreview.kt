/*
 * Declares how a picture preview reports back to its owner through Callback: share, cancel, delete
 * and dismiss events, plus a suspending step for processing the image. Each callback receives a
 * nullable image entity.
 */
package com.obmenix.catchapp.ui

import com.obmenix.catchapp.db.entity.ImageFileEntity

interface PicturePreview {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    companion object {
    }

    interface Callback {
        fun onImageShared(imageFile: ImageFileEntity?)
        fun onPreviewCancelled(imageFile: ImageFileEntity?)
        fun onImageDeleted(imageFile: ImageFileEntity?)
        fun onDismiss()

        /**
         * Suspends while the selected image is processed.
         */
        suspend fun processImage(imageFile: ImageFileEntity?)
   }
}
