/*
 * Runs the VIN scanning screen: the camera feeds frames to a VinAnalyzer, whose callback shows
 * interim text and, on a final result, navigates to the new-vehicle screen with the VIN and an
 * image path. The analyzer is created again in each onViewCreated and detached in onDestroyView.
 * The whitespace toggle is saved in shared preferences and passed to the analyzer. The overlay's
 * size and percentages reach the analyzer through a size-change listener and a one-shot layout
 * listener, both registered before the camera coroutine is launched.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.obmenix.catchapp.databinding.FragmentVinScannerBinding
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.service.tracker.ScreenName
import com.obmenix.catchapp.vin.VinAnalyzer
import com.obmenix.catchapp.vin.VinCamera

import kotlinx.coroutines.launch

@ScreenName(name = "vin_scanner")
class VinScannerFragment
    : BaseFragment() {
    private var viewBinding: FragmentVinScannerBinding? = null
    // Throws IllegalStateException if read outside the span between onCreateView and
    // onDestroyView.
    private val binding: FragmentVinScannerBinding
        get() = checkNotNull(viewBinding)
    private lateinit var vinAnalyzer: VinAnalyzer
    private lateinit var sharedPreferences: SharedPreferences
    private val ignoreWhitespacesKey = "KEY_IGNORE_WHITESPACES"
    private val imageCallback: VinAnalyzer.ImageCallback =
            object : VinAnalyzer.ImageCallback {
                override fun onBitmap(bitmap: Bitmap) {
                    return
                }

                override fun onText(text: String) {
                    // Callbacks can arrive after the fragment leaves RESUMED, and dropping them
                    // then avoids touching a binding that may already be cleared.
                    if (!isResumed) return
                    runOnUI { binding.statusText.text = text }
                }

                override fun onResult(text: String, bitmapPath: String) {
                    // Uses the same guard, so a result that arrives while the fragment is paused
                    // does not start navigation.
                    if (!isResumed) return
                    runOnUI {
                        navigateTo(VinScannerFragmentDirections
                                .actionVinScannerFragmentToNewVehicleFragment(text, bitmapPath))
                    }
                }
            }

    override fun getBottomNavigationVisibility(): Int = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentVinScannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the callback before clearing the binding, so late analyzer output cannot reach
        // a view that is gone.
        vinAnalyzer.clearCallback()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferences = ServiceLocator.getInstance().sharedPreferences

        val vinCamera = VinCamera(this)
        binding.scannerOverlay.boxRatio = 0.25f
        binding.scannerOverlay.scanMarginPercent = 0.1f
        vinAnalyzer = VinAnalyzer(imageCallback, viewLifecycleOwner.lifecycleScope)
        // Defaults to false when nothing has been stored yet.
        val ignoreWhitespaces = sharedPreferences.getBoolean(ignoreWhitespacesKey, false)
        binding.toggle.isChecked = ignoreWhitespaces
        // set initial setting
        vinAnalyzer.setIgnoreWhitespace(ignoreWhitespaces)
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences.edit().putBoolean(ignoreWhitespacesKey, isChecked).apply()
            vinAnalyzer.setIgnoreWhitespace(isChecked)
        }

        binding.scannerOverlay.setOnViewSizeChanged { w, h, widthPercent, heightPercent ->
            vinAnalyzer.displayWidth = checkNotNull(w)
            vinAnalyzer.displayHeight = checkNotNull(h)
            vinAnalyzer.widthPercent = checkNotNull(widthPercent)
            vinAnalyzer.heightPercent = checkNotNull(heightPercent)
        }
        binding.scannerOverlay.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first layout pass, so the overlay percentages are copied
                // only once.
                binding.scannerOverlay.viewTreeObserver.removeOnGlobalLayoutListener(this)
                vinAnalyzer.widthPercent = binding.scannerOverlay.widthPercent
                vinAnalyzer.heightPercent = binding.scannerOverlay.heightPercent
            }
        })
        // then begin camera
        viewLifecycleOwner.lifecycleScope.launch {
            // Starts the camera each time the fragment reaches RESUMED and cancels the block when
            // it drops below that state. The outer launch ends with the view lifecycle.
            this@VinScannerFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vinCamera.startCamera(vinAnalyzer, binding.cameraPreview, this@VinScannerFragment)
            }
        }
    }
}
