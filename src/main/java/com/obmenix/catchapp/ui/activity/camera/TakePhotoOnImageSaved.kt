package com.obmenix.catchapp.ui.activity.camera

import android.view.View
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.util.CameraXUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * onImageSaved callback.
 *
 * Processes the saved image, then creates an image entity from the stored file and previews it
 */
@Suppress("BlockingMethodInNonBlockingContext")
private suspend fun takePhotoOnImageSaved(imageFile: File, context: CameraFragmentBase, it: TargetAndImageFile, takePhotoButton: View) {
  val compressedFile = CameraXUtil.compressImage(imageFile, context.selectTargetSize(it))
  // If compression yields no file, return early: no entity, no preview, and the button is not
  // re-enabled here.
  val path = compressedFile?.absolutePath ?: return
  val imageEntity = context.createImageEntity(it, path)

  // Preview and view changes run on the main thread; compression above runs on the caller's
  // dispatcher.
  withContext(Dispatchers.Main) {
    context.previewPicture(imageEntity, 0, null)

    takePhotoButton.postDelayed({
      takePhotoButton.isClickable = true
    }, 1000) // re-enable the photo taking button after 1s
  }
}
