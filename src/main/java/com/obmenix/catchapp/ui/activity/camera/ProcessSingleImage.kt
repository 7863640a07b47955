/*
 * Checks the token budget and remaining image capacity before queuing processing of one captured
 * image. If the image's cost exceeds maxCount2 minus the vehicle's token count, a warning dialog
 * is shown instead of processing. Otherwise the vehicle status is updated first. Then, on the main
 * thread, the progress dialog is closed and either an upload-and-process job is enqueued and
 * tracked or a no-more-images dialog is shown.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.worker.UploadUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraFragmentBase.processSingleImage(image: ImageFileEntity?, progressDialog: ProgressDialog, appContext: Context, processedImage: Ref.ObjectRef<ImageFileEntity?>) {
    val activity = this.activity ?: return
    val vehicle = cameraViewModel.cachedVehicle()
    val user = cameraViewModel.user.value
    // Only exterior images cost a token; interior images, other types and a null image cost 0.
    val cost = if (image?.type == "exterior") 1 else 0
    val tokenCount = vehicle?.tokenCount ?: 0
    // Example: maxCount2 of 10 with tokenCount 9.5 leaves 0.5, so an exterior image costing 1
    // triggers the warning while an interior one passes.
    val remainingTokens = cameraViewModel.maxCount2 - tokenCount
    if (cost > remainingTokens) {
        activity.runOnUiThread { showTokenWarning(activity, progressDialog, remainingTokens, cost) }
        return
    }
    val imageData = image ?: return
    val maxImageCount = cameraViewModel.updateVehicleStatus(cameraViewModel.vehicleId, imageData.targetId, imageData.position, false)
    // Interior images that are already downloaded, processed, failed or uploaded are reprocessed
    // when the user enables interior background, even if no image capacity remains.
    val forceProcessing = (user != null && user.isInteriorBackgroundEnabled
            && imageData.type == "interior"
            && listOf(ImageStatus.DOWNLOADED, ImageStatus.PROCESSING_FAILED, ImageStatus.PROCESSED, ImageStatus.UPLOADED).contains(imageData.status))
    withContext(Dispatchers.Main) {
        if (activity.isDestroyed == false) {
            progressDialog.dismiss()
        }
        if (forceProcessing || maxImageCount != 0) {
            UploadUseCase(appContext, listOf(cameraViewModel.vehicleId), targetId = imageData.targetId, position = imageData.position, force = forceProcessing).enqueueUploadAndProcess()
            Trackers.actionTracker.send(Bundle().apply {
                putString("name", "process_single_image")
                putString("image_id", processedImage.element!!.imageId)
            })
        } else {
            ConfirmationDialog(activity, R.string.error_no_models, getString(R.string.no_more_images), R.string.ok).show()
        }
    }
}

private fun CameraFragmentBase.showTokenWarning(activity: FragmentActivity, progressDialog: ProgressDialog, remainingTokens: Float, cost: Int) {
    if (!activity.isDestroyed && progressDialog.isShowing) {
        progressDialog.dismiss()
    }
    val msg = String.format(
            "%s.\n%s.\n%s",
            getString(R.string.vehicle_deleted_model_processing),
            getString(R.string.processing_cost_label) + ": " + cost,
            getString(R.string.available_tokens_label) + ": " + remainingTokens
    )
    ConfirmationDialog(activity, R.string.warning_no_models, msg, R.string.ok).show()
}
