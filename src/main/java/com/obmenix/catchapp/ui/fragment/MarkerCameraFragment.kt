/*
 * Runs a CameraX screen that captures one photo for a marker and returns the saved marker to the
 * calling activity. onViewCreated reads the navigation arguments and gets the activity-scoped
 * AddMarkerViewModel. It then wires the buttons and starts the camera; once the provider future
 * completes, a preview and an ImageCapture are bound to the view lifecycle. A capture writes to
 * the marker's image file, compresses it off the main thread, and opens a preview dialog. Saving
 * from that dialog stores the marker with the new path and finishes the activity with RESULT_OK.
 * The controls view calls back through cameraHost for exposure and flash, and an orientation
 * listener feeds targetRotation while the fragment is started.
 */
package com.obmenix.catchapp.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentCameraMarkerBinding
import com.obmenix.catchapp.db.entity.MarkerEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.util.CameraXUtil
import com.obmenix.catchapp.util.FileExtensions
import com.obmenix.catchapp.viewmodel.AddMarkerViewModel
import com.obmenix.catchapp.viewmodel.MarkerViewModelFactory
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarkerCameraFragment : BaseFragment() {

    // Camera useful object
    private var _binding: FragmentCameraMarkerBinding? = null
    /**
     * Created in onCreateView and shut down in onDestroyView, so it exists once per view;
     * takePicture delivers its callbacks on this thread.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Stays null until bindCameraUseCases runs, and takePhoto and toggleFlash do nothing while it
     * is null.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Assigned only when bindToLifecycle succeeds, which is why the exposure methods check
     * isInitialized first.
     */
    private lateinit var camera: Camera

    // Args
    private lateinit var args: MarkerCameraFragmentArgs

    // Orientation listener
    private var orientationListener: OrientationEventListener? = null
    /**
     * Starts at ROTATION_90 and is then overwritten by the orientation listener through
     * updateTargetRotation.
     */
    private var targetRotation = Surface.ROTATION_90

    /**
     * Built from the binding in onCreateView and released in onDestroyView, so it is valid only
     * while the view exists.
     */
    private lateinit var markerCameraControls: MarkerCameraControls

    /**
     * Sends exposure and flash taps from the controls view back to this fragment through the
     * companion helpers.
     */
    private val cameraHost = object : MarkerCameraHost {
        override fun onExposureUp() = handleExposureUp(this@MarkerCameraFragment)

        override fun onExposureDown() = handleExposureDown(this@MarkerCameraFragment)

        override fun onToggleFlash() = handleFlashToggle(this@MarkerCameraFragment)
    }

    /**
     * Set in onViewCreated to markersDir/userId/vehicleId; the photo file itself comes from
     * FileExtensions.getMarkerImageFile.
     */
    private lateinit var outputDirectory: File

    /**
     * Scoped to the activity, so any fragment that asks that activity for AddMarkerViewModel gets
     * this same instance and marker.
     */
    private lateinit var viewModel: AddMarkerViewModel

    companion object {

        private fun onCaptureClick(fragment: MarkerCameraFragment, view: View) = fragment.takePhoto()

        private fun onBackClick(fragment: MarkerCameraFragment, view: View) {
            fragment.invokeContainerActionOnUI()
        }

        private fun handleExposureUp(fragment: MarkerCameraFragment) = fragment.increaseExposure()

        private fun handleExposureDown(fragment: MarkerCameraFragment) = fragment.decreaseExposure()

        private fun handleFlashToggle(fragment: MarkerCameraFragment) = fragment.toggleFlash()

        private fun getViewModel(fragment: MarkerCameraFragment) = fragment.viewModel

        private fun onPhotoSaved(fragment: MarkerCameraFragment, absolutePath: String) =
            fragment.onNewImage(absolutePath)

        private fun bindCameraUseCases(
            cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
            resolutionSelector: ResolutionSelector,
            fragment: MarkerCameraFragment
        ) {
            // Runs in the future's listener, so get() returns the provider that is already
            // available instead of blocking.
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            //Create use cases
            val preview = Preview.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()
                .also {
                    // Uses binding, so this must run while the view exists, between onCreateView
                    // and onDestroyView.
                    it.setSurfaceProvider(fragment.binding.previewView.surfaceProvider)
                }
            // Shares the resolution selector with the preview, so both use cases aim for 4:3 near
            // 1920x1440.
            fragment.imageCapture = ImageCapture.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // unbindAll drops use cases bound earlier, for example for a previous view of this
            // fragment, before the pair is tied to viewLifecycleOwner. If binding fails, the error
            // is only logged, camera keeps its earlier state, and imageCapture stays set but
            // unbound.
            try {
                // Unbind all use cases before rebinding
                cameraProvider.unbindAll()
                fragment.camera = cameraProvider.bindToLifecycle(
                    fragment.viewLifecycleOwner, cameraSelector, preview, fragment.imageCapture
                )
            } catch (e: Exception) {
                // Exception occurs when something go wrong during use case binding
                Logger.logInfo(fragment.logTag, "Use case binding failed $e")
            }
        }

    }

    /**
     * Throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private fun toggleFlash() {
        imageCapture?.run {
            // Cycles OFF to ON to AUTO to OFF: AUTO and any other mode fall to OFF, so the first
            // tap from the default OFF turns flash ON. The new mode is then shown by the controls.
            when (flashMode) {
                ImageCapture.FLASH_MODE_ON -> {
                    flashMode = ImageCapture.FLASH_MODE_AUTO
                }
                ImageCapture.FLASH_MODE_OFF -> {
                    flashMode = ImageCapture.FLASH_MODE_ON
                }
                else -> {
                    flashMode = ImageCapture.FLASH_MODE_OFF
                }
            }
            markerCameraControls.setFlashMode(flashMode)
        }
    }

    /**
     * Moves the exposure index down by the step from the controls and rounds it. Example: index 2
     * and step 1.5 give 0.5, which roundToInt turns into 1. A result outside the range is ignored,
     * so taps at the lower edge do nothing.
     */
    private fun decreaseExposure() {
        if (!::camera.isInitialized) return
        camera.cameraInfo.exposureState.apply {
            // This return leaves decreaseExposure itself, because apply is inline.
            if (!isExposureCompensationSupported) return
            var index = exposureCompensationIndex
            val exposureRange = exposureCompensationRange
            val step = markerCameraControls.getExposureStep(exposureRange)
            index = (index - step).roundToInt()
            if (index in exposureRange) {
                camera.cameraControl.setExposureCompensationIndex(index)
                markerCameraControls.updateExposure(
                    camera.cameraInfo.exposureState.exposureCompensationIndex, exposureRange
                )
            }
        }
    }

    /**
     * Mirror of decreaseExposure. Example: index 2 and step 1.5 give 3.5, which rounds to 4. That
     * is applied only if 4 lies within exposureCompensationRange.
     */
    private fun increaseExposure() {
        if (!::camera.isInitialized) return
        camera.cameraInfo.exposureState.apply {
            if (!isExposureCompensationSupported) return
            var index = exposureCompensationIndex
            val exposureRange = exposureCompensationRange
            val step = markerCameraControls.getExposureStep(exposureRange)
            index = (index + step).roundToInt()
            if (index in exposureRange) {
                camera.cameraControl.setExposureCompensationIndex(index)
                markerCameraControls.updateExposure(
                    camera.cameraInfo.exposureState.exposureCompensationIndex, exposureRange
                )
            }
        }
    }

    /**
     * Shows the captured image in a preview dialog whose callbacks decide whether the marker is
     * saved or the file is deleted.
     */
    private fun onNewImage(absolutePath: String) {
        Logger.logDebug(logTag, "Image saved on path $absolutePath")
        // Remove already created preview if is restored
        val fragment = childFragmentManager
            .findFragmentByTag(MarkerPhotoPreviewFragment::class.simpleName)
        // A preview with the same tag may already exist, for example after the fragment is
        // restored, so it is dismissed to keep a single dialog.
        if (fragment != null && fragment is MarkerPhotoPreviewFragment) {
            fragment.dismissAllowingStateLoss()
        }

        MarkerPhotoPreviewFragment.newInstance(absolutePath).apply {
            setActionCallback(object : MarkerPhotoPreviewFragment.ActionCallback {
                // If markerLiveData holds no marker, the copy is null and pressing save does
                // nothing.
                override fun onSave() {
                    // Save the marker with the new image and return it as result
                    getViewModel(this@MarkerCameraFragment).also { viewModel ->
                        viewModel.markerLiveData.value?.copy(
                            localImagePath = absolutePath
                        )?.also { marker ->
                            with(ProgressDialog(this@MarkerCameraFragment.requireContext())) {
                                // The task calls withContext, so it runs as a coroutine. It
                                // switches to Main before it dismisses the dialog or touches the
                                // activity.
                                showWithTask {
                                    val result = viewModel.saveMarker(marker)
                                    // Only type 1 counts as a successful save here.
                                    if (result.type == 1) {
                                        withContext(Dispatchers.Main) {
                                            dismiss()
                                            // With no activity attached, the dialog is only
                                            // dismissed and no result is returned.
                                            this@MarkerCameraFragment.activity?.also { activity ->
                                                val intent = Intent().apply {
                                                    putExtra(
                                                        "marker",
                                                        result.data as Parcelable?
                                                    )
                                                }
                                                // Hands the saved marker, under the "marker" key,
                                                // back to whoever started this activity, then closes
                                                // it.
                                                activity.setResult(Activity.RESULT_OK, intent)
                                                activity.finish()
                                            }
                                        }
                                    } else {
                                        // A failed save closes the progress and stays, so the user
                                        // can save again.
                                        withContext(Dispatchers.Main) { dismiss() }
                                    }
                                }
                            }
                        }
                    }
                }

                // Deletes the compressed image the dialog showed, so a discarded shot leaves no
                // file.
                override fun onDelete() {
                    File(absolutePath).delete()
                }

                // Closing leaves the image file on disk and the camera open for another shot.
                override fun onClose() {
                }
            })
        }.show(childFragmentManager, MarkerPhotoPreviewFragment::class.simpleName)
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // Picks the size closest to 1920x1440, trying larger sizes first and then smaller ones.
        val resolutionStrategy = ResolutionStrategy(
            Size(1920, 1440), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
        )
        // Prefers 4:3, which matches 1920x1440, and lets CameraX fall back automatically if the
        // camera has no 4:3 output.
        val aspectRatioStrategy = AspectRatioStrategy(
            AspectRatio.RATIO_4_3,
            AspectRatioStrategy.FALLBACK_RULE_AUTO
        )
        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(resolutionStrategy)
            .setAspectRatioStrategy(aspectRatioStrategy)
            .setAllowedResolutionMode(ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION)
            .build()

        // The listener runs on the main executor because binding reads views and the view
        // lifecycle owner.
        cameraProviderFuture.addListener(
            { bindCameraUseCases(cameraProviderFuture, resolutionSelector, fragment = this) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Does nothing until imageCapture exists, so taps before the camera is bound are ignored.
     */
    private fun takePhoto() {
        // Avoid try taking photo without initialization
        imageCapture?.apply {
            // Set the correct rotation based on current display rotation
            this.targetRotation = binding.root.display?.rotation ?: Surface.ROTATION_0

            // Resolve the image file for the current marker
            val markerDetails = viewModel.markerLiveData.value
                ?: throw NullPointerException("Marker not initialized!")
            // If no file can be resolved for the marker, the capture is skipped without any
            // message.
            val photoFile =
                FileExtensions.getMarkerImageFile(marker = markerDetails) ?: return

            // Options fot the output image file
            val photoFileOutputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

            // Callbacks arrive on cameraExecutor, not on the main thread.
            takePicture(photoFileOutputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    Logger.logInfo(logTag, "Error taking photo $exception")
                    // A failed capture is only logged and shows no message on screen.
                    FirebaseCrashlytics.getInstance().log("Error taking photo ${exception.message}\n$photoFile")
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Compression runs on IO within the fragment lifecycle; if compressImage
                    // returns null, no preview is shown.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val compressedFile = CameraXUtil.compressImage(
                            photoFile,
                            Size(1920, 1440)
                        )
                        if (compressedFile != null) {
                            // Back on Main because onNewImage creates and shows a dialog fragment.
                            withContext(Dispatchers.Main) {
                                onPhotoSaved(
                                    fragment = this@MarkerCameraFragment,
                                    absolutePath = compressedFile.absolutePath
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Called from the orientation listener each time a new rotation is computed.
     */
    protected fun updateTargetRotation(rotation: Int) {
        targetRotation = rotation
    }

    override fun onAttach(context: Context) {
        Logger.logDebug(logTag, "onAttach()")
        super.onAttach(context)
        orientationListener = object: OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                // Skips readings with no orientation, such as when the device lies flat.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return
                // Turns degrees into the opposite Surface rotation. For example, 100 gives
                // ROTATION_270, 200 gives ROTATION_180, and 350 falls to ROTATION_0 because the
                // else branch covers 315–359 and 0–44.
                val rotation = when(orientation) {
                    in 45..<135 -> Surface.ROTATION_270
                    in 135..<225 -> Surface.ROTATION_180
                    in 225..<315 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                updateTargetRotation(rotation)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCameraMarkerBinding.inflate(layoutInflater)
        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()
        markerCameraControls = MarkerCameraControlsImpl(binding).also { impl ->
            impl.setCameraHost(cameraHost)
            // Shows the preparation label until the controls update it.
            impl.setMessage(getString(R.string.camera_label_prepare))
        }

        return binding.root
    }

    override fun onDestroyView() {
        // shutdown lets tasks already queued finish but refuses new ones, so a capture started
        // earlier can still deliver its callback.
        _binding = null
        markerCameraControls.release()
        cameraExecutor.shutdown()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The listener reports only between onStart and onStop, so targetRotation stops changing
        // while the fragment is not visible.
        orientationListener?.enable()
    }

    override fun onStop() {
        orientationListener?.disable()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the method returns here: no view model, buttons or camera are set up.
        arguments?.also { bundle ->
            MarkerCameraFragmentArgs.fromBundle(bundle).also { args ->
                this.args = args
            }
        } ?: return

        // Initialize viewModel
        this.viewModel = ViewModelProvider(
            owner = requireActivity(),
            factory = MarkerViewModelFactory(
                userId = args.userId,
                vehicleId = args.vehicleId,
                position = args.position,
                markerEntity = args.marker
            )
        )[AddMarkerViewModel::class.java]

        // The observer only logs each marker value; takePhoto and onSave read markerLiveData
        // directly.
        viewModel.markerLiveData.observe(viewLifecycleOwner) { marker ->
            Logger.logDebug(logTag, "SELECTED MARKER $marker")
        }

        // Create output folder
        outputDirectory = File(ServiceLocator.instance.markersDir, "${args.userId}${File.separator}${args.vehicleId}").also { dir ->
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }

        // Listener for button used to capture photo
        binding.imageButton.setOnClickListener { view -> onCaptureClick(fragment = this, view = view) }

        // The back button runs invokeContainerActionOnUI through onBackClick.
        binding.markerButton.setOnClickListener { onBackClick(fragment = this, view = it) }
        // Started last, after the view model exists, because takePhoto reads the marker from it.
        startCamera()
    }
}
