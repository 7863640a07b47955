/*
 * Builds a Material alert dialog that lists share and export actions for one vehicle and runs the
 * one the user taps. Construction takes its repositories from the service locator and shows three
 * base items at once. A coroutine on the IO scope then loads the user, the DMS list, the vehicle,
 * the preset and the connected importer, and replaces the adapter's items with the full list on
 * the main thread. Tapping an item dispatches on its numeric type. Each action either launches on
 * the IO scope or runs as a suspend task inside a ProgressDialog, and posts dialogs, toasts and
 * progress dismissal back through the main executor.
 */
package com.obmenix.catchapp.ui.dialog

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.share.CameraShareAdapter
import com.obmenix.catchapp.adapter.share.ShareItem
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.CollageRepository
import com.obmenix.catchapp.repository.DmsRepository
import com.obmenix.catchapp.repository.ImageFilesRepository
import com.obmenix.catchapp.repository.ImporterRepository
import com.obmenix.catchapp.repository.MarkersRepository
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehiclesRepository
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.util.AppExecutors
import com.obmenix.catchapp.util.ShareUtil
import com.obmenix.catchapp.util.StringUtils
import com.obmenix.catchapp.worker.SyncImagesWorker
import com.obmenix.catchapp.worker.UploadUseCase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A dialog builder bound to one vehicleId and one profile. A null profileId is replaced by the
 * constant "DEFAULT_PROFILE_ID", so every repository call below receives a non-null profile.
 */
class ShareDialog(
    context: Context,
    internal val vehicleId: String,
    profileId: String?
) : MaterialAlertDialogBuilder(context) {

    /**
     * Stays null until initItems has loaded the DMS list. A type-5 ShareItem carries the position
     * in this list of the DMS it uploads to.
     */
    private var dmsEntities: List<DmsEntity>? = null
    /**
     * Set only by the loading coroutine in initItems, and only when getUserBlocking returns a
     * user. Reading it before then throws UninitializedPropertyAccessException, so actions that
     * read user depend on that load having finished.
     */
    private lateinit var user: UserEntity

    /**
     * Runs on the IO dispatcher under a SupervisorJob, so one launched action that fails does not
     * cancel the loading coroutine or other actions on the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds the most recently created progress dialog. Each progress-backed action replaces it,
     * and dismissProgressIfShowing acts on whatever instance is current when its posted call runs.
     */
    internal var progressDialog: ProgressDialog? = null
    private val appExecutors: AppExecutors
    private val profileId: String

    /**
     * Filled in from the loaded vehicle and passed to ShareUtil.shareFiles. It is still null if
     * sharing starts before the load finishes or if no vehicle is found.
     */
    private var vin: String? = null

    private val userRepository: UserRepository
    private val dmsRepository: DmsRepository
    private val vehiclesRepository: VehiclesRepository
    private val imageFilesRepository: ImageFilesRepository
    private val cameraPresetRepository: CameraPresetRepository
    private val collageRepository: CollageRepository
    private val importerRepository: ImporterRepository
    private val markersRepository: MarkersRepository

    init {

        Logger.logDebug(TAG, "constructor() - vehicleId: $vehicleId; profileId: $profileId")

        val serviceLocator = ServiceLocator.getInstance()
        this.profileId = profileId ?: "DEFAULT_PROFILE_ID"
        appExecutors = serviceLocator.appExecutors
        userRepository = serviceLocator.userRepository
        dmsRepository = serviceLocator.dmsRepository
        vehiclesRepository = serviceLocator.vehiclesRepository
        imageFilesRepository = serviceLocator.imageFilesRepository
        cameraPresetRepository = serviceLocator.cameraPresetRepository
        collageRepository = serviceLocator.collageRepository
        importerRepository = serviceLocator.importerRepository
        markersRepository = serviceLocator.markersRepository

        // Create custom title
        @SuppressLint("InflateParams") val customTitle =
            LayoutInflater.from(context).inflate(R.layout.view_dialog_title, null, false) as TextView
        customTitle.setText(R.string.label_share)
        setCustomTitle(customTitle)

        // Create adapter
        val adapter = CameraShareAdapter()

        // Set listener & adapter
        setAdapter(adapter) { dialog: DialogInterface, which: Int ->
            onItemSelected(dialog, adapter, which)
        }
        // Runs after setAdapter so that the click listener and the item list use the same adapter
        // instance. The full list arrives later, from a coroutine.
        initItems(adapter)
    }

    /**
     * Enqueues the panel-and-DMS upload for this vehicle, passing the DMS id and the label as
     * dmsName. Any exception from building or enqueuing the work is shown as its message instead
     * of the started confirmation.
     */
    private fun uploadToDms(dms: DmsEntity, vehicleId: String, dataLabel: String) {
        try {
            UploadUseCase(context, listOf(vehicleId), dmsId = dms.dmsId, dmsName = dataLabel)
                .enqueueUploadToPanelAndDms()

            // Show confirmation
            showErrorDialog(context.getString(R.string.label_upload_images_dms_task_started) + " " + dataLabel)

            // Track event
            val event = Bundle()
            event.putString("name", "upload_to_dms")
            Trackers.actionTracker.send(event)
        } catch (e: Exception) {
            showErrorDialog(e.message)
        }
    }

    /**
     * Asks for confirmation first. Only the positive callback enqueues SyncImagesWorker for this
     * single vehicle, then shows a second dialog saying the task started and sends the analytics
     * event.
     */
    private fun downloadProcessedImages() {
        // Show confirmation
        val dialog = ConfirmationDialog(
            context, R.string.label_download_processed_images_title,
            R.string.label_download_processed_images_confirmation, R.string.label_start,
            R.string.label_cancel
        ) {
            // Read inside the callback, so it needs user to have been loaded by the time the
            // button is pressed.
            val userId = user.id

            // Start downloading task in background
            SyncImagesWorker.enqueueSync(context, userId, listOf(vehicleId), false)

            // Show confirmation message
            ConfirmationDialog(
                context, R.string.label_download_processed_images_title,
                R.string.label_download_processed_images_task_started, R.string.label_ok
            ).show()

            // Analytics
            val event = Bundle()
            event.putString("name", "download_processed_images")
            Trackers.actionTracker.send(event)
        }

        // Show dialog
        dialog.show()
    }

    /**
     * Reads the vehicle's importStatus on the IO scope and picks one of three outcomes. Each UI
     * step is switched to Main, and the analytics event is sent whichever branch ran.
     */
    private fun onBeforeImportImages() {
        scope.launch {
            val userId = user.id
            val vehicle = vehiclesRepository.getVehicle(userId, vehicleId)
            val completedMessage = "completed"

            // The comparison ignores case and is false when the vehicle or its status is null. For
            // example, "COMPLETED" starts the import, while a missing vehicle falls through to the
            // final branch.
            if (completedMessage.equals(vehicle?.importStatus, ignoreCase = true)) {
                withContext(Dispatchers.Main) {
                    importImages()
                }
            } else if ("not_available".equals(vehicle?.importStatus, ignoreCase = true)) {
                withContext(Dispatchers.Main) {
                    // The literal strings "not_available" and "other" are passed as the dialog
                    // message itself.
                    showConfirmation("not_available")
                }
            } else {
                withContext(Dispatchers.Main) {
                    showConfirmation("other")
                }
            }

            // Analytics
            val event = Bundle()
            event.putString("name", "import_images")
            Trackers.actionTracker.send(event)
        }
    }

    /**
     * Maps the type codes assigned in initItems to actions: 1 share, 2 save to gallery, 3 upload,
     * 4 collage, 5 DMS upload, 6 import, 7 video, 8 and 9 panoramas, 10 download processed images.
     * Unknown codes do nothing.
     */
    private fun onItemSelected(dialog: DialogInterface, adapter: CameraShareAdapter, which: Int) {
        val shareItem: ShareItem = adapter.getItem(which)

        val type = shareItem.type
        val index = shareItem.index

        when (type) {
            1 -> {
                shareImages()
            }

            2 -> {
                // Android 10 and later write through MediaStore with a relative path. Older
                // versions copy files straight into the public Pictures directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveToGalleryQ()
                } else {
                    saveToGallery()
                }
            }

            3 -> {
                uploadImages()
            }

            4 -> {
                createCollage()
            }

            5 -> {
                // Guards the stored index against a null or shorter list. For example, index 2
                // with two DMS entries does nothing.
                if (dmsEntities != null && dmsEntities!!.size > index) {
                    val dms = dmsEntities!![index]
                    uploadToDms(dms, vehicleId, dms.name)
                }
            }

            6 -> {
                onBeforeImportImages()
            }

            7 -> {
                createVideo()
            }

            8 -> {
                createPanoramaFront()
            }

            9 -> {
                createPanoramaBack()
            }

            10 -> {
                downloadProcessedImages()
            }

            else -> {}
        }

        // Dismisses as soon as the action has been started. Coroutines and progress tasks keep
        // running afterwards and report through their own dialogs and toasts.
        dialog.dismiss()
    }

    /**
     * On the IO scope, gathers content URIs for the preset's vehicle images and then for marker
     * images, and hands them all to ShareUtil in a single share. The message helpers post to the
     * main executor, so they can be called from this IO coroutine.
     */
    private fun shareImages() {
        scope.launch {
            val preset = cameraPresetRepository.getVehiclePreset(user.id, vehicleId, profileId)
            if (preset == null) {
                showErrorDialog(context.getString(R.string.error_template_not_found))
                return@launch
            }

            // Vehicle images
            val imageUris = ArrayList<Uri?>()
            val imagePaths = imageFilesRepository.getVehicleImagePaths(user.id, vehicleId, preset.id)

            for (path in imagePaths) {
                // FileProvider.getUriForFile only accepts files under a root configured for the
                // "com.obmenix.catchapp.provider" authority.
                val imageUri = FileProvider.getUriForFile(context, "com.obmenix.catchapp.provider", File(path))
                imageUris.add(imageUri)
            }

            val markers = markersRepository.getMarkersForVehicle(vehicleId)
            // Markers with a null or empty path, or whose file no longer exists, are skipped. That
            // is what makes the !! on localImagePath below hold.
            markers.filter { !it.localImagePath.isNullOrEmpty() && File(it.localImagePath).exists() }
                .forEach { marker ->
                    val uri = FileProvider.getUriForFile(
                        context,
                        "com.obmenix.catchapp.provider",
                        File(marker.localImagePath!!)
                    )
                    imageUris.add(uri)
                }

            // Check images available
            if (imageUris.isNotEmpty()) {
                // Share images
                ShareUtil.shareFiles(context, imageUris, vin)

                // Analytics
                val event = Bundle()
                event.putString("name", "share_images")
                Trackers.actionTracker.send(event)
            } else {
                // Show message
                showToast(context.getString(R.string.error_upload_no_images_for_upload))
            }
        }
    }

    /**
     * Runs inside a ProgressDialog task. It gathers images in status DEFAULT, UPLOADING or
     * UPLOADED for the preset, marks them all UPLOADING and stores them, and only then enqueues
     * the upload-only work.
     */
    private fun uploadImages() {
        // Prepare task
        val task: suspend () -> Unit = task@{
            try {
                // Get preset
                val statuses = listOf(
                    ImageStatus.DEFAULT, ImageStatus.UPLOADING, ImageStatus.UPLOADED
                )

                val preset = cameraPresetRepository.getVehiclePreset(user.id, vehicleId, profileId)
                if (preset == null) {
                    showErrorDialog(context.getString(R.string.error_template_not_found))
                    // Returning from the task still runs the finally block, so the progress dialog
                    // is dismissed on this early exit too.
                    return@task
                }

                // Get images
                val images = vehiclesRepository.getImagesByStatus(
                    user.id, statuses, vehicleId, preset.id, null, null
                )
                // An empty result shows a toast and enqueues nothing. The analytics event below is
                // still sent in that case.
                if (images.isEmpty()) {
                    // Show message
                    showToast(context.getString(R.string.error_camera_templates_not_found))
                } else {
                    for (imageFile in images) {
                        imageFile.status = ImageStatus.UPLOADING
                    }

                    // Update upload status
                    imageFilesRepository.insertImageFiles(images)

                    // Start work
                    UploadUseCase(context, listOf(vehicleId)).enqueueUploadOnly()

                    // Show message
                    showToast(context.getString(R.string.label_file_upload_task_started))
                }

                // Analytics
                val event = Bundle()
                event.putString("name", "upload_images")
                Trackers.actionTracker.send(event)
            } catch (e: Exception) {
                Logger.logInfo(TAG, "uploadImages() - error: " + e.message)
                showToast(context.getString(R.string.error_file_upload_not_started))
            } finally {
                dismissProgress()
            }
        }

        // Show progress
        progressDialog = ProgressDialog(context)
        progressDialog!!.showWithTask(task)
    }

    private fun createCollage() {
        // When the user id is null the method returns before any progress dialog is created, so
        // the tap has no visible effect.
        val userId = user.id ?: return

        // Prepare task
        val task: suspend () -> Unit = task@{
            try {
                // The inner catch reports the error, and the outer finally dismisses the progress
                // on every path, including each return@task.
                try {
                    // Get preset
                    val preset = cameraPresetRepository.getVehiclePreset(userId, vehicleId, profileId)
                    if (preset == null) {
                        showErrorDialog(context.getString(R.string.error_template_not_found))
                        return@task
                    }

                    // Get images
                    val images = imageFilesRepository.getVehicleImages(vehicleId, preset.id)

                    // Check preset selected
                    val collagePositions = preset.collageId?.let { collageId ->
                        collageRepository.getCollagePositions(userId, collageId, preset.id, profileId)
                    } ?: run {
                        showErrorDialog(context.getString(R.string.error_collage_not_selected))
                        return@task
                    }

                    // Get missed images
                    val missedImages = collagePositions.filter { position ->
                        images.all { it.position != position }
                    }

                    // Validate samples
                    if (missedImages.isNotEmpty()) {
                        val positions = StringUtils.joinNames(missedImages)
                        val message = String.format(
                            "%s: %s",
                            context.getString(R.string.error_missed_samples),
                            positions
                        )
                        showErrorDialog(message)
                        return@task
                    }

                    // Prepare vehicle
                    vehiclesRepository.setUploadingStatus(listOf(vehicleId), true)

                    // Start upload
                    UploadUseCase(context, listOf(vehicleId)).enqueueUploadAndCreateCollage()

                    // Show message
                    showErrorDialog(context.getString(R.string.label_create_collage_task_started))

                    // Analytics
                    val event = Bundle()
                    event.putString("name", "create_collage")
                    Trackers.actionTracker.send(event)
                } catch (e: Exception) {
                    showErrorDialog("Error creating collage: " + e.message)
                }
            } finally {
                dismissProgress()
            }
        }

        // Show process dialog
        progressDialog = ProgressDialog(context)
        progressDialog!!.showWithTask(task)
    }

    private fun createVideo() {
        // Prepare task
        val task: suspend () -> Unit = task@{
            try {
                // A null user id ends the task early. The finally block still dismisses the
                // progress dialog.
                val userId = user.id ?: return@task
                val preset = cameraPresetRepository.getVehiclePreset(userId, vehicleId, profileId)

                // Check preset
                if (preset == null) {
                    showErrorDialog(context.getString(R.string.error_template_not_found))
                    return@task
                }

                // Check selected gif
                if (preset.getGifId() == null) {
                    showErrorDialog(context.getString(R.string.label_gif_not_selected))
                    return@task
                }

                // Start upload
                UploadUseCase(context, listOf(vehicleId)).enqueueUploadAndCreateGif()

                // Show message
                showErrorDialog(context.getString(R.string.label_create_gif_task_started))
                // Track event
                val event = Bundle()
                event.putString("name", "create_gif")
                Trackers.actionTracker.send(event)
            } catch (e: Exception) {
                showErrorDialog("Error creating collage: " + e.message)
            } finally {
                dismissProgress()
            }
        }

        // Show progress
        progressDialog = ProgressDialog(context)
        progressDialog!!.showWithTask(task)
    }

    /**
     * Runs on the IO scope with no progress dialog. It requires at least as many of the vehicle's
     * images at the target positions as there are "panorama_front" targets, then marks the vehicle
     * uploading and enqueues the front panorama work.
     */
    private fun createPanoramaFront() {
        scope.launch(Dispatchers.IO) {
            val preset = cameraPresetRepository.getVehiclePreset(user.id, vehicleId, profileId)
            // A null preset gives an empty list and the error below, so the !! on preset further
            // down is only reached with a preset present.
            val targets = preset?.getTargets()
                ?.filter { "panorama_front".equals(it.clearType, ignoreCase = true) }
                ?: emptyList()
            if (targets.isEmpty()) {
                showErrorDialog(context.getString(R.string.error_upload_no_images_for_upload))
                return@launch
            }

            val availablePositions = targets.map { it.position }
            val images = imageFilesRepository.getVehicleImages(vehicleId, preset!!.getId())
            val availableImages = images.filter { it.position in availablePositions }
            // Compares counts of matching images against the number of targets. For example, two
            // target positions [10, 11] with only an image at 10 give 1 < 2, and the no-images
            // message is shown.
            if (availableImages.size < availablePositions.size) {
                showErrorDialog(context.getString(R.string.label_create_panorama_front_no_images))
                return@launch
            }

            // Prepare vehicle
            vehiclesRepository.setUploadingStatus(listOf(vehicleId), true)

            // Start upload
            UploadUseCase(context, listOf(vehicleId)).enqueueUploadAndCreatePanoramaFront()


            // Show confirmation
            showErrorDialog(context.getString(R.string.label_panorama_task_started))

            // Analytics
            val event = Bundle()
            event.putString("name", "create_panorama_front")
            Trackers.actionTracker.send(event)
        }
    }

    /**
     * Applies the same steps and count check as createPanoramaFront, but to targets whose
     * clearType is "panorama_back", and enqueues the back panorama work.
     */
    private fun createPanoramaBack() {
        scope.launch(Dispatchers.IO) {
            val preset = cameraPresetRepository.getVehiclePreset(user.id, vehicleId, profileId)
            val targets = preset!!.getTargets().filter { "panorama_back".equals(it.clearType, ignoreCase = true) }
            if (targets.isEmpty()) {
                showErrorDialog(context.getString(R.string.error_upload_no_images_for_upload))
                return@launch
            }

            val availablePositions = targets.map { it.position }
            val images = imageFilesRepository.getVehicleImages(vehicleId, preset.getId())
            val availableImages = images.filter { it.position in availablePositions }
            if (availableImages.size < availablePositions.size) {
                showErrorDialog(context.getString(R.string.label_create_panorama_back_no_images))
                return@launch
            }

            // Prepare vehicle
            vehiclesRepository.setUploadingStatus(listOf(vehicleId), true)

            // Start upload
            UploadUseCase(context, listOf(vehicleId)).enqueueUploadAndCreatePanoramaBack()


            // Show confirmation
            showErrorDialog(context.getString(R.string.label_panorama_task_started))

            // Analytics
            val event = Bundle()
            event.putString("name", "create_panorama_back")
            Trackers.actionTracker.send(event)
        }
    }

    /**
     * Used below Android 10. It copies every file from the vehicle's pictures and markers
     * directories into Pictures/<app_name>/vehicles/<vehicleId> on shared storage, then asks the
     * media scanner to index each copy. This ProgressDialog receives its task in the constructor
     * and is started with show().
     */
    @Suppress("deprecation")
    private fun saveToGallery() {
        Logger.logDebug(TAG, "saveToGallery - Android 5 to Android 9")

        // Check user
        val userId = user.id ?: return

        progressDialog = ProgressDialog(context) {
            try {
                // Get directory name
                val dirName = context.getString(R.string.app_name)

                // Get app pictures directory
                var directory = ServiceLocator.getInstance().picturesDir
                // Sources are laid out as <root>/<userId>/<vehicleId> under both the pictures root
                // and the markers root.
                val srcDir = File(directory, userId + File.separator + vehicleId)
                // Get and add files from cache directory
                directory = ServiceLocator.getInstance().markersDir
                val srcDirCache = File(directory, userId + File.separator + vehicleId)
                val srcFiles = ArrayList<File>()
                // listFiles returns null when the directory is missing, so a missing source
                // directory simply contributes no files.
                srcDir.listFiles()?.let { srcFiles.addAll(it) }
                srcDirCache.listFiles()?.let { srcFiles.addAll(it) }

                // Get gallery directory
                val galleryDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

                // Create directory
                val destDir = File(galleryDir.toString() + "/" + dirName + "/vehicles/" + vehicleId)

                // Check there are files to save
                if (srcFiles.isEmpty()) {
                    // With files present but a destination directory that can neither be found nor
                    // created, neither branch runs, so no toast appears and only the progress
                    // dialog is dismissed.
                    showToast(context.getString(R.string.error_upload_no_images_for_upload))
                } else if (destDir.exists() || destDir.mkdirs()) {
                    // Save all images to the gallery
                    for (sourceFile in srcFiles) {
                        val destFile = File(destDir, sourceFile.name)

                        // An existing destination file with the same name is reused. Opening a
                        // FileOutputStream truncates it, so its content is replaced.
                        if (sourceFile.exists() && (destFile.exists() || destFile.createNewFile())) {
                            // Copies the whole source from position 0 through file channels. The
                            // use blocks close both channels even when the transfer throws, and
                            // that exception reaches the catch below.
                            FileInputStream(sourceFile).channel.use { src ->
                                FileOutputStream(destFile).channel.use { dst ->
                                    dst.transferFrom(src, 0, src.size())
                                }
                            }
                        }

                        // Scan gallery
                        MediaScannerConnection.scanFile(
                            progressDialog?.context,
                            arrayOf<String>(destFile.toString()),
                            null
                        ) { path: String, uri: Uri ->
                            Log.i("ExternalStorage", "Scanned $path:")
                            Log.i("ExternalStorage", "-> uri=$uri")
                        }
                    }

                    // Show confirmation
                    showToast(context.getString(R.string.success_save_gallery))

                    // Track event
                    val event = Bundle()
                    event.putString("name", "save_to_gallery")
                    Trackers.actionTracker.send(event)
                }
            } catch (e: Exception) {
                Logger.logInfo(TAG, "saveToGallery() - error: " + e.message)
                showToast(context.getString(R.string.error_save_gallery))
            } finally {
                dismissProgress()
            }
        }
        progressDialog!!.show()
    }

    /**
     * Used on Android 10 and later. It collects the same two source directories as saveToGallery
     * and inserts each file into the shared images collection under
     * Pictures/<app_name>/vehicles/<vehicleId>.
     */
    private fun saveToGalleryQ() {

        Logger.logDebug(TAG, "saveToGalleryQ - Android 10+")

        // Check user
        val userId = user.id ?: return

        // Get directory name
        val dirName = context.resources.getString(R.string.app_name)

        // Prepare task
        val task: suspend () -> Unit = {
            try {
                // Collect pictures and marker images of the vehicle
                val srcFiles = ArrayList<File>()
                File(ServiceLocator.getInstance().picturesDir, userId + File.separator + vehicleId)
                    .listFiles()?.let { srcFiles.addAll(it) }
                File(ServiceLocator.getInstance().markersDir, userId + File.separator + vehicleId)
                    .listFiles()?.let { srcFiles.addAll(it) }

                if (srcFiles.isEmpty()) {
                    showToast(context.getString(R.string.error_upload_no_images_for_upload))
                } else {
                    // Copy every file into the shared pictures collection
                    val directory = Environment.DIRECTORY_PICTURES + "/" + dirName + "/vehicles/" + vehicleId
                    for (sourceFile in srcFiles) {
                        // Every file is registered as "image/jpeg", whatever its extension.
                        copyToMediaStore(
                            sourceFile,
                            sourceFile.name,
                            "image/jpeg",
                            directory,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                    }

                    // Show confirmation
                    showToast(context.getString(R.string.success_save_gallery))

                    // Track event
                    val event = Bundle()
                    event.putString("name", "save_to_gallery")
                    Trackers.actionTracker.send(event)
                }
            } catch (e: Exception) {
                // copyToMediaStore passes on an IOException, so a failed file stops the loop and
                // the error toast shows instead of the success toast.
                showToast(context.getString(R.string.error_save_gallery))
            } finally {
                dismissProgress()
            }
        }

        // Start task in background
        progressDialog = ProgressDialog(context)
        progressDialog!!.showWithTask(task)
    }

    /**
     * Inserts a MediaStore row with display name, MIME type and relative path, then streams the
     * file into that row in 1024-byte chunks. When insert returns null, nothing is written and no
     * error is raised.
     */
    internal fun copyToMediaStore(
        srcFile: File,
        fileName: String,
        mimeType: String,
        directory: String,
        contentUri: Uri
    ) {
        // Register the new media entry
        val values = ContentValues()
        values.put("_display_name", fileName)
        values.put("mime_type", mimeType)
        values.put("relative_path", directory)
        // The keys written above are the raw MediaStore column names _display_name, mime_type and
        // relative_path.
        val uri = context.contentResolver.insert(contentUri, values)
        if (uri != null) {
            try {
                // Copy file content into the entry
                FileInputStream(srcFile).use { input ->
                    context.contentResolver.openOutputStream(uri).use { output ->
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = input.read(buffer)
                            // read returns -1 at end of stream, which ends the loop. A return of 0
                            // also ends it.
                            if (read <= 0) {
                                break
                            }
                            // When openOutputStream returns null, the loop still reads the whole
                            // input but writes nothing.
                            output?.write(buffer, 0, read)
                        }
                    }
                }
            } catch (e: IOException) {
                // The entry inserted above is removed when the copy fails, and the error is passed on.
                e.printStackTrace()
                context.contentResolver.delete(uri, null, null)
                throw e
            }
        }
    }

    /**
     * Called on the main thread from onBeforeImportImages once the import status is "completed".
     * The task looks up the connected importer and passes its userId and importerId, which can be
     * null, to importVehicleImages for this vehicle.
     */
    internal fun importImages() {
        // Prepare task
        val task: suspend () -> Unit = {
            try {
                // Get importer data
                val importerEntity = importerRepository.getConnectedImporter(user.id, profileId)

                // Sync vehicles
                try {
                    importerRepository.importVehicleImages(
                        importerEntity?.userId, importerEntity?.importerId, vehicleId
                    )
                } catch (e: IOException) {
                    // Only IOException is caught here and shown. Other exceptions leave the task,
                    // after the finally block has dismissed the progress.
                    showErrorDialog(e.message)
                }
            } finally {
                // Hide progress
                dismissProgress()
            }
        }

        // Show progress
        progressDialog = ProgressDialog(context)
        progressDialog!!.showWithTask(task)
    }

    /**
     * Skips the dialog when the context is a FragmentActivity that is finishing. Any other kind of
     * context always shows it.
     */
    private fun showConfirmation(message: String?) {
        // Check if activity is available
        val context = context
        if (context is FragmentActivity) {
            if (!context.isFinishing) {
                ConfirmationDialog(
                    context, R.string.label_dialog_confirmation_title,
                    message, R.string.label_ok
                ).show()
            }
        } else {
            ConfirmationDialog(
                context, R.string.label_dialog_confirmation_title,
                message, R.string.label_ok
            ).show()
        }
    }

    /**
     * Posts to the main executor, so it can be called from IO coroutines and progress tasks.
     * Despite its name, it also shows the "task started" confirmations.
     */
    private fun showErrorDialog(message: String?) {
        // Show dialog
        appExecutors.mainExecutor.execute { this.showConfirmation(message) }
    }

    internal fun showToast(message: String) {
        appExecutors.mainExecutor.execute { this.makeToast(message) }
    }

    private fun makeToast(message: String) {
        // Uses the service locator's context rather than the dialog's context, so the toast does
        // not depend on the dialog's activity.
        Toast.makeText(ServiceLocator.getInstance().context, message, Toast.LENGTH_SHORT).show()
    }

    private fun dismissProgress() {
        // Posted to the main executor as well, so it runs after messages that were posted earlier
        // from the same task.
        appExecutors.mainExecutor.execute { this.dismissProgressIfShowing() }
    }

    private fun dismissProgressIfShowing() {
        // The check makes the call harmless when no progress dialog was created or it was already
        // closed.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Builds the item list in two stages. Types 1 to 3 are shown at once. The coroutine then
     * appends the optional items and a final type 10 and swaps the whole list in on Main. For
     * example, a preset with a collage and a gif, two DMS entries and no importer give types 1, 2,
     * 3, 4, 7, 5(0), 5(1), 10.
     */
    private fun initItems(adapter: CameraShareAdapter) {
        val items: MutableList<ShareItem> = ArrayList<ShareItem>()

        // Base items: share, save to gallery, upload
        items.add(ShareItem(1, context.getString(R.string.label_share_images)))
        items.add(
            ShareItem(
                2,
                context.getString(R.string.label_save_to_gallery)
            )
        )
        items.add(
            ShareItem(
                3,
                context.getString(R.string.label_upload_images)
            )
        )

        // Additional items
        adapter.replaceItems(ArrayList(items))
        // The first replaceItems received a copy, so the additions made to items on this IO
        // coroutine do not touch that list until the final replaceItems.
        scope.launch {
            // Get user
            val user = userRepository.getUserBlocking() ?: return@launch
            this@ShareDialog.user = user

            // Dms entities
            dmsEntities = dmsRepository.getDmsList(user.id, profileId)

            // Get vehicle
            val vehicle = vehiclesRepository.getVehicle(user.id, vehicleId)
            val preset = cameraPresetRepository.getVehiclePreset(user.id, vehicleId, profileId)
            val importer = importerRepository.getConnectedImporter(user.id, profileId)
            // Collage, video and panorama items appear only when the vehicle has a preset.
            if (preset != null) {
                // Collage
                if (preset.collageId != null) {
                    items.add(
                        ShareItem(
                            4,
                            context.getString(R.string.label_share_download_collage)
                        )
                    )
                }

                // Share gif
                if (preset.gifId != null) {
                    val label = context.getString(
                        if (user.isThreeSixtyVideo) R.string.label_share_download_360
                        else R.string.label_share_download_video
                    )
                    items.add(ShareItem(7, label))
                }

                // Panorama Share
                if (user.isPanoramaEnabled) {
                    // Panorama front
                    if (preset.hasPanoramaFront() && vehicle?.featuresList?.contains("panorama_front") == true) {
                        items.add(
                            ShareItem(
                                8,
                                context.getString(R.string.label_share_download_panorama_front)
                            )
                        )
                    }

                    // Panorama back
                    if (preset.hasPanoramaBack() && vehicle?.featuresList?.contains("panorama_back") == true) {
                        items.add(
                            ShareItem(
                                9,
                                context.getString(R.string.label_share_download_panorama_back)
                            )
                        )
                    }
                }
            }

            vin = vehicle?.vin

            // Add dms item
            dmsEntities?.let {
                it.forEachIndexed { i, dms ->
                    val label = String.format(
                        "%s %s",
                        context.getString(R.string.label_upload_images_to_template),
                        dms.name
                    )
                    // The index i is what onItemSelected uses to pick the DMS from dmsEntities for
                    // a type-5 tap.
                    items.add(ShareItem(5, label, i))
                }
            }

            // Importer
            if (importer != null) {
                val label = String.format(
                    "%s %s",
                    context.getString(R.string.label_import_button_cargurus),
                    importer.name
                )
                // Only one connected importer is listed. Its index is 0 and is not read by the
                // type-6 branch.
                items.add(ShareItem(6, label, 0))
            }

            // Download processed
            items.add(
                ShareItem(
                    10,
                    context.getString(R.string.label_download_processed_images)
                )
            )

            // Update UI
            withContext(Dispatchers.Main) {
                // The adapter is only changed on the main thread.
                adapter.replaceItems(items)
            }
        }
    }

    companion object {
        /**
         * Uses the class's fully qualified name as the log tag.
         */
        internal val TAG: String = ShareDialog::class.java.name
    }
}
