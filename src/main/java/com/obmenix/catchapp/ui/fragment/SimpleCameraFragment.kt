/*
 * Runs a back-camera preview with a still-capture use case and writes each captured photo as a
 * JPEG under the app's external pictures folder. onCreateView inflates the binding and starts a
 * single-thread executor, which onDestroyView shuts down. onViewCreated wires the two buttons and
 * calls startCamera. startCamera binds Preview and ImageCapture to the view lifecycle once the
 * camera provider is ready and stores imageCapture. takePhoto needs imageCapture, so taps before
 * binding finishes do nothing. After a photo is saved, the file is passed to
 * CameraXUtil.compressImage, and a non-null result's path is shown on the main thread.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Environment
import android.util.Size
import android.view.LayoutInflater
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
import androidx.lifecycle.lifecycleScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.databinding.FragmentSimpleCameraBinding
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.util.CameraXUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimpleCameraFragment : BaseFragment() {

    private var _binding: FragmentSimpleCameraBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in onCreateView and shut down in onDestroyView; the capture callbacks run on it.
     */
    private lateinit var cameraExecutor: ExecutorService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSimpleCameraBinding.inflate(layoutInflater)
        cameraExecutor = Executors.newSingleThreadExecutor()
        return binding.root
    }

    override fun onDestroyView() {
        // After shutdown, tasks already queued still finish but the executor accepts no new ones.
        cameraExecutor.shutdown()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Stays null until the provider listener in startCamera assigns it, and takePhoto returns
     * early while it is null.
     */
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.moveCameraManager.setOnClickListener { takePhoto() }
        binding.materialButton.setOnClickListener { invokeContainerActionOnUI() }

        startCamera()
    }

    private fun startCamera() {
        // Used to bind the lifecycle of cameras to the lifecycle owner
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // 1920x1440 is itself 4:3 (1920/1440 = 4/3). If that exact size is not available, the
        // closest larger size is tried first, then the closest smaller one.
        val resolutionStrategy = ResolutionStrategy(Size(1920, 1440), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
        val aspectRatioStrategy = AspectRatioStrategy(AspectRatio.RATIO_4_3, AspectRatioStrategy.FALLBACK_RULE_AUTO)

        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(resolutionStrategy)
            .setAspectRatioStrategy(aspectRatioStrategy)
            .setAllowedResolutionMode(ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION)
            .build()

        // The listener runs on the main executor because use-case binding and the preview surface
        // are handled there; Preview and ImageCapture share one selector, so both aim for the same
        // 4:3 size.
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)

            imageCapture = ImageCapture.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // unbindAll clears anything bound earlier, for example by a previous startCamera call
            // on a recreated view. A binding failure is only logged.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                camera = cameraProvider.bindToLifecycle(
                    viewLifecycleOwner, cameraSelector, preview, imageCapture)

            } catch(exc: Exception) {
                Logger.logInfo(logTag, "Use case binding failed $exc")
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {

        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // The path is external files dir / Pictures / a fixed folder / vehicle_test, and the name
        // is the current time in Date's default text form plus ".jpg".
        val file = File(
            ServiceLocator.getInstance().getExternalFilesDirectory(),
            Environment.DIRECTORY_PICTURES + File.separator +
                    "ad2b6b58-63fa-4130-a5e3-882064804c83" + File.separator + "vehicle_test" + File.separator + Date() + ".jpg")
        // Creates the folder chain on the first capture; when it already exists nothing changes.
        file.parentFile?.mkdirs()

        // OutputFileOptions is a builder to configure how the image will be saved.
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken

        imageCapture.takePicture(outputFileOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                Logger.logInfo(logTag, "Error taking photo ${exception}")
                // Errors go to the local log and to Crashlytics, with the target file path.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("Error taking photo ${exception.message}\n$file")
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // The saved photo is compressed toward the same 1920x1440 size on the executor
                // thread; a null result shows no message.
                val cutImage = CameraXUtil.compressImage(file, Size(1920, 1440))
                if (cutImage != null) {
                    // The callback runs off the main thread, so the message is posted through the
                    // fragment's lifecycleScope and switched to the main dispatcher.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            showMessage("IMAGE SAVED TO: ${cutImage.absolutePath}")
                            Logger.logDebug(logTag, "IMAGE SAVED TO: ${cutImage.absolutePath}")
                        }
                    }
                }
            }
        })
    }
}
