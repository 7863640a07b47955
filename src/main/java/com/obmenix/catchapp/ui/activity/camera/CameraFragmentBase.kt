/*
 * Hosts the camera screen for one vehicle. It puts a controls overlay over a CameraX preview,
 * binds preview and capture for the gallery target that is selected, saves each capture into that
 * target's file through the view model, and disables capture and sending while the observed
 * vehicle is importing, uploading or processing. The order is: onCreateView creates the binding,
 * rotation sensor and Glide; onViewCreated needs a "vehicleId" argument to create the
 * activity-scoped view model; updateCameraUi inflates the controls and installs the gallery
 * adapter; selecting a gallery item calls setUpCamera, which binds the use cases. onStop unbinds
 * the camera and onStart binds it again. Subclasses supply the exposure step, indicator drawing
 * and per-target controls through the abstract hooks.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.camera.GalleryItemAdapter
import com.obmenix.catchapp.databinding.FragmentCameraBinding
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.entity.VideoTutorialEntity
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.db.relation.TargetItem
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.db.relation.VehicleWithFile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.sensor.CameraRotationSensor
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.ui.PicturePreview
import com.obmenix.catchapp.ui.activity.VideoPlayerActivity
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.PresetSelectionDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.ui.dialog.ShareDialog
import com.obmenix.catchapp.ui.dialog.SlidingPicturePreviewDialog
import com.obmenix.catchapp.ui.flavor.FlavorSetup
import com.obmenix.catchapp.ui.fragment.BaseFragment
import com.obmenix.catchapp.util.CameraXUtil
import com.obmenix.catchapp.util.FileExtensions
import com.obmenix.catchapp.util.ShareUtil
import com.obmenix.catchapp.util.StringUtils
import com.obmenix.catchapp.util.ViewExtensions
import com.obmenix.catchapp.viewmodel.CameraViewModel
import com.obmenix.catchapp.worker.DeleteWorker
import com.obmenix.catchapp.worker.SyncAppDataWorker
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The base class runs binding, capture, selection and vehicle state, and calls its subclass hooks
 * at fixed points. setupUserControls and bindControls run while the controls are built.
 * updateTargetControls and onControlsBound run on each gallery selection. refreshCameraUi runs
 * after each successful binding and after each flash change.
 */
@ExperimentalCamera2Interop
abstract class CameraFragmentBase : BaseFragment() {

    /**
     * Created in onViewCreated only when the arguments carry "vehicleId". It is scoped to the
     * activity, so every fragment of that activity shares it. Any access made without that
     * argument throws because the property was never initialized.
     */
    internal lateinit var cameraViewModel: CameraViewModel
    internal var userAndSettings: UserAndSettings? = null
    private var workManager: WorkManager? = null
    /**
     * Read once when the fragment is constructed. Only onVehicleChanged uses it, to choose the
     * processing placeholder image.
     */
    private var flavorSetup: FlavorSetup? = ServiceLocator.getInstance().flavorSetupFactory.getFlavorSetup()
    /**
     * The take-photo card's inner image gets this drawable when capture is not allowed and
     * activeDrawable when it is; updateRotationIndicator makes the choice.
     */
    private var placeholderDrawable: Drawable? = null
    private var activeDrawable: Drawable? = null

    private lateinit var cameraExtensions: CameraExtensions
    /**
     * Stays null until the first setUpCamera future resolves. onStart treats a non-null value as
     * "set up before" and binds the camera again.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    protected lateinit var cameraSelector: CameraSelector
    /**
     * Set by setUpCamera to the back-camera filter, or by the camera switch button. It must be set
     * before bindCameraUseCases builds the selector from it.
     */
    private lateinit var cameraFilter: CameraFilter
    /**
     * Single thread on which CameraX delivers the capture callbacks. It is created in
     * onViewCreated and shut down in onDestroyView.
     */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, including from posted runnables that run after the view is gone.
     */
    private var _binding: FragmentCameraBinding? = null
    protected var containerView: ViewGroup? = null
        private set
    protected val binding: FragmentCameraBinding
        get() = _binding!!
    /**
     * Created with the display rotation at view creation. onItemClick switches it on or off for
     * each target, and onDestroyView deactivates and drops it.
     */
    internal var rotationSensor: CameraRotationSensor? = null
        private set
    /**
     * Rebuilt on every bindCameraUseCases call. A flash mode chosen with toggleFlash therefore
     * lasts only until the next target selection or rebinding.
     */
    protected var imageCapture: ImageCapture? = null
        private set
    private var camera: Camera? = null
    internal var galleryAdapter: GalleryItemAdapter? = null
        private set
    /**
     * One instance drives the blinking of the tutorial image, both on auto-show and on the
     * info-card toggle. Cancelling it in one place also stops it in the other.
     */
    protected var blinkAnimation: AlphaAnimation? = null
        private set
    protected lateinit var glide: RequestManager
    /**
     * Latest value emitted by the view model's vehicle LiveData. showPresetSelection dereferences
     * it with !!, so it must have been emitted before the presets button is used.
     */
    internal var vehicleWithFile: VehicleWithFile? = null
    /**
     * Recomputed from scratch by each onVehicleChanged call. While it is true, capture, share,
     * send and presets are disabled, previewPicture refuses to open, and tutorial speech is
     * suppressed.
     */
    protected var isVehicleBusy: Boolean = false
        private set
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var sequence: Int = 1
    /**
     * Holds the second element of the latest pair emitted by cameraViewModel.presetId.
     */
    private var previousPresetId: String? = null

    companion object {

        /**
         * The device default size from CameraXUtil; it may be null.
         */
        private val previewSize = CameraXUtil.getDefaultSize()
        private val fallbackSize = Size(4000, 3000)

        /**
         * Copies the device size, or uses 4000x3000 when the device reports none. Targets with
         * resolution 0 therefore always get a concrete size.
         */
        private val resolutionSize = previewSize?.let { Size(it.width, it.height) }
            ?: fallbackSize

        /**
         * Fills the preset hint label with the fixed car-front instruction string.
         */
        private fun showHint(tutorial: TextView) {
            tutorial.setText(R.string.take_a_photo_of_car_front)
        }

        private fun toggleTutorialVisibility(
            imageView: ImageView,
            base: CameraFragmentBase,
            view: View
        ) {
            // Visibility is flipped first, and the branch below reads the new state. For example,
            // GONE becomes VISIBLE and, with a target selected, the tutorial loads, blinks and is
            // spoken. VISIBLE becomes GONE and the animation and speech stop.
            imageView.visibility = if (imageView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The selection is cast to TargetAndImageFile because the tutorial path and the speech
            // fields come from that type.
            val target = base.galleryAdapter?.getSelectedItem() as TargetAndImageFile?
            if (target != null && imageView.visibility == View.VISIBLE) {
                base.glide
                    .load(target.localTutorialPath)
                    .into(imageView)
                    .clearOnDetach()
                // The shared blink animation is restarted and attached, so the tutorial image
                // fades in and out while it is shown.
                base.blinkAnimation?.start()
                imageView.animation = base.blinkAnimation
                imageView.animate()

                // Reads the target's speech message aloud in the target's own locale, passing 0.9F
                // and false as the remaining arguments.
                ServiceLocator.getInstance().speechText.speak(target.speechMessage, target.speechLocale, 0.9F, false)
            } else {
                // This branch runs on hide and also when no target is selected. Hiding the
                // tutorial image therefore always silences speech and stops the blinking.
                imageView.clearAnimation()
                base.blinkAnimation?.cancel()
                ServiceLocator.getInstance().speechText.stop()
            }
        }

        private fun postRotationUpdate(base: CameraFragmentBase,
            libella: MaterialCardView,
            controlsView: View,
            roll: Float, pitch: Float, isValid: Boolean
        ) {
            // Posting to the root view runs the indicator update on the UI thread, whichever
            // thread delivered the sensor reading. The binding is read when this call is made, not
            // when the runnable runs.
            base.binding.root.post {
                updateRotationIndicator(base, libella, isValid, roll, pitch, controlsView)
            }
        }

        private fun updateRotationIndicator(base: CameraFragmentBase,
            libella: MaterialCardView,
            isValid: Boolean, roll: Float, pitch: Float, controlsView: View) {
            // With no selection, the position is 0, which counts as an allowed position. Only a
            // negative position disables capture.
            val position = base.galleryAdapter?.getSelectedItem()?.position ?: 0
            val type = base.galleryAdapter?.getSelectedItem()?.targetType
            // Static and fillable targets never enable the level-based capture indicator.
            val isStaticImage = listOf(
                TargetType.STATIC,
                TargetType.FILLABLE
            ).contains(type)

            // Assumes the take-photo card's first child is its ImageView; any other child type
            // makes this cast throw.
            val libellaImage = libella.getChildAt(0) as ImageView

            // Any one condition switches to the placeholder and disables the card. For example, a
            // non-static target at position 2 with a valid reading and an idle vehicle gives the
            // active drawable and an enabled card. The same target while the vehicle is busy gives
            // the placeholder and a disabled card.
            if (isStaticImage || position < 0 || !isValid || base.isVehicleBusy) {
                libellaImage.setImageDrawable(base.placeholderDrawable)
                libella.isEnabled = false
            } else {
                libellaImage.setImageDrawable(base.activeDrawable)
                libella.isEnabled = true
            }
            // The subclass receives every reading, whatever the enabling decision above. Roll goes
            // into the first parameter and pitch into the second.
            base.updateIndicator(roll, pitch, isValid, controlsView)
        }

        private fun updateLayoutVisibility(
            disabledLayout: ConstraintLayout,
            base: CameraFragmentBase
        ) {
            // The overlay that dims the controls is shown exactly while the vehicle is busy.
            disabledLayout.visibility = if (base.isVehicleBusy) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent. The fragment framework
        // attaches the returned root to the container.
        _binding = FragmentCameraBinding.inflate(layoutInflater)

        // The sensor gets the display rotation as it is at view creation; later rotation changes
        // are not passed to it here.
        rotationSensor = CameraRotationSensor(this, requireActivity().windowManager.defaultDisplay.rotation)
        cameraExtensions = CameraExtensions(requireContext())
        // Glide is tied to this fragment's lifecycle. onDestroyView pauses its requests.
        glide = Glide.with(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Teardown stops speech and detaches the adapter, sensor and animation before any view is
        // removed, so none of their callbacks touch views that are already gone.
        val speechText = ServiceLocator.getInstance().speechText
        speechText?.stop()
        galleryAdapter?.clearListeners()
        galleryAdapter = null
        rotationSensor?.setActive(false)
        rotationSensor = null
        blinkAnimation?.cancel()
        blinkAnimation = null
        // Everything that reads binding runs before _binding is cleared below; the getter would
        // throw afterwards.
        binding.previewView.removeAllViews()
        binding.root.removeAllViews()
        glide.pauseRequests()
        // The executor exists only if onViewCreated ran, hence the initialization check.
        if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        _binding = null
        // Destroying the view also finishes the host activity and removes its task, so this screen
        // is never shown again with a torn-down view.
        activity?.finishAndRemoveTask()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        Logger.logDebug(logTag, "onStart()")
        // Binds again only when a provider was obtained earlier. Before the first gallery
        // selection calls setUpCamera, onStart binds nothing. selectedTarget is the last target
        // that was bound successfully.
        if (cameraProvider != null) {
            setUpCamera(cameraViewModel.selectedTarget)
        }
    }

    override fun onStop() {
        Logger.logDebug(logTag, "onStop()")
        // Releases the camera while the fragment is stopped; onStart binds it again.
        cameraProvider?.unbindAll()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(logTag, "onViewCreated() - arguments: $arguments")
        // Assumes the fragment root is a ViewGroup; the cast throws otherwise. The zoom label and
        // camera switch button are later looked up through this view.
        containerView = view as ViewGroup
        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()

        placeholderDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.indicator_shape)
        activeDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.indicator_shape_active)
        workManager = WorkManager.getInstance(requireContext())
        // Without a "vehicleId" argument nothing below runs, and cameraViewModel stays
        // uninitialized.
        arguments?.getString("vehicleId")?.let { vehicleId ->
            Logger.logDebug(logTag, "VEHICLE ID: $vehicleId")
            cameraViewModel = ViewModelProvider(
                requireActivity(), CameraViewModel.Factory(vehicleId)
            )[CameraViewModel::class.java]
            viewLifecycleOwner.lifecycleScope.launch {
                // The block restarts each time the view lifecycle reaches CREATED again.
                // startBlinkAnimation keeps an existing instance, and collect then suspends for as
                // long as the block is active.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    startBlinkAnimation()
                    cameraViewModel.presetId.collect { pair ->
                        previousPresetId = pair.second
                    }
                }
            }
        }
    }

    /**
     * The app's bottom navigation is hidden on this screen.
     */
    override fun getBottomNavigationVisibility(): Int = View.GONE

    /**
     * Step size, in exposure index units, added or subtracted per exposure click. It is computed
     * by the subclass from the supported compensation range.
     */
    abstract fun getExposureStep(range: Range<Int>): Float
    protected abstract fun refreshCameraUi()
    /**
     * No-op by default. It is called at the end of each gallery selection with the controls view.
     */
    protected open fun onControlsBound(controlsView: View) {}

    /**
     * Builds the whole controls overlay and installs the gallery adapter. It does nothing once the
     * fragment is detached.
     */
    internal fun updateCameraUi(availableFeatures: List<String>?, userSettings: UserAndSettings?) {
        if (!isAdded) return
        // Any vehicle_id_container already in the root is emptied and removed before the controls
        // are inflated.
        binding.root.findViewById<ConstraintLayout?>(R.id.vehicle_id_container)?.let { view ->
            view.removeAllViews()
            binding.root.removeView(view)
        }
        // When a parent is passed, View.inflate attaches the layout and returns that parent.
        // controlsView is therefore binding.root, and every findViewById through it searches the
        // whole fragment layout.
        val controlsView = View.inflate(requireContext(), R.layout.camera_controls, binding.root)
        // Each sync work info overwrites the progress visibility, so the last entry wins. For
        // example, [RUNNING, SUCCEEDED] first shows and then hides the progress, which ends
        // hidden, and the adapter is refreshed once.
        workManager?.getWorkInfosByTagLiveData(SyncAppDataWorker::class.java.name)?.observe(viewLifecycleOwner) { workInfos ->
            if (workInfos == null) return@observe
            for (workInfo in workInfos) {
                Logger.logWarning(logTag, "getWorkInfosByTagLiveData() - workInfo: $workInfo")
                if (workInfo.state != WorkInfo.State.SUCCEEDED && workInfo.state != WorkInfo.State.ENQUEUED) {
                    controlsView.findViewById<View>(R.id.sync_requests_progress).visibility = View.VISIBLE
                } else {
                    controlsView.findViewById<View>(R.id.sync_requests_progress).visibility = View.GONE
                    galleryAdapter?.notifyDataSetChanged()
                }
            }
        }

        setupUserControls(userSettings, controlsView)

        val tutorial = controlsView.findViewById<TextView>(R.id.tutorial)
        val recyclerView = controlsView.findViewById<RecyclerView>(R.id.grid)
        // With no item animator, refreshes from notifyDataSetChanged and submitList redraw without
        // change animations.
        recyclerView.itemAnimator = null
        recyclerView.isVerticalScrollBarEnabled = false
        // Runs whenever a gallery item becomes the selected target. It refreshes the tutorial,
        // images, controls and exposure, and binds the camera for that target.
        val itemCallback = object: RecyclerCallback<TargetItem> {
            override fun onItemClick(listItem: TargetItem, position: Int, imageView: View?) {

                Logger.logDebug(
                    logTag,
                    "GalleryItem position changed. Position: $position"
                )
                if (!isAdded) return
                // Stops the previous target's speech before the new target may speak.
                ServiceLocator.getInstance().speechText.stop()
                val item = listItem as? TargetAndImageFile
                // The level sensor runs only for TargetAndImageFile items that have isShowLibela
                // set; any other item turns it off.
                rotationSensor?.setActive(item != null && item.isShowLibela)
                recyclerView.smoothScrollToPosition(position)

                // This value is captured before the posted calls run. loadTutorialImage runs on
                // the next loop pass and may mark the item as shown, but the message delayed by
                // 200 ms still sees the earlier value. A first showing therefore both displays the
                // tutorial and speaks it.
                val isTutorialShown = item?.isTutorialShown ?: false
                val localPath = item?.localPath

                tutorial.postDelayed({ showTutorialMessage(item, tutorial, isTutorialShown, localPath) }, 200)

                val imageLucky = controlsView
                    .findViewById<ImageView>(R.id.image_lucky)
                val imageTutorial = controlsView
                    .findViewById<ImageView>(R.id.image_tutorial)
                imageLucky?.post { loadTargetImage(item, imageLucky) }
                imageTutorial?.post { loadTutorialImage(item, controlsView, isTutorialShown, localPath, imageTutorial) }

                // The target controls and the exposure reset act on the camera bound now.
                // setUpCamera then binds again asynchronously for this target, whose size and
                // flash mode depend on it.
                updateTargetControls(item, controlsView)
                // Each selection puts exposure back at the middle of the supported range.
                resetExposure(controlsView)
                setUpCamera(listItem)
                onControlsBound(controlsView)

                // A video tutorial plays only when tutorials are enabled, the target has one, and
                // no photo exists yet. When it plays, the fillable preview below is skipped.
                if (cameraViewModel.shouldShowVideoTutorial() && listItem.videoTutorial != null && listItem.localPath.isNullOrEmpty()) {
                    listItem.videoTutorial?.let { videoTutorial ->
                        Logger.logDebug(logTag, "VIDEO TUTORIAL: $videoTutorial")
                        playVideoTutorial(videoTutorial)
                    }
                    return
                }
                // Fillable targets open the preview in mode 1 right away. previewPicture itself
                // returns if the target has no existing photo file.
                if (listItem.targetType == TargetType.FILLABLE) {
                    previewPicture(listItem, 1, imageView)
                }
            }

            private fun showTutorialMessage(
                item: TargetAndImageFile?,
                tutorial: TextView,
                isTutorialShown: Boolean,
                localPath: String?
            ) {
                if (!isAdded) return
                // When the view model returns an equipment message, it replaces both the displayed
                // tutorial text and the spoken text.
                val equipmentMessage = cameraViewModel.getEquipment(item?.equipment)
                val tutorialMessage: CharSequence? = equipmentMessage ?: item?.tutorialMessage
                val message = equipmentMessage ?: item?.speechMessage
                val locale = item?.speechLocale

                // INVISIBLE, not GONE, keeps the label's space in the layout when there is no
                // message.
                tutorial.visibility = if (tutorialMessage.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                if (!tutorialMessage.isNullOrEmpty()) {
                    tutorial.text = tutorialMessage
                }
                // Speak only for targets without a picture whose tutorial was not shown yet
                if (!isTutorialShown &&
                    userAndSettings?.speechCommands == true && localPath == null && !isVehicleBusy) {
                    ServiceLocator.getInstance().speechText.speak(message, locale, 0.9F, false)
                }
            }

            private fun loadTargetImage(
                item: TargetAndImageFile?,
                imageLucky: ImageView
            ) {
                val activity = activity
                // Skips loading once the host activity is destroyed.
                if (activity?.isDestroyed == true) return
                val localTargetPath = item?.localTargetPath
                if (localTargetPath != null) {
                    glide
                        .load(localTargetPath)
                        .into(imageLucky)
                } else {
                    // Clearing stops a previous target's image from staying on screen when this
                    // target has none.
                    glide.clear(imageLucky)
                }
            }

            private fun loadTutorialImage(
                item: TargetAndImageFile?,
                controlsView: View,
                isTutorialShown: Boolean,
                localPath: String?,
                imageTutorial: ImageView
            ) {
                val activity = activity
                if (activity?.isDestroyed == true) return
                val tutorialPath = item?.localTutorialPath
                // The info card, which toggles the tutorial image by hand, is shown whenever the
                // target has a non-empty tutorial path, even when the auto-show conditions below
                // fail.
                controlsView.findViewById<View>(R.id.info_card).visibility = if (tutorialPath.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                // Auto-show needs all four: tutorials enabled, not yet shown for this item, no
                // photo taken, and a tutorial path.
                if (cameraViewModel.shouldShowTutorials() && !isTutorialShown && localPath == null && tutorialPath != null) {
                    imageTutorial.visibility = View.VISIBLE
                    glide
                        .load(tutorialPath)
                        .downsample(DownsampleStrategy.AT_MOST)
                        .fitCenter()
                        .into(imageTutorial)
                        .clearOnDetach()
                    val animation = blinkAnimation
                    if (animation != null) {
                        animation.reset()
                        animation.start()

                        imageTutorial.animation = animation
                        imageTutorial.animate()
                        // The item is marked shown only when the blink animation exists. Without
                        // it, the tutorial is shown again on the next selection.
                        item?.isTutorialShown = true
                    }
                } else {
                    // Otherwise the image is cleared and hidden, and the shared blink animation is
                    // cancelled, which also stops any blinking started from the info card.
                    glide.clear(imageTutorial)
                    imageTutorial.visibility = View.GONE
                    imageTutorial.clearAnimation()
                    blinkAnimation?.cancel()
                }
            }
        }

        // Handles taps on a target's thumbnail. This is separate from selection, which onItemClick
        // handles.
        val targetClickListener = object: GalleryItemAdapter.TargetClickListener {
            override fun onTargetClick(target: TargetItem, position: Int, imageView: View) {
                // Same video tutorial rule as on selection. Otherwise the full preview opens, and
                // it ignores targets without a photo file.
                if (cameraViewModel.shouldShowVideoTutorial() && target.videoTutorial != null && target.localPath.isNullOrEmpty()) {
                    target.videoTutorial?.let { tutorial ->
                        Logger.logDebug(logTag, "VIDEO TUTORIAL: $tutorial")
                        playVideoTutorial(tutorial)
                    }
                    return
                }
                previewPicture(target, 1, imageView)
            }
        }
        val userRole = userSettings?.userSettingsMode
        // Kotlin's nullable equals returns false for a null role. With no settings, user-defined
        // mode is off and presets stay hidden and disabled.
        val isUserDefinedMode = userRole.equals("user", ignoreCase = true)

        // Replaces any earlier adapter; a null feature list becomes an empty list.
        galleryAdapter = GalleryItemAdapter(glide, availableFeatures ?: emptyList(), itemCallback, targetClickListener)
        recyclerView.adapter = galleryAdapter

        val takePhoto = controlsView.findViewById<MaterialCardView>(R.id.take_photo)
        takePhoto.setOnClickListener {
            onTakePhotoClicked(this, it)
        }
        controlsView.findViewById<View>(R.id.send).setOnClickListener {
            showConfirmationOnClick(this, it)
        }
        controlsView.findViewById<View>(R.id.settings).setOnClickListener {
            onSettingsClicked(this, it)
        }
        val presets = controlsView.findViewById<MaterialCardView>(R.id.presets)
        val presetHint = controlsView.findViewById<TextView>(R.id.preset_hint)
        // Posted, so the hint text is set after the freshly inflated controls are attached.
        presetHint.post { showHint(presetHint) }

        // The presets card's visibility follows user-defined mode, through the ViewExtensions
        // helper.
        with(ViewExtensions) { presets.applyVisibility(isUserDefinedMode) }
        presets.setOnClickListener {
            showPresetSelection()
        }
        controlsView.findViewById<View>(R.id.share).setOnClickListener {
            showShareDialog()
        }
        controlsView.findViewById<View>(R.id.exposure_up).setOnClickListener {
            onExposureUpClicked(it, controlsView)
        }
        controlsView.findViewById<View>(R.id.exposure_down).setOnClickListener {
            onExposureDownClicked(it, controlsView)
        }
        controlsView.findViewById<View>(R.id.flashlight).setOnClickListener {
            onFlashClicked(it)
        }

        val imageTutorial = controlsView.findViewById<ImageView>(R.id.image_tutorial)
        controlsView.findViewById<View>(R.id.info_card).setOnClickListener {
            // The info card shows or hides the tutorial image by hand, using the same shared blink
            // animation.
            toggleTutorialVisibility(imageTutorial, this, it)
        }

        // The subclass binds its own controls after the base listeners are set, on the same
        // root-level controls view.
        bindControls(controlsView)

        // The sensor reports pitch, roll and validity. The values are forwarded by name, with the
        // take-photo card acting as the level indicator.
        rotationSensor?.setCallback { pitch, roll, isValid ->
            postRotationUpdate(this,
                libella = takePhoto,
                controlsView = controlsView,
                roll = roll,
                pitch = pitch,
                isValid = isValid
            )
        }

        // The vehicle LiveData is collected as a flow while the view is at least CREATED. Each
        // emission is stored and recomputes the busy state and control enabling.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                cameraViewModel.vehicleWithFile.asFlow().collect { vehicle ->
                    vehicleWithFile = vehicle
                    onVehicleChanged(vehicle, controlsView, userSettings)
                }
            }
        }
    }

    protected abstract fun updateTargetControls(
        target: TargetAndImageFile?,
        controlsView: View
    )
    protected abstract fun bindControls(controlsView: View)

    internal abstract fun onCameraStateChanged()

    /**
     * switchCamera returns a pair. The second element is the new filter, used to bind again for
     * the current target; the first is written into the zoom_ratio label.
     */
    protected open fun setupCameraSwitchButton(view: View?, camera: Camera) {
        view?.findViewById<ImageButton>(R.id.camera_switch_button)?.setOnClickListener {
            val pair = cameraExtensions.switchCamera(camera)
            cameraFilter = pair.second
            bindCameraUseCases(cameraProvider, cameraViewModel.selectedTarget)
            view.findViewById<TextView>(R.id.zoom_ratio)?.let { zoomRatio ->
                lifecycleScope.launch {
                    zoomRatio.text = pair.first?.toString()
                }
            }
        }
    }

    /**
     * Does nothing without a camera. The callback updates the zoom label only when there is no
     * error, finding the label through containerView at callback time.
     */
    protected open fun setupZoomController(camera: Camera?) {
        if (camera != null) {
            CameraZoom(this, camera) { zoom, error ->
                containerView?.findViewById<TextView>(R.id.zoom_ratio)?.let { zoomRatio ->
                    lifecycleScope.launch {
                        if (error == null) {
                            zoomRatio.text = zoom?.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects the capture size: the device size for targets with resolution 0,
     * otherwise 4000x3000.
     */
    internal fun selectTargetSize(targetItem: TargetItem?): Size {
        // Worked cases: resolution 0 on a device that reports 1920x1080 gives 1920x1080;
        // resolution 0 with no device size gives 4000x3000; any other resolution, or a null
        // target, gives 4000x3000.
        return if (targetItem != null) {
            if (targetItem.resolution == 0) {
                resolutionSize
            } else {
                fallbackSize
            }
        } else {
            fallbackSize
        }
    }

    /**
     * Returns false for a null provider or when camera info is unavailable; setUpCamera then
     * rejects the setup.
     */
    private fun hasBackCamera(cameraProvider: ProcessCameraProvider?): Boolean {
        if (cameraProvider == null) return false
        return try {
            cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
        } catch (e: CameraInfoUnavailableException) {
            false
        }
    }

    /**
     * Acts only when the bound camera supports exposure compensation. The fractional value kept in
     * the view model accumulates steps, and the camera receives it truncated to an integer index.
     */
    private fun increaseExposure(controlsView: View) {
        val exposureRange = camera?.cameraInfo?.exposureState?.takeIf {
            it.isExposureCompensationSupported
        }?.exposureCompensationRange

        exposureRange?.let { range ->
            val exposureStep = getExposureStep(range)

            // For example, with a stored 0.0, a step of 1.5 and a range of -12..12, the new value
            // is 1.5, the camera gets index 1 and the indicator shows 1.5. The next click gives
            // 3.0 and index 3.
            val newExposure = cameraViewModel.exposureCompensation.get() + exposureStep

            // A step that would leave the range is ignored entirely. For example, a stored 11.0
            // plus 1.5 makes 12.5, which is above 12, so nothing changes.
            if (newExposure in range.lower.toDouble()..range.upper.toDouble()) {

                cameraViewModel.exposureCompensation.set(newExposure)
                camera?.cameraControl?.setExposureCompensationIndex(newExposure.toInt())

                updateExposureIndicator(newExposure.toFloat(), range, controlsView)

                Trackers.actionTracker.send(Bundle().apply {
                    putString("name", "update_exposure")
                    putDouble("value", newExposure)
                })
            }
        }
    }

    /**
     * Mirror of increaseExposure, subtracting the subclass step and applying the same range check.
     */
    private fun decreaseExposure(controlsView: View) {
        val exposureRange = camera?.cameraInfo?.exposureState?.takeIf {
            it.isExposureCompensationSupported
        }?.exposureCompensationRange

        exposureRange?.let { range ->
            val exposureStep = getExposureStep(range)

            val newExposure = cameraViewModel.exposureCompensation.get() - exposureStep
            if (newExposure in range.lower.toDouble()..range.upper.toDouble()) {

                cameraViewModel.exposureCompensation.set(newExposure)
                // toInt truncates toward zero, so a stored -1.5 sends index -1.
                camera?.cameraControl?.setExposureCompensationIndex(newExposure.toInt())

                updateExposureIndicator(newExposure.toFloat(), range, controlsView)

                Trackers.actionTracker.send(Bundle().apply {
                    putString("name", "update_exposure")
                    putDouble("value", newExposure)
                })
            }
        }
    }

    /** Resets the exposure to the middle of the supported range. */
    protected fun resetExposure(controlsView: View) {
        // Returns when no camera is bound yet.
        val exposureState = camera?.cameraInfo?.exposureState ?: return
        val range = exposureState.exposureCompensationRange
        // Integer midpoint, truncated toward zero. For example, -12..12 gives 0, and -3..2 gives
        // -1/2, which is 0.
        val index = (range.upper + range.lower) / 2
        camera?.cameraControl?.setExposureCompensationIndex(index)
        // The view model gets the range and the indicator gets the midpoint, so a later step
        // starts from whatever value updateExposureCompensation stores for this range.
        cameraViewModel.updateExposureCompensation(range)
        updateExposureIndicator(index.toFloat(), range, controlsView)
        Trackers.actionTracker.send(Bundle().apply {
            putString("name", "update_exposure")
            putDouble("value", index.toDouble())
        })
    }

    protected abstract fun updateIndicator(
        yaw: Float,
        pitch: Float,
        isValid: Boolean,
        controlsView: View
    )

    protected abstract fun updateExposureIndicator(
        exposureIndex: Float,
        range: Range<Int>,
        controlsView: View
    )

    protected abstract fun setupUserControls(
        userAndSettings: UserAndSettings?,
        controlsView: View
    )

    /** Creates the blinking animation once. */
    internal fun getLogTag() = logTag

    /**
     * Forwards to BaseFragment.showMessage.
     */
    internal fun showError(message: String?) = showMessage(message)

    /**
     * The elvis keeps an existing instance. start() is called before any view owns the animation,
     * and views attached later reuse it; onDestroyView clears it so a new view gets a fresh one.
     */
    internal fun startBlinkAnimation() {
        blinkAnimation = blinkAnimation ?: AlphaAnimation(0.8F, 0F).apply {
            // Fades from 0.8 to 0 alpha over 2 s, after a 0.5 s offset, then reverses, repeating
            // without end.
            duration = 2000
            startOffset = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            start()
        }
    }

    internal fun onVehicleChanged(
        vehicleWithFile: VehicleWithFile?,
        controlsView: View,
        userAndSettings: UserAndSettings?
    ) {
        // Emissions that arrive without a context, or with a null vehicle, are ignored, and the
        // previous busy state stays.
        if (context == null || vehicleWithFile == null) return

        val disabledLayout = controlsView.findViewById<ConstraintLayout>(R.id.dashing)
        val vehicleIdView = controlsView.findViewById<AppCompatImageView>(R.id.vehicle_id)
        val uploadingProgress = controlsView.findViewById<TextView>(R.id.uploading)

        val presets = controlsView.findViewById<MaterialCardView>(R.id.presets)
        val share = controlsView.findViewById<MaterialCardView>(R.id.share)
        val send = controlsView.findViewById<MaterialCardView>(R.id.send)
        val takePhoto = controlsView.findViewById<MaterialCardView>(R.id.take_photo)

        val vehicle = vehicleWithFile.vehicle

        // Reset first; each busy branch below sets it again. Busy is derived only when the
        // uploading label exists in the layout; otherwise the vehicle counts as idle.
        isVehicleBusy = false
        if (uploadingProgress != null) {
            // The first matching case wins, in this order: import, uploads, pending queue, qc,
            // vehicle processing, image processing. For example, a vehicle importing with 2
            // uploads shows only the import label.
            val (label, count) = when {
                // Count -1 marks a label that has no number.
                vehicleWithFile.importStatus == "importing" || vehicleWithFile.importStatus == "pending" -> {
                    isVehicleBusy = true
                    getString(R.string.import_progress) to -1
                }

                vehicleWithFile.uploading > 0 -> {
                    isVehicleBusy = true
                    getString(R.string.upload_progress) to vehicleWithFile.uploading
                }

                vehicle != null && "pending".equals(vehicle.status, ignoreCase = true) &&
                        vehicle.currentProcessingCount > 0 -> {
                    isVehicleBusy = true
                    getString(R.string.queue_progress) to vehicle.currentProcessingCount
                }

                vehicle != null && "qc".equals(vehicle.status, ignoreCase = true) &&
                        vehicle.currentProcessingCount > 0 -> {
                    isVehicleBusy = true
                    getString(R.string.qc_progress) to vehicle.currentProcessingCount
                }

                vehicle != null && vehicleWithFile.isVehicleProcessing &&
                        vehicle.currentProcessingCount > 0 -> {
                    isVehicleBusy = true
                    getString(R.string.processing_progress) to vehicle.currentProcessingCount
                }

                vehicleWithFile.processing > 0 -> {
                    isVehicleBusy = true
                    getString(R.string.processing_progress) to vehicleWithFile.processing
                }

                else -> {
                    "" to 0
                }
            }
            // Worked output: uploading 3 gives "<upload label>: 3"; an import in progress shows
            // the label alone, because its count is -1.
            uploadingProgress.text = if (count > -1) {
                String.format("%s: %s", label, count)
            } else {
                label
            }
        }
        // The processing count is logged only when the vehicle is flagged as processing; otherwise
        // 0 is logged.
        val logErrorMessage = "onVehicleChanged() - " +
                "isVehicleBusy: $isVehicleBusy " +
                "uploading: ${vehicleWithFile.uploading} " +
                "processingCount: ${if (vehicle != null && vehicleWithFile.isVehicleProcessing) {
                    vehicle.currentProcessingCount } else 0 } " +
                "processingImages: ${vehicleWithFile.processing}"

        Logger.logWarning(logTag, logErrorMessage)

        val userRole = userAndSettings?.userSettingsMode

        val isUserDefinedMode = userRole.equals("user", ignoreCase = true)
        presets?.let {
            // Presets need both an idle vehicle and user-defined mode. Share, send and capture
            // need only an idle vehicle. Disabled controls are dimmed to half alpha.
            it.isEnabled = !isVehicleBusy && isUserDefinedMode
            it.isClickable = !isVehicleBusy && isUserDefinedMode
            it.alpha = if (isVehicleBusy || !isUserDefinedMode) 0.5f else 1.0f
        }
        share?.let {
            it.isEnabled = !isVehicleBusy
            it.isClickable = !isVehicleBusy
            it.alpha = if (isVehicleBusy) 0.5f else 1.0f
        }
        send?.let {
            it.isEnabled = !isVehicleBusy
            it.isClickable = !isVehicleBusy
            it.alpha = if (isVehicleBusy) 0.5f else 1.0f
        }
        takePhoto?.let {
            it.isEnabled = !isVehicleBusy
            it.isClickable = !isVehicleBusy
            it.alpha = if (isVehicleBusy) 0.5f else 1.0f
        }

        disabledLayout?.let {
            // Posted, so the overlay's visibility reads isVehicleBusy when the runnable runs, not
            // when it is posted.
            it.post {
                updateLayoutVisibility(it, this)
            }
            // The placeholder is loaded only while busy. It comes from the flavor setup when one
            // is provided, otherwise from the default drawable. Disk and memory caching are both
            // off, so the image is always loaded anew.
            if (isVehicleBusy) {
                glide
                    .load(if (flavorSetup?.hasProcessingPlaceholder() == true) {
                        flavorSetup?.getProcessingPlaceholder() ?: R.drawable.vehicle_processing_placeholder
                    } else {
                        R.drawable.vehicle_processing_placeholder
                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(vehicleIdView)
            }
        }
    }

    private fun playVideoTutorial(videoTutorial: VideoTutorialEntity) {

        // Prefers a local file that exists, then the remote URL. When neither is available, no
        // player is started.
        val file = videoTutorial.localUrl?.let {
            File(it)
        }
        val uri = if (file != null && file.exists()) {
            Uri.fromFile(file)
        } else {
            videoTutorial.remoteUrl?.let {
                Uri.parse(it)
            }
        }
        uri?.let {
            VideoPlayerActivity.start(requireContext(), it)
        }
    }

    internal fun previewPicture(
        targetItem: TargetItem,
        mode: Int,
        imageView: View?
    ) {
        // While the vehicle is busy, a retake alert is shown instead of the preview.
        if (isVehicleBusy) {
            ConfirmationDialog(
                requireContext(),
                null,
                getString(R.string.alert_retake_picture),
                getString(R.string.ok), null
            ).show()
            return
        }

        // An ImageFileEntity is used as is, and a TargetAndImageFile is wrapped. Any other type
        // gives null, which the empty-path check below rejects.
        val target : ImageFileEntity? =
            (targetItem as? ImageFileEntity) ?: (targetItem as? TargetAndImageFile)?.let {
                ImageFileEntity(it)
            }
        if (target?.localPath.isNullOrEmpty()) {
            return
        }
        val localPath = target?.localPath
        // A path whose file no longer exists also means no preview.
        if (localPath != null && !File(localPath).exists()) return
        // The mode and the view model's "all images required" flag are passed to the sliding
        // preview along with the callbacks.
        target?.let { selected ->
            SlidingPicturePreviewDialog.newInstance(
                selected,
                mode,
                cameraViewModel.areAllImagesRequired(),
                object : PicturePreview.Callback {
                    override suspend fun processImage(imageFile: ImageFileEntity?) {
                        // Callbacks can fire after the fragment is detached. Without a context,
                        // nothing is processed.
                        val context = context ?: return
                        if (imageFile == null) return
                        val dialog = ProgressDialog(context)
                        // The progress dialog runs the task from singleImageProcessing, and that
                        // task cancels the dialog when it finishes.
                        dialog.showWithTask(singleImageProcessing(imageFile, dialog, context, selected))
                    }

                    override fun onImageShared(imageFile: ImageFileEntity?) {
                        val context = context ?: return
                        if (imageFile == null) return
                        val file = imageFile.localPath?.let { File(it) }
                        if (file != null && file.exists()) {
                            // FileProvider needs an authority that matches a provider declared in
                            // the manifest. The content URI lets the receiving app read the file.
                            val uri = FileProvider.getUriForFile(
                                context,
                                "com.obmenix.catchapp.provider",
                                file
                            )

                            // The vehicle's VIN, if known, is passed along with the shared file.
                            ShareUtil.shareFiles(
                                context,
                                listOf(uri),
                                vehicleWithFile?.vehicle?.vin
                            )
                            Trackers.actionTracker.send(Bundle().apply {
                                putString("name", "share_single_image")
                                putString("image_id", imageFile.imageId)
                                putString("preset_id", imageFile.presetId)
                                putString("vehicle_id", imageFile.vehicleId)
                            })

                        } else {
                            Toast.makeText(context, getString(R.string.error_cannot_share_file), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onPreviewCancelled(imageFile: ImageFileEntity?) {
                        // Cancelling the preview clears the gallery selection.
                        galleryAdapter?.resetSelection()
                    }

                    override fun onImageDeleted(imageFile: ImageFileEntity?) {
                        // The local record is always deleted through the view model. A server
                        // delete is queued only when the image has an imageId; images that still
                        // carry the null id set by createImageEntity are deleted locally only.
                        try {
                            if (imageFile != null) {
                                val context = context ?: return
                                val vehicleId = imageFile.vehicleId
                                val imageId = imageFile.imageId
                                cameraViewModel.delete(imageFile)
                                if (imageId != null) {
                                    DeleteWorker.enqueueDelete(
                                        context,
                                        vehicleId,
                                        imageId
                                    )
                                }
                            }
                            // The event is tracked with the preview's selected image id, even when
                            // imageFile is null.
                            Trackers.actionTracker.send(Bundle().apply {
                                putString("name", "delete_single_image")
                                putString("image_id", selected.imageId)
                            })
                        } catch (ex: Exception) {
                            // Any failure in delete or enqueue is reported as an error message
                            // rather than thrown.
                            showError(ex.message)
                        }
                    }

                    override fun onDismiss() {
                        // After the preview closes, checks whether every target now has a photo
                        // and offers to process the vehicle.
                        val photos = cameraViewModel.getCurrentTargetImages()
                        checkAllPicturesTaken(photos)
                    }
                })
                .show(childFragmentManager, SlidingPicturePreviewDialog.TAG)
        }
    }

    /**
     * Returns the work as a lambda for ProgressDialog.showWithTask rather than running it. The Ref
     * wraps imageFile as a mutable holder for processSingleImage.
     */
    private fun singleImageProcessing(
        imageFile: ImageFileEntity,
        dialog: ProgressDialog,
        context: Context,
        target: ImageFileEntity?
    ): suspend () -> Unit = {
        processSingleImage(imageFile, dialog, context, Ref.ObjectRef<ImageFileEntity?>().apply { element = imageFile })
        withContext(Dispatchers.Main) {
            // The dialog is closed on the main thread once processing returns.
            dialog.cancel()
        }
    }

    /**
     * Three outcomes, checked in order: an unfilled target position gives an error; too few tokens
     * gives an error; otherwise processVehicleCheck runs. Each UI step switches to
     * Dispatchers.Main explicitly.
     */
    internal fun processVehicle(keepVehicle: Boolean) {
        val dialog = ProgressDialog(requireContext())
        dialog.showWithTask {
            val activity = activity
            // The task stops quietly when the host activity is gone or destroyed.
            if (activity == null || activity.isDestroyed) return@showWithTask
            val unfilledPositions = galleryAdapter?.collectUnfilledPositions()
            // Any unfilled gallery position stops processing before token counts are read.
            if (!unfilledPositions.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { runProcessing(dialog, this@CameraFragmentBase, unfilledPositions) }
                return@showWithTask
            }
            val vehicle = cameraViewModel.cachedVehicle()
            val user = cameraViewModel.user.value
            val remainingPicturesCount = cameraViewModel.imagesCountForProcessing()
            val tokenCount = vehicle?.tokenCount ?: 0
            // For example, maxCount2 100 and tokenCount 95 leave 5.0 available. Eight remaining
            // pictures fail the check, while five pass, because only "greater than" fails. A null
            // vehicle counts as 0 tokens used.
            val availableTokens = (cameraViewModel.maxCount2 - tokenCount).toFloat()
            val profiles = cameraViewModel.getProfiles()
            if (remainingPicturesCount > availableTokens) {
                withContext(Dispatchers.Main) { runTokenCheck(this@CameraFragmentBase, dialog, remainingPicturesCount, availableTokens) }
                return@showWithTask
            }
            val photos = cameraViewModel.unprocessedImages()
            // The number of unprocessed images, wrapped in an AtomicInteger, is handed to
            // processVehicleCheck.
            val photoCount = AtomicInteger(photos.size)
            withContext(Dispatchers.Main) { runVehicleProcessing(this@CameraFragmentBase, dialog, photoCount, user, profiles, vehicle, keepVehicle) }
        }
    }

    /**
     * Closes the progress dialog and tells the user a picture is missing.
     */
    private fun runProcessing(dialog: ProgressDialog, base: CameraFragmentBase, unfilledPositions: List<Int>?) {
        dialog.cancel()
        base.showError(base.getString(R.string.you_probably_forgot_to_picture))
    }

    /**
     * Closes the progress dialog and reports that the token limit would be exceeded.
     */
    private fun runTokenCheck(base: CameraFragmentBase, dialog: ProgressDialog, remainingPicturesCount: Int, availableTokens: Float) {
        dialog.cancel()
        base.showError(base.getString(R.string.tokens_out_of_limit))
    }

    private fun runVehicleProcessing(base: CameraFragmentBase, dialog: ProgressDialog, photoCount: AtomicInteger, user: UserEntity?, selectedProfiles: List<*>, vehicle: VehicleEntity?, keepVehicle: Boolean) {
        // The dialog is closed before handing over. The profile list is cast to strings without a
        // check.
        dialog.cancel()
        @Suppress("UNCHECKED_CAST")
        base.processVehicleCheck(dialog, photoCount, user, selectedProfiles as List<String>, vehicle, keepVehicle)
    }

    /**
     * Mutates the gallery's own target in place, setting a new timestamp and path, this vehicle,
     * the default status and a cleared image id. The adapter's item therefore reflects the
     * capture. The target is then wrapped in a new ImageFileEntity and saved with true.
     */
    internal fun createImageEntity(
        target: TargetAndImageFile,
        imageAbsolutePath: String
    ): ImageFileEntity {
        target.apply {
            timestamp = Date()
            localPath = imageAbsolutePath
            vehicleId = cameraViewModel.vehicleId
            status = ImageStatus.DEFAULT
            imageId = null
        }.let {
            val targetImageFile = ImageFileEntity(it)
            cameraViewModel.save(targetImageFile, true)
            return targetImageFile
        }
    }

    /**
     * Asynchronous: the provider arrives through a future whose listener runs on the main
     * executor.
     */
    private fun setUpCamera(targetItem: TargetItem?) {
        Logger.logDebug(logTag, "setUpCamera()")
        val future = ProcessCameraProvider.getInstance(requireContext())

        future.addListener(
            {
                try {
                    cameraProvider = future.get()
                    // A device without a back camera cannot be set up.
                    if (!hasBackCamera(cameraProvider)) {
                        throw IllegalStateException("Back camera(s) are unavailable")
                    }
                    // Each setup returns to the back camera and its filter, so an earlier camera
                    // switch is undone.
                    lensFacing = CameraSelector.LENS_FACING_BACK

                    // Binds only if the fragment is resumed when the listener runs; otherwise the
                    // provider is only stored, for onStart to use.
                    if (isResumed) {
                        cameraFilter = cameraExtensions.getBackCameraFilter()
                        bindCameraUseCases(cameraProvider, targetItem)
                    }
                } catch (e: ExecutionException) {
                    // Provider failures are logged and reported to Crashlytics, and the camera
                    // stays unbound.
                    Logger.logInfo(logTag, "${e.message}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e: InterruptedException) {
                    Logger.logInfo(logTag, "${e.message}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    /** Marks the current vehicle as processing and then updates the UI on the main thread. */
    internal fun setVehicleOnProcessing(selectedProfiles: List<*>?, keepVehicle: Boolean) {
        // The status update runs on the IO dispatcher; the UI follow-up then switches back to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            cameraViewModel.updateVehicleStatus(
                cameraViewModel.vehicleId,
                null,
                null,
                false
            )

            withContext(Dispatchers.Main) {
                runOnProcessing(this@CameraFragmentBase, selectedProfiles, keepVehicle)
            }
        }
    }

    private fun runOnProcessing(base: CameraFragmentBase, selectedProfiles: List<*>?, keepVehicle: Boolean) {
        @Suppress("UNCHECKED_CAST")
        base.uploadVehicleInBackground(selectedProfiles as List<String>, keepVehicle)
        // With keepVehicle false, the screen closes after the vehicle is sent to upload. The send
        // button passes true and keeps it open.
        if (!keepVehicle) {
            base.activity?.finish()
        }
    }

    private fun takePhoto(target: TargetAndImageFile, view: View) {
        val imageCapture = imageCapture ?: return

        // Set the photo rotation according to the device
        imageCapture.targetRotation = binding.root.display?.rotation ?: Surface.ROTATION_0

        // Create output file to hold the image
        val outputFile = FileExtensions.getTargetImageFile(target) ?: return

        // Set up image capture listener, which is triggered after photo has been taken
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            outputFile
        ).build()

        // The button is made non-clickable so a second capture cannot start before this one is
        // saved. onError or saveCapturedImage makes it clickable again.
        view.post {
            view.isClickable = false
        }

        imageCapture.takePicture(
            outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Logger.logInfo(logTag, exc.stackTraceToString())
                    FirebaseCrashlytics.getInstance().recordException(exc)
                    runOnUI {
                        view.isClickable = true
                        showError(exc.message)
                    }
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Saving runs on the IO dispatcher in the fragment's lifecycleScope.
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveCapturedImage(outputFile, this@CameraFragmentBase, target, view)
                    }
                }
            }
        )
    }

    private fun saveCapturedImage(
        file: File,
        base: CameraFragmentBase,
        target: TargetAndImageFile,
        view: View
    ) {
        // The target's entity is updated and saved on the IO thread, then the button is made
        // clickable again on the UI thread.
        base.createImageEntity(target, file.absolutePath)
        base.runOnUI {
            view.isClickable = true
        }
    }

    internal fun showErrorDialog() {
        val activity = activity
        // No dialog once the host activity is destroyed.
        if (activity?.isDestroyed == true) return
        ConfirmationDialog(
            requireContext(),
            null,
            getString(R.string.alert_holding_not_have_settings_for_body),
            getString(R.string.ok), null
        ).show()
    }

    /** Declare and bind preview and capture use cases */
    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider?, targetItem: TargetItem?) {

        // Build and bind the camera use cases
        if (cameraProvider == null) {
            // Thrown to the caller, not caught here. Both callers pass a provider that has already
            // been obtained.
            throw IllegalArgumentException("Camera initialization failed")
        }

        // The size comes from the target's resolution. The closest size at or above it is
        // preferred, then a lower one, at 4:3 with automatic ratio fallback, preferring capture
        // rate over higher resolution.
        val dynamicSize = selectTargetSize(targetItem)
        val strategy = ResolutionStrategy(dynamicSize,
            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
        )
        val aspectRatioStrategy = AspectRatioStrategy(
            AspectRatio.RATIO_4_3,
            AspectRatioStrategy.FALLBACK_RULE_AUTO
        )

        // Preview and capture share one selector, so both aim at the same size and ratio.
        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(strategy)
            .setAspectRatioStrategy(aspectRatioStrategy)
            .setAllowedResolutionMode(ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION)
            .build()

        val preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .build()
            .also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }

        val captureBuilder = ImageCapture.Builder().setResolutionSelector(resolutionSelector)
        val flashLight = binding.root.findViewById<View>(R.id.flashlight)
        // Flash is set per target. "panorama_back" forces flash on and hides the toggle. Every
        // other target, including none, sets flash off and shows the toggle, so each binding
        // resets the flash mode.
        when (targetItem?.type) {
            "panorama_back" -> {
                captureBuilder.setFlashMode(ImageCapture.FLASH_MODE_ON)
                flashLight?.visibility = View.GONE
            }
            else -> {
                captureBuilder.setFlashMode(ImageCapture.FLASH_MODE_OFF)
                flashLight?.visibility = View.VISIBLE
            }
        }
        imageCapture = captureBuilder.build()

        // Must unbind the use-cases before rebinding them
        try {
            cameraProvider.unbindAll()
            val cameraSelectorBuilder = CameraSelector.Builder()
            // The selector is rebuilt from the current cameraFilter on each binding.
            cameraSelector = cameraSelectorBuilder.addCameraFilter(cameraFilter).build()

            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageCapture)
            camera?.let {
                setupZoomController(it)
                setupCameraSwitchButton(containerView, it)
            }

            // INVISIBLE keeps the exposure controls' space when compensation is unsupported.
            binding.root.findViewById<View>(R.id.exposure_container)
                .visibility = if (camera?.cameraInfo?.exposureState?.isExposureCompensationSupported == true) View.VISIBLE else View.INVISIBLE

            cameraViewModel.updateExposureCompensation(camera?.cameraInfo?.exposureState?.exposureCompensationRange)

            refreshCameraUi()

            // Stored only after a successful binding. onStart and the camera switch bind again
            // with this target.
            cameraViewModel.selectedTarget = targetItem
        } catch (exc: Exception) {
            // Any binding failure is logged and reported, and selectedTarget keeps its previous
            // value.
            Log.e(logTag, "Use case binding failed", exc)
            FirebaseCrashlytics.getInstance().recordException(exc)
        }
    }

    private fun toggleFlash() {
        val imageCapture = imageCapture ?: return
        // Cycles AUTO, ON, OFF. For example, right after a normal binding the mode is OFF, so the
        // clicks give AUTO, then ON, then OFF. Other modes are left as they are.
        when (imageCapture.flashMode) {
            ImageCapture.FLASH_MODE_AUTO -> imageCapture.flashMode = ImageCapture.FLASH_MODE_ON
            ImageCapture.FLASH_MODE_ON -> imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
            ImageCapture.FLASH_MODE_OFF -> imageCapture.flashMode = ImageCapture.FLASH_MODE_AUTO
        }
        refreshCameraUi()

        Trackers.actionTracker.send(Bundle().apply {
            putString("name", "update_flashlight")
            // Tracks the mode after the change.
            putInt("value", imageCapture.flashMode)
        })
    }

    private fun onTakePhotoClicked(base: CameraFragmentBase, view: View) {
        // Does nothing when no gallery item is selected.
        val target = base.galleryAdapter?.getSelectedItem() as TargetAndImageFile? ?: return

        base.takePhoto(target, view)
    }

    /**
     * Shows a confirmation dialog on send button click.
     * The button stays disabled while the dialog is shown.
     */
    private fun showConfirmationOnClick(base: CameraFragmentBase, view: View?) {
        // The send button stays disabled until the dialog is dismissed; the dialog cannot be
        // cancelled, so a choice is required.
        view?.isEnabled = false
        val context = base.context ?: return
        ConfirmationDialog(
            context,
            context.getString(R.string.send_vehicle_question_title),
            null,
            context.getString(R.string.yes),
            context.getString(R.string.no),
            {
            // "Yes" processes the vehicle with keepVehicle true.
            base.processVehicle(true)
        }).setOnDismissListener {
            view?.isEnabled = true
        }.setCancelable(false).show()
    }

    private fun onSettingsClicked(base: CameraFragmentBase, view: View?) {
        lifecycleScope.launch {
            base.cameraViewModel.imagesCountForProcessing()
        }
    }

    private fun showShareDialog() {
        // Does nothing once the fragment is detached.
        if (!isAdded) return
        val context = requireContext()
        val vehicleId = cameraViewModel.vehicleId
        val profileId = cameraViewModel.profileId
        ShareDialog(context, vehicleId, profileId).show()
    }

    private fun onPresetSelected(context: Context, result: Result<*>) {
        // The selection result's data is read as a preset; a null preset shows the
        // missing-settings alert instead.
        val preset = result.data as CameraPresetEntity?
        if (preset != null) {
            // Choosing the preset that is already active does nothing.
            val isEqualPreset = preset.id == cameraViewModel.cameraPreset.value?.id
            if (isEqualPreset)
                return
            // Images for the current preset are fetched first, to decide whether switching needs a
            // warning.
            cameraViewModel.getImagesForCurrentPreset { imagesResult ->
                onPresetChanged(context, preset, imagesResult)
            }
        } else {
            ConfirmationDialog(
                requireContext(),
                null,
                getString(R.string.alert_holding_not_have_settings_for_body),
                getString(R.string.ok), null
            ).show()
        }
    }

    private fun onPresetChanged(context: Context, preset: CameraPresetEntity, result: Result<*>) {
        // Only results of type 1 go on to the confirmation.
        if (result.type != 1) return
        // The dialog is shown on the UI thread.
        runOnUI {
            result.showPresetConfirmation(context, preset)
        }
    }

    private fun Result<*>.showPresetConfirmation(context: Context, preset: CameraPresetEntity) {
        // A non-empty image list asks for confirmation that the changes will be lost; an empty or
        // null list switches the preset directly.
        if ((this.data as List<*>?)?.isNotEmpty() == true) {
            ConfirmationDialog(
                context,
                R.string.create_new_vehicle,
                R.string.you_will_lose_changes
            ) {
                changePreset(context, preset)
            }.show()
        } else {
            changePreset(context, preset)
        }
    }

    private fun showPresetSelection() {
        val context = context
        if (context != null && isAdded) {
            // The dialog is built from the current vehicle's profile and body type;
            // vehicleWithFile must already be set.
            PresetSelectionDialog(
                vehicleWithFile!!.profileId,
                vehicleWithFile!!.vehicle.bodyType,
                true
            ) { result ->
                onPresetSelected(
                    context,
                    result
                )
            }.show(childFragmentManager, PresetSelectionDialog.className)
        }
    }

    private fun onFlashClicked(view: View) {
        toggleFlash()
    }

    private fun onExposureUpClicked(view: View, controlsView: View) {
        increaseExposure(controlsView)
    }

    private fun onExposureDownClicked(
        view: View,
        controlsView: View
    ) {
        decreaseExposure(controlsView)
    }

    internal fun changePreset(
        context: Context,
        preset: CameraPresetEntity
    ) {
        // The new default and vehicle preset are saved on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            cameraViewModel.setDefaultAndVehiclePreset(preset)
        }
    }

    private fun checkAllPicturesTaken(photos: List<TargetAndImageFile>?) {
        // Starts false, and each photo sets it to true unless the loop breaks. Null or empty input
        // stays false. For example, [photo with path, photo without path] while idle ends false.
        // While busy, no photo breaks the loop, so any non-empty list ends true.
        val allPicturesTaken = AtomicBoolean(false)
        if (!photos.isNullOrEmpty()) {
            for (photo in photos) {
                if (!isVehicleBusy && StringUtils.isNullOrEmpty(photo.localPath)) {
                    allPicturesTaken.set(false)
                    break
                }
                allPicturesTaken.set(true)
            }
        }
        // The prompt appears only while the fragment is resumed; "Yes" processes the vehicle with
        // keepVehicle false.
        if (allPicturesTaken.get() && isResumed)
            ConfirmationDialog(
                requireContext(),
                null,
                getString(R.string.special_type_message),
                getString(R.string.yes),
                getString(R.string.no),
                {
                processVehicle(false)
            }).show()
    }

    /**
     * Synchronized on the fragment instance, so submissions from different threads go to the
     * adapter one at a time. The list is cast to TargetItem without a check.
     */
    @Synchronized
    internal fun submitTargets(targets: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        galleryAdapter?.submitList(
            targets as List<TargetItem>?
        )
    }
}
