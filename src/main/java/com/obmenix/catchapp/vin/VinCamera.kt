package com.obmenix.catchapp.vin

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.obmenix.catchapp.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The VIN scanner's camera: the back camera's preview in a [PreviewView] and its frames, one at
 * a time, to a [VinAnalyzer].
 */
class VinCamera(private val fragment: Fragment) {

    private val analyzerExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) analyzerExecutor.shutdown()
        })
    }

    fun startCamera(analyzer: VinAnalyzer, previewView: PreviewView, lifecycleOwner: LifecycleOwner) {
        val context = fragment.requireContext()
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .also { it.setAnalyzer(analyzerExecutor, analyzer) }
                provider.unbindAll()
                provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                Logger.logInfo(TAG, "startCamera() - error: ${e.message}")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    companion object {
        private const val TAG = "VinCamera"
    }
}
