/*
 * Records video from the back camera into one folder per vehicle, lists the recordings and queues
 * them for upload. The record card only asks the view model to start or stop. The view model's
 * recordingEvents answer true or false, and that either starts a CameraX Recording or stops the
 * active one. Events from the recorder reach captureListener, which updates the duration and size
 * text, shows or hides the recording UI, and on Finalize stores a VideoEntity through the view
 * model on the IO dispatcher. The camera is bound only after permissions are granted, and a
 * 60-second countdown chronometer stops recording through the same view model path.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Chronometer
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import com.bumptech.glide.Glide
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.video.VideoRecordingsAdapter
import com.obmenix.catchapp.databinding.FragmentVideoRecordBinding
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.VideoEntity
import com.obmenix.catchapp.db.relation.TargetAndVideo
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.PresetSelectionDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.util.Format
import com.obmenix.catchapp.util.Permissions
import com.obmenix.catchapp.util.StringUtils
import com.obmenix.catchapp.util.ViewExtensions
import com.obmenix.catchapp.viewmodel.VideoRecordingViewModel
import com.obmenix.catchapp.worker.UploadVideoWorker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * viewModel is assigned only in onViewCreated after every navigation argument is present, and the
 * click listeners and camera setup come after those checks. A missing argument therefore leaves
 * the screen inert rather than half wired.
 */
class VideoRecordFragment : BaseFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; getBinding() throws outside that window.
     */
    private var binding: FragmentVideoRecordBinding? = null
    /**
     * Stays null until bindCameraUseCases runs, which toggleRecording uses to ignore clicks before
     * the camera is ready.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * The handle returned by PendingRecording.start; both onStop and stopActiveRecording stop
     * recording through it.
     */
    private var recording: Recording? = null
    /**
     * A non-null value means the timer is already blinking, so a second showRecordingUi call for
     * the same recording does not start another animation.
     */
    private var blinkAnimation: AlphaAnimation? = null
    private lateinit var viewModel: VideoRecordingViewModel
    private var videoAdapter: VideoRecordingsAdapter? = null
    /**
     * Single thread handed to the Recorder for its internal work; it is shut down in onDestroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Serializes the upload list into the JSON string passed to UploadVideoWorker.
     */
    private val gson: Gson = GsonBuilder().create()

    /**
     * Runs on the main executor given in startRecording, for every recorder event, including plain
     * status updates.
     */
    private val captureListener =
        Consumer<VideoRecordEvent> { videoRecordEvent: VideoRecordEvent ->
            val duration =
                videoRecordEvent.recordingStats.recordedDurationNanos / 1000000000f
            // Bytes to mebibytes: 5_242_880 bytes / 1_048_576 gives 5.0, formatted to two
            // decimals.
            val size = videoRecordEvent.recordingStats.numBytesRecorded / (1024 * 1024f)
            val seconds = Format.formatFloat(duration, 3)
            val megabytes = Format.formatFloat(size, 2)
            val durationText = "$seconds sec"
            val megabytesString = "$megabytes MB"

            // Every event refreshes the stats text, so both labels count up while recording; safe
            // calls skip the update once the view is gone.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    binding?.textTwo?.text = durationText
                    binding?.textThree?.text = megabytesString
                }
            }

            // Only Start, Resume, Pause and Finalize change the UI; status events fall through
            // after the text update.
            when (videoRecordEvent) {
                is VideoRecordEvent.Start -> {
                    showRecordingUi()
                }

                is VideoRecordEvent.Resume -> {
                    showRecordingUi()
                }

                is VideoRecordEvent.Pause -> {
                    hideRecordingUi()
                }

                is VideoRecordEvent.Finalize -> {
                    hideRecordingUi()
                    // Saving touches the database through the view model, so it runs off the main
                    // thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val uri = videoRecordEvent.outputResults.outputUri
                        val msg = "Video saved on: ${uri.path}"
                        // The item selected in the list at finalize time supplies the target the
                        // new file is stored under.
                        val selected = videoAdapter!!.getSelectedItem()
                        val path = uri.path
                        val file = if (path != null) File(path) else null
                        // Some errors (e.g. storage running out) still leave a file; only a
                        // recording without one is not stored.
                        if (videoRecordEvent.hasError() && file?.exists() != true) {
                            Logger.logInfo(logTag, "Recording finalized with error ${videoRecordEvent.error}")
                            return@launch
                        }
                        val name: String? = file?.name
                        val target = selected.target
                        val vehicleId = viewModel.vehicleId
                        val localPath = file?.absolutePath
                        val videoEntity = VideoEntity(target, vehicleId, name, localPath)
                        val result: Result<*> = viewModel.saveVideo(videoEntity)

                        // Type 1 is logged as success and -1 logs the failure message; any other
                        // type is ignored.
                        when (result.type) {
                            1 -> {
                                Logger.logDebug(logTag, msg)
                            }

                            -1 -> Logger.logInfo(logTag, result.message)
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The recorder's executor is released only when the fragment itself is destroyed, not with
        // the view.
        cameraExecutor.shutdown()
    }

    /**
     * The timer counts down to a base 60 s in the future; once the current time passes the base,
     * the limit is reached and the view model is asked to stop, the same path the record card
     * takes.
     */
    private val tickListener = Chronometer.OnChronometerTickListener { chronometer ->
        if (chronometer.base <= SystemClock.elapsedRealtime()) {
            viewModel.stopRecording()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoRecordBinding.inflate(layoutInflater)
        return this.getBinding().root
    }

    /**
     * Non-null accessor for binding; it throws if called after onDestroyView cleared the field.
     */
    private fun getBinding(): FragmentVideoRecordBinding {
        return binding!!
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped so the RecyclerView does not keep
        // a reference to it past the view's lifetime.
        getBinding().recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen ends any recording; the recorder then delivers Finalize to
        // captureListener, which still saves the file.
        recording?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logDebug(logTag, "onViewCreated()")
        // Each missing argument returns early, so nothing below runs without a view model.
        val args = getArguments()
        if (args == null)
            return

        val safeArgs = VideoRecordFragmentArgs.fromBundle(args)
        if (safeArgs == null)
            return

        val vehicleId = safeArgs.vehicleId
        if (vehicleId == null)
            return

        val userId = safeArgs.userId
        if (userId == null)
            return

        val profileId = safeArgs.profileId
        if (profileId == null)
            return

        val factory = VideoRecordingViewModel.Factory(userId, vehicleId, profileId)
        viewModel = ViewModelProvider(this, factory).get(
            VideoRecordingViewModel::class.java
        )

        // A click stores the position in the view model so it survives list updates, and opens the
        // player only when the item's file exists on disk.
        videoAdapter =
            VideoRecordingsAdapter(
                Glide.with(this@VideoRecordFragment)
            ) { targetAndVideo, position, _ ->
                viewModel.selectedIndex = position
                val localPath = targetAndVideo.localPath
                if (localPath != null && File(localPath).exists()) {
                    navigateToVideoDetails(targetAndVideo)
                }
            }

        getBinding().recyclerView.adapter = videoAdapter

        // Observers are attached once the fragment is started, with the view lifecycle as owner so
        // they detach with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            this@VideoRecordFragment.withStarted {
                viewModel.recordingEvents.observe(viewLifecycleOwner) { event ->
                    val data = event.getContentIfNotHandled()

                    // A null value is ignored. True means start a recording and false means stop
                    // the active one.
                    if (data != null) {
                        if (data) {
                            val selected = videoAdapter?.getSelectedItem()
                            if (selected == null)
                                return@observe

                            val target = selected.target
                            val vehicleId = selected.vehicleId
                            val name = selected.name
                            val localPath = selected.localPath
                            val videoEntity = VideoEntity(target, vehicleId, name, localPath)
                            // A local path means the selected target already has a video, so the
                            // user must confirm replacing it first.
                            if (videoEntity.localPath != null) {

                                val onConfirm = {
                                    val progressDialog = ProgressDialog(requireContext())
                                    progressDialog.showWithTask {
                                        // The previous video is deleted inside the progress task.
                                        // startRecording then runs through runOnUI because it
                                        // touches views and needs the main thread.
                                        viewModel.deletePreviousVideo(videoEntity)
                                        runOnUI(Runnable {
                                            if (progressDialog.isShowing)
                                                progressDialog.dismiss()
                                            startRecording()
                                        })
                                    }
                                }

                                // On cancel the view model is told to stop, which returns its
                                // recording state to idle without ever starting the camera.
                                val onCancel = {
                                    viewModel.stopRecording()
                                }

                                ConfirmationDialog(
                                    requireContext(),
                                    R.string.message_title_20,
                                    R.string.message_message_11,
                                    R.string.message_button_44,
                                    R.string.button_cancel_text_7,
                                    onConfirm,
                                    onCancel
                                ).show()

                            } else {
                                startRecording()
                            }
                        } else {
                            stopActiveRecording()
                        }
                    }
                }

                // A null preset clears the label, because the safe call hands the text view null.
                viewModel.vehiclePresets.observe(viewLifecycleOwner) { preset ->
                    getBinding().textOne.text = preset?.presetName
                }

                // With no videos, only the preset card stays usable and the record and upload
                // cards are hidden.
                viewModel.targetsAndVideos.observe(viewLifecycleOwner) { videos ->
                    if (videos == null || videos.size < 1) {
                        getBinding().textFour.setText(R.string.no_video_string)
                        getBinding().textFour.setVisibility(View.VISIBLE)
                        getBinding().cardTwo.setClickable(false)
                        with(ViewExtensions) { getBinding().cardTwo.applyVisibility(false) }
                        getBinding().recyclerView.setEnabled(false)
                        getBinding().recyclerView.setVisibility(View.GONE)
                        getBinding().cardThree.setClickable(false)
                        with(ViewExtensions) { getBinding().cardThree.applyVisibility(false) }
                        getBinding().cardOne.setClickable(true)
                        with(ViewExtensions) { getBinding().cardOne.applyVisibility(true) }
                    } else {
                        // Counts items whose status is exactly "uploading", the value uploadVideos
                        // writes. Any such item locks the cards and the list until the upload
                        // finishes.
                        var inProgress = 0
                        for (video in videos) {
                            if ("uploading" == video.status) {
                                inProgress += 1
                            }
                        }

                        val hasAnyUploading = inProgress != 0
                        getBinding().textFour.setVisibility(if (hasAnyUploading) View.VISIBLE else View.GONE)
                        getBinding().textFour.setText(R.string.me_uploading_vehicle_info)
                        getBinding().cardTwo.setClickable(!hasAnyUploading)
                        with(ViewExtensions) { getBinding().cardTwo.applyVisibility(!hasAnyUploading) }
                        getBinding().recyclerView.setEnabled(!hasAnyUploading)
                        getBinding().recyclerView.setVisibility(View.VISIBLE)
                        getBinding().cardThree.setClickable(!hasAnyUploading)
                        with(ViewExtensions) { getBinding().cardThree.applyVisibility(!hasAnyUploading) }
                        getBinding().cardOne.setClickable(!hasAnyUploading)
                        with(ViewExtensions) { getBinding().cardOne.applyVisibility(!hasAnyUploading) }

                        // Restore the selection once the new list has been applied
                        videoAdapter?.submitList(videos) {
                            videoAdapter?.setSelectedPosition(viewModel.selectedIndex)
                        }
                    }
                }
            }
        }

        // Click listeners are set only after the view model exists, since every handler uses it.
        getBinding().cardOne.setOnClickListener { v: View -> chooseVehiclePreset(v) }
        getBinding().cardTwo.setOnClickListener { v: View -> toggleRecording(v) }
        getBinding().cardThree.setOnClickListener { v: View -> uploadVideos(v) }
        // The record card is enabled only on grant. The camera provider is then obtained
        // asynchronously, and its listener runs on the main executor because binding uses the view
        // lifecycle and the preview view.
        checkAndRequestPermissions(object : Permissions.Callback {
            override fun onGranted() {
                getBinding().cardTwo.isEnabled = true
                val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                cameraProviderFuture.addListener({
                    try {
                        val cameraProvider = cameraProviderFuture.get()
                        bindCameraUseCases(cameraProvider)
                    } catch (e: ExecutionException) {
                        e.printStackTrace()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }, ContextCompat.getMainExecutor(requireContext()))
            }

            // Without permission the record card stays disabled, so toggleRecording can never run.
            override fun onDenied() {
                showMessage(getString(R.string.camera_warning_message))
                getBinding().cardTwo.setEnabled(false)
                Logger.logInfo(logTag, "onPermissionsDenied")
            }

            override fun onPermanentlyDenied() {
                if (getContext() != null) {
                    openAppSettings(requireContext())
                }
                getBinding().cardTwo.setEnabled(false)
                Logger.logInfo(logTag, "onPermissionsPermanentlyDenied")
            }
        })
    }

    /**
     * Binds a preview and a video capture use case to the view lifecycle on the back camera. The
     * display rotation falls back to ROTATION_90 when the view is not yet attached to a display.
     */
    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        val view = getView()
        val rotation = view?.display?.rotation ?: Surface.ROTATION_90

        // 1920x1440 is a 4:3 target. If the camera lacks it, the closest smaller size is chosen,
        // then a larger one.
        val resolutionStrategy =
            ResolutionStrategy(
                Size(1920, 1440),
                ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
            )
        val resolutionSelector =
            ResolutionSelector.Builder()
                .setResolutionStrategy(resolutionStrategy)
                .setAllowedResolutionMode(
                    ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION
                )
                .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                .build()

        val preview =
            Preview.Builder().setResolutionSelector(resolutionSelector).setTargetRotation(rotation)
                .build()
        // Full HD recording at 4:3 with a 30 Mbit/s target bitrate; the recorder runs its work on
        // cameraExecutor.
        val qualitySelector = QualitySelector.from(Quality.FHD)
        val recorder =
            Recorder.Builder().setExecutor(cameraExecutor).setAspectRatio(AspectRatio.RATIO_4_3)
                .setQualitySelector(qualitySelector).setTargetVideoEncodingBitRate(30_000_000).build()
        videoCapture =
            VideoCapture.Builder(recorder).setCaptureType(UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE)
                .build()

        try {
            // Clears earlier bindings so a repeated grant does not bind the use cases twice.
            // Failures are only logged, which leaves the preview blank.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                videoCapture
            )
            preview.setSurfaceProvider(getBinding().cameraPreview.surfaceProvider)
        } catch (exc: java.lang.Exception) {
            Logger.logInfo(logTag, exc.message)
        }
    }

    /**
     * Called both by startRecording and again on Start and Resume events, so it runs at least
     * twice per recording. Each call resets the countdown, and the blinkAnimation check keeps a
     * single blink.
     */
    private fun showRecordingUi() {
        runOnUI(Runnable {
            getBinding().timer.setVisibility(View.VISIBLE)
            getBinding().timer.setCountDown(true)
            getBinding().timer.setOnChronometerTickListener(tickListener)
            getBinding().imageThree.setImageResource(R.drawable.ic_record_hover)
            // Blink cycle: fully visible, a 250 ms offset, then a 250 ms fade that reverses
            // forever until hideRecordingUi cancels it.
            if (blinkAnimation == null) {
                val blink = AlphaAnimation(1.0f, 0.0f)
                blink.setDuration(250)
                blink.setStartOffset(250)
                blink.setRepeatMode(Animation.REVERSE)
                blink.setRepeatCount(Animation.INFINITE)
                getBinding().timer.setAnimation(blink)
                blink.start()
                blinkAnimation = blink
            }

            // The list is locked while recording so the selected target cannot change under the
            // running file.
            getBinding().recyclerView.isEnabled = false
            // The base is set 60,000 ms ahead, so the countdown shows 60 s and hits zero after a
            // minute; tickListener then stops the recording.
            getBinding().timer.base =
                SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(60)
            getBinding().timer.start()
        })
    }

    private fun hideRecordingUi() {
        runOnUI(Runnable {
            // Finalize can arrive after onDestroyView, when there are no views left; only the
            // animation reference is dropped.
            if (binding == null) { blinkAnimation = null; return@Runnable }
            val timer = getBinding().timer
            timer.stop()
            // Resetting the base to now leaves the hidden chronometer at zero for the next
            // recording.
            timer.base = SystemClock.elapsedRealtime()
            timer.visibility = View.GONE
            getBinding().imageThree.setImageResource(R.drawable.ic_default_record)
            if (blinkAnimation != null) {
                blinkAnimation!!.cancel()
                blinkAnimation = null
            }

            getBinding().recyclerView.isEnabled = true
        })
    }


    /**
     * Opens the player for one target, passing the view model's ids plus the target's preset and
     * id.
     */
    private fun navigateToVideoDetails(targetAndVideo: TargetAndVideo) {
        if (getArguments() != null) {
            val vehicleId = viewModel.vehicleId
            val userId = viewModel.userId
            val profileId = viewModel.profileId
            val presetId = targetAndVideo.target.presetId
            val targetId = targetAndVideo.target.id

            val action: NavDirections = VideoRecordFragmentDirections.actionVideoRecordFragmentToVideoPlayerFragment(
                userId,
                vehicleId,
                presetId,
                targetId,
                profileId
            )
            navigateTo(action)
        }
    }

    private fun stopActiveRecording() {
        if (recording != null) {
            recording!!.stop()
        }
    }

    /**
     * Writes into the movies folder for the current vehicle and creates it if needed; if the
     * folder neither exists nor can be created, nothing is started or shown.
     */
    fun startRecording() {
        val serviceLocator = ServiceLocator.getInstance()
        val moviesFile = serviceLocator.getMoviesFile(viewModel.vehicleId)
        if (moviesFile!!.exists() || moviesFile.mkdirs()) {
            val selected = videoAdapter?.getSelectedItem()

            val position: Int? = selected?.target?.position
            val targetId: String? = selected?.target?.id
            val timestamp: String = StringUtils.formatDateTime(Date())
            // Position 3, target "t1" gives "3_t1_<timestamp>.mp4"; with nothing selected,
            // Kotlin's templates write "null_null_<timestamp>.mp4".
            val fileName: String = "${position}_${targetId}_${timestamp}.mp4"
            val videoFile: File = java.io.File(moviesFile, fileName)
            val options: FileOutputOptions =
                FileOutputOptions.Builder(videoFile).build()
            val pendingRecording: PendingRecording? =
                videoCapture?.getOutput()?.prepareRecording(requireContext(), options)
            // Recorder events are delivered to captureListener on the main thread.
            recording = pendingRecording?.start(
                ContextCompat.getMainExecutor(requireContext()),
                captureListener
            )

            showRecordingUi()
        }
    }

    companion object {
        private val TAG: String = VideoRecordFragment::class.java.name
        private val MAX_VIDEO_SIZE: Size = Size(2000, 1500)
    }

    /**
     * Dismisses any preset dialog already shown under the same tag so only one is open, then loads
     * the vehicle asynchronously.
     */
    private fun chooseVehiclePreset(v: View?) {
        val previous =
            childFragmentManager.findFragmentByTag(PresetSelectionDialog.className)
        if (previous is PresetSelectionDialog) {
            previous.dismissAllowingStateLoss()
        }
        viewModel.getVehicle { this.onVehicle(it) }
    }

    /**
     * Shows the preset list for the vehicle's profile and body type. A chosen preset is applied
     * only after confirmation, and the update callback's type drives the UI: 0 shows progress, -1
     * shows the error and hides progress, 1 hides progress.
     */
    private fun onVehicle(result: Result<*>) {
        val vehicle = result.data as VehicleEntity?
        val dialog = PresetSelectionDialog(vehicle?.profileId, vehicle?.bodyType, true,
            { presetResult ->
                val context: Context = requireContext()
                val setPresetJobFactory = {
                    viewModel.updateVehiclePreset(
                        vehicle,
                        presetResult.data as CameraPresetEntity
                    ) { updatePresetResult ->
                        when (updatePresetResult.type) {
                            0 -> {
                                showProgress(true)
                            }

                            -1 -> {
                                showMessage(updatePresetResult.message)
                                showProgress(false)
                            }

                            1 -> {
                                showProgress(false)
                            }
                        }
                    }
                }

                ConfirmationDialog(
                    context,
                    R.string.button_yes_text_5,
                    R.string.msg_confirm_set_preset_string,
                    setPresetJobFactory
                ).show()
            })
        dialog.show(childFragmentManager, PresetSelectionDialog.className)
    }

    /**
     * Ignored until the camera is bound. The view model holds the recording state, and its answer
     * comes back through recordingEvents.
     */
    private fun toggleRecording(v: View?) {
        if (videoCapture == null) {
            return
        }

        if (viewModel.isRecording() == false) {
            viewModel.startRecording()
        } else {
            viewModel.stopRecording()
        }
    }

    /**
     * Every listed item whose file still exists is marked "uploading", saved through the view
     * model and sent to UploadVideoWorker as one JSON list. Items without a file are skipped, and
     * with none left the user gets a notice instead.
     */
    private fun uploadVideos(v: View?) {
        val data = viewModel.targetsAndVideos.value
        val selectedItems: MutableList<VideoEntity> = ArrayList()
        data?.forEach { item ->
            val video = VideoEntity(
                item.target,
                item.vehicleId,
                item.name,
                item.localPath
            )
            if (video.localPath != null) {
                if (File(item.localPath).exists()) {
                    // This status is what the targetsAndVideos observer counts to lock the screen
                    // during the upload.
                    video.status = "uploading"
                    selectedItems.add(video)
                }
            }
        }
        if (!selectedItems.isEmpty()) {
            viewModel.updateVideos(selectedItems)
            val json = gson.toJson(selectedItems)
            UploadVideoWorker.enqueue(
                requireContext(),
                0,
                json
            )
        } else {
            val context: Context = requireContext()
            ConfirmationDialog(
                context, R.string.message_title_15,
                R.string.msg_no_selected_videos_string, R.string.ok_text
            ).show()
        }
    }
}
