/*
 * Shows a vehicle's images in a dialog as a swipeable pager, with buttons to close, select,
 * process, delete, open a fillable editor or add markers. Arguments from newInstance, or saved
 * state, fill the fields in onCreateView, and onViewCreated builds the view model. The view
 * model's callback creates the pager adapter, and its image LiveData then fills that adapter and
 * jumps to the stored position. Each page change copies the selected image's position, status and
 * target id into the fields and decides which buttons and which tutorial banner show. Outcomes are
 * reported through PicturePreview.Callback, and release tears down the adapter, binding and
 * callback.
 */
package com.obmenix.catchapp.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.VehicleImagesAdapter
import com.obmenix.catchapp.databinding.DialogSlidingPicturesPreviewBinding
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.entity.MarkerEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.service.tracker.Trackers
import com.obmenix.catchapp.ui.PicturePreview
import com.obmenix.catchapp.ui.activity.FillableContainerActivity
import com.obmenix.catchapp.ui.activity.MarkerContainerActivity
import com.obmenix.catchapp.ui.transformation.ZoomOutPageTransformer
import com.obmenix.catchapp.viewmodel.VehicleImagesViewModel
import eu.brrm.image_marker.Marker
import eu.brrm.image_marker.MarkerImageView
import kotlinx.coroutines.launch

class SlidingPicturePreviewDialog : DialogFragment() {

    /**
     * Set in onCreateView and cleared in release, so it is non-null only between those points.
     */
    private var _binding: DialogSlidingPicturesPreviewBinding? = null

    private var userId: String? = null
    private var vehicleId: String? = null
    /**
     * Holds the image's own position value, not the pager index; findIndexByPosition maps one to
     * the other when images arrive.
     */
    private var position: Int = 0
    private var targetId: String? = null
    /**
     * Read as 0, 1 or 2 below. 0 auto-dismisses after three seconds, deletes without asking and
     * shows the close button. 1 enables the process button and tutorial banners. 2 darkens the top
     * layout.
     */
    private var viewType: Int = 0
    private var allTargetsRequired = false
    private var imageType: String = "exterior"
    private var targetType = TargetType.REGULAR
    private var imageStatus = ImageStatus.DEFAULT

    private lateinit var viewModel: VehicleImagesViewModel
    private var callback: PicturePreview.Callback? = null
    private var adapter: VehicleImagesAdapter? = null
    private var preferences: SharedPreferences? = null
    private lateinit var handler: Handler
    /**
     * Preference keys that remember whether the user dismissed each tutorial banner. A missing key
     * counts as visible.
     */
    private val cameraTutorialKey = "SWIPE_TUTORIAL_ON_CAMERA_VISIBLE"
    private val panoramaTutorialKey = "SWIPE_TUTORIAL_ON_PANORAMA_VISIBLE"

    /**
     * Posted in initValues for view type 0. The close and delete handlers remove it so a manual
     * action is not followed by a second cancel.
     */
    private val dismissRunnable = Runnable { notifyCancelled() }

    /**
     * Throws once release has nulled _binding, so it is only used while the view exists.
     */
    private val binding get() = _binding!!
    private var panoramaTutorialVisible = true
    private var cameraTutorialVisible = true

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created. Results from the marker editor come back through onResultReceived.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResultReceived(result)
    }

    /**
     * Tapping an existing marker opens the editor on a new MarkerEntity built from the marker's id
     * and point plus the current user, vehicle and position. The tap is ignored when either id is
     * missing.
     */
    private val markerEvent = object: MarkerImageView.MarkerEvent {
        override fun onMarkerTapped(marker: Marker) {
            val vehicleId = vehicleId ?: return
            val userId = userId ?: return
            startMarkerEditor(MarkerEntity.createNew(marker.id, userId, vehicleId, position, marker.point.x, marker.point.y))
        }

        override fun onMarkerSelected(marker: Marker) {
            // Stops pager swipes while a marker is held so dragging it doesn't turn the page.
            // onMarkerDropped turns swiping back on.
            binding.picturesPager.isUserInputEnabled = false
        }

        override fun onMarkerDropped(x: Float, y: Float, marker: Marker) {
            binding.picturesPager.isUserInputEnabled = true
        }
    }

    private val pageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Logger.logDebug(TAG, "onPageSelected() - position: $position")
            // Moves the adapter's selection to the new page and mirrors that image's position,
            // status and target id into the fields. buildArguments and onSaveInstanceState use
            // those fields.
            val selection = adapter?.let { pagerAdapter ->
                pagerAdapter.setSelectedIndex(position)
                pagerAdapter.getSelectedImage().also {
                    if(it !== null) {
                        this@SlidingPicturePreviewDialog.position = it.position
                        this@SlidingPicturePreviewDialog.imageStatus = it.status
                        this@SlidingPicturePreviewDialog.targetId = it.targetId
                    }
                }
            }

            selection?.let {
                // Process button example: image position 3, viewType 1, allTargetsRequired false
                // and a REGULAR target make it visible. Position 0 always hides it.
                binding.fifthImageButton.isVisible = it.position > 0 && viewType == 1 && !allTargetsRequired && listOf(
                    TargetType.REGULAR).contains(it.targetType)
                binding.thirdImageButton.visibility = if(it.targetType == TargetType.REGULAR) View.VISIBLE else View.INVISIBLE
                // The marker button needs the adapter's features to include "markers", a non-gif
                // image, a viewType other than 0, a status ordered before PROCESSING and a REGULAR
                // target. A null adapter or null features hides it.
                binding.firstImageButton.isVisible = adapter?.let { adapter ->
                    adapter.features?.let { features ->
                        features.contains("markers") && it.type != "gif" && viewType != 0 && it.status.value < ImageStatus.PROCESSING.value && it.targetType == TargetType.REGULAR
                    }
                } ?: false

                binding.fourthImageButton.isVisible = it.type == "fillableImage"

                // A null image type returns here, leaving the tutorial banner, icon and title as
                // they were.
                when(it.type ?: return) {

                    "panorama_result_front", "panorama_result_back" -> {
                        binding.imageView.setImageResource(R.drawable.ic_wand_2)
                        binding.titleView.setText(R.string.panorama_simplified_title)
                        binding.pagerLayout.isVisible = panoramaTutorialVisible && viewType == 1
                    }
                    else -> {
                        binding.pagerLayout.isVisible = cameraTutorialVisible && viewType == 1
                        binding.imageView.setImageResource(R.drawable.ic_info)
                        binding.titleView.setText(R.string.take_photos_and_pass_tests)
                    }
                }
            }
        }
    }

    @Synchronized
    private fun notifyCancelled() {
        // Reports the currently selected image, or null if no adapter exists yet, before closing.
        callback?.onPreviewCancelled(adapter?.getSelectedImage())
        tryDismiss()
    }

    private fun deleteCurrentImage() {
        Logger.logDebug(TAG, "delete()")
        adapter?.also {
            // The pager index is captured before removal. onRemoved then steps back from it, so
            // the view lands on the previous image.
            val selectedIndex = it.getSelectedIndex()
            var position = selectedIndex
            val selectedImage = it.getSelectedImage()
            // Runs after the removal, so for viewType other than 0 only once the user confirms.
            fun onRemoved() {
                if(viewType == 0 || it.getItemCount() == 0) {
                    tryDismiss()
                } else {
                    // Example: deleting index 2 of 4 selects index 1. Deleting index 0 keeps index
                    // 0, which now holds the image that followed. The field then takes that
                    // image's own position, or -1 if none is selected.
                    if(position > 0) {
                        position--
                        it.setSelectedIndex(position)
                    }
                    this.position = it.getSelectedImage()?.position ?: -1
                }
            }
            if(viewType != 0) {
                // The confirmation dialog is only shown while the fragment is attached to a live
                // activity; otherwise the delete does nothing.
                if(isAdded && activity != null && !requireActivity().isDestroyed) {
                    ConfirmationDialog(requireContext(), R.string.delete_image_confirmation, R.string.delete_image_confirmation_message, R.string.delete, R.string.cancel) {
                        it.removeImage(selectedIndex)
                        callback?.onImageDeleted(selectedImage)
                        onRemoved()
                    }.show()
                }
            } else {
                it.removeImage(selectedIndex)
                callback?.onImageDeleted(selectedImage)
                onRemoved()
            }
        }
    }

    /**
     * Only RESULT_OK from the marker editor counts. The whole adapter is refreshed so pages redraw
     * their markers, and a "marker_saved" event is tracked. Its fields are null if the result
     * carries no marker.
     */
    private fun onResultReceived(result: ActivityResult) {
        if(result.resultCode == Activity.RESULT_OK) {
            val marker = result.data?.getParcelableExtra<MarkerEntity>("marker")
            Logger.logDebug(TAG, "RESULT RECEIVED OK! Marker: $marker")
            adapter?.notifyDataSetChanged()

            Trackers.actionTracker.send(Bundle().apply {
                putString("name", "marker_saved")
                putString("image_id", marker?.imageId)
                putString("title", marker?.title)
                putString("description", marker?.description)
                putString("vehicle_id", marker?.vehicleId)
            })
        }
    }

    /**
     * Builds the extras shared by both editor activities. isNewMarker is true exactly when no
     * entity is passed. The selected image's ids, path and url are added only when the adapter has
     * a selection.
     */
    private fun buildArguments(entity: MarkerEntity?): Bundle {
        return Bundle().also {
            it.putString("userId", userId)
            it.putString("vehicleId", vehicleId)
            it.putInt("position", position)
            it.putInt("viewType", viewType)
            it.putInt("imageStatus", imageStatus.value)
            it.putBoolean("allTargetsRequired", allTargetsRequired)
            it.putBoolean("isNewMarker", entity == null)
            if(entity != null) {
                it.putParcelable("marker", entity)
            }
            adapter?.getSelectedImage()?.also { image ->
                it.putString("imageId", image.imageId)
                it.putString("localPath", image.localPath)
                it.putString("url", image.url)
                it.putString("targetId", image.targetId)
            }
        }
    }

    /**
     * Reads the same keys that newInstance and onSaveInstanceState write. It runs from onCreate on
     * restore and from onCreateView with the arguments. The tutorial flags load only once
     * preferences has been assigned.
     */
    private fun initValues(savedInstanceState: Bundle?, view: View?) {

        savedInstanceState?.also {
            userId = it.getString("userId")
            vehicleId = it.getString("vehicleId")
            position = it.getInt("position")
            viewType = it.getInt("viewType")
            imageType = it.getString("type") ?: ""
            targetId = it.getString("targetId") ?:""
            targetType = TargetType.from(it.getString("targetType"))
            // Looks up the status by the saved int used as an index into ImageStatus.entries.
            imageStatus = ImageStatus.entries[it.getInt("imageStatus")]
            allTargetsRequired = it.getBoolean("allTargetsRequired")
            preferences?.also { pref ->
                panoramaTutorialVisible = pref.getBoolean(panoramaTutorialKey, true)
                cameraTutorialVisible = pref.getBoolean(cameraTutorialKey, true)
            }
            Logger.logDebug(TAG, "initValues() - vehicleId: %s, position: %s, viewType: %s, allTargetsRequired: %s".format(vehicleId, position, viewType, allTargetsRequired))
        }
        // View type 0 closes the preview on its own after a short delay
        if(viewType == 0) {
            // handler must already exist, which is why onCreate creates it before any call here.
            handler.postDelayed(dismissRunnable, 3000)
        }
    }

    private fun onCloseClicked(view: View) {
        handler.removeCallbacks(dismissRunnable)
        notifyCancelled()
    }

    private fun onSelectClicked(view: View) {
        confirmSelection()
    }

    private fun onProcessClicked(view: View) {
        processImage()
    }

    private fun onBackClicked(view: View) {
        // Only view type 0 reports a cancel through the callback; other types just close.
        if(viewType == 0) {
            notifyCancelled()
        } else {
            tryDismiss()
        }
    }

    private fun onDeleteClicked(view: View) {
        handler.removeCallbacks(dismissRunnable)
        deleteCurrentImage()
    }

    private fun onFillableClicked(view: View) {
        openFillableEditor()
    }

    private fun onAddMarkerClicked(v: View) {
        startMarkerEditor(null)
    }

    /**
     * Hides the banner and stores the flag for the category of the selected image. Panorama
     * results use one key and everything else uses the camera key, so dismissing one leaves the
     * other showing.
     */
    private fun onTutorialDismissed(v: View) {
        val type = adapter?.getSelectedImage()?.type
        if(type == "panorama_result_back" || type == "panorama_result_front") {
            panoramaTutorialVisible = false
            preferences?.edit()?.putBoolean(panoramaTutorialKey, panoramaTutorialVisible)?.apply()
        } else {
            cameraTutorialVisible = false
            preferences?.edit()?.putBoolean(cameraTutorialKey, cameraTutorialVisible)?.apply()
        }
        binding.pagerLayout.isVisible = false
    }

    private fun onImagesLoaded(result: Result<*>) {
        // Uses the result's data as a string list, or an empty list if it isn't one. The overlay
        // toggle is passed to the adapter as its click handler.
        val pagerAdapter = VehicleImagesAdapter(Glide.with(this), result.data as? List<String> ?: emptyList(), ServiceLocator.instance.markersRepository, this::onToggleOverlayClicked)
        pagerAdapter.setMarkerEvent(markerEvent)
        adapter = pagerAdapter
        // The callback is registered before the adapter is set, so the first page selection also
        // updates the buttons.
        binding.picturesPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.picturesPager.adapter = pagerAdapter
        binding.picturesPager.setPageTransformer(ZoomOutPageTransformer())
    }

    private fun onToggleOverlayClicked(v: View) {
        toggleOverlay()
    }

    /**
     * Started with startActivity, so no result comes back from this editor, unlike the marker
     * editor.
     */
    private fun openFillableEditor() {
        val intent = Intent(requireContext(), FillableContainerActivity::class.java)
        intent.putExtras(buildArguments(null))
        startActivity(intent)
    }

    private fun startMarkerEditor(entity: MarkerEntity?) {
        val intent = Intent(requireContext(), MarkerContainerActivity::class.java)
        intent.putExtras(buildArguments(entity))
        resultLauncher.launch(intent)
    }

    private fun processImage() {
        // The callback runs in the fragment's lifecycle scope, but tryDismiss below is called
        // right away and does not wait for it.
        lifecycleScope.launch {
            callback?.processImage(adapter?.getSelectedImage())
        }
        tryDismiss()
    }

    /**
     * Called from both onDestroyView and onDismiss. The first call nulls callback, so a later call
     * does not repeat onDismiss for view type 0, and every other step is null-safe.
     */
    private fun release() {
        Logger.logDebug(TAG, "release()")
        if(viewType == 0) {
            callback?.onDismiss()
        }
        adapter?.clearClickListener()
        _binding?.picturesPager?.also {
            it.unregisterOnPageChangeCallback(pageChangeCallback)
            it.adapter = null
        }
        adapter = null
        _binding = null
        callback = null
    }

    private fun confirmSelection() {
        callback?.onImageShared(adapter?.getSelectedImage())
        tryDismiss()
    }

    private fun toggleOverlay() {
        // Posted to the layout's queue rather than toggled inline, so the flip happens after the
        // current click has been handled.
        binding.innerLayout.post {
            toggleOverlayVisibility()
        }
    }

    private fun toggleOverlayVisibility() {
        binding.innerLayout.visibility = if(binding.innerLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Skips the dismiss once state has been saved, and logs rather than rethrows any exception, so
     * callers can call it from any point.
     */
    @Synchronized
    private fun tryDismiss() {
        try {
            if(!isStateSaved) {
                dismissAllowingStateLoss()
            }
        } catch(error: Exception) {
            Logger.logInfo(TAG, "tryDismiss() - error: ${error.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.VehicleImagesDialog)
        handler = Handler(Looper.getMainLooper())
        // Restores the saved fields early. onCreateView then calls initValues again with the
        // original arguments.
        if(savedInstanceState != null) {
            initValues(savedInstanceState, view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // preferences is assigned before initValues so the stored tutorial flags are applied.
        _binding = DialogSlidingPicturesPreviewBinding.inflate(layoutInflater)
        preferences = ServiceLocator.instance.sharedPreferences
        initValues(arguments, binding.root)
        // The close button shows for view type 0 and the select button for every other type.
        binding.sixthImageButton.isVisible = viewType == 0
        binding.seventhImageButton.isVisible = viewType != 0
        return binding.root
    }

    override fun onDestroyView() {
        release()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger.logDebug(TAG, "onDismiss()")
        release()
        super.onDismiss(dialog)
    }

    /**
     * Mirrors the keys initValues reads. The callback is not saved, so after recreation it stays
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("userId", userId)
        outState.putString("vehicleId", vehicleId)
        outState.putInt("position", position)
        outState.putInt("viewType", viewType)
        outState.putBoolean("allTargetsRequired", allTargetsRequired)
        outState.putInt("imageStatus", imageStatus.value)
        outState.putString("type", imageType)
        outState.putString("targetType", targetType.value)
        outState.putString("targetId", targetId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a vehicle id, no view model is created and no button gets a listener.
        val vehicleId = vehicleId ?: return
        if(viewType == 2) {
            view.findViewById<ConstraintLayout>(R.id.topLayout).setBackgroundColor(ContextCompat.getColor(view.context, R.color.secondary_darker))
        }
        // Scoped to this dialog's own viewModelStore, so the model lives as long as the dialog.
        val factory = VehicleImagesViewModel.Factory(vehicleId, position, viewType)
        viewModel = ViewModelProvider(viewModelStore, factory)[VehicleImagesViewModel::class.java]
        viewModel.loadVehicleFeatures(this::onImagesLoaded)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.vehiclePresetsLiveData.observe(this@SlidingPicturePreviewDialog.viewLifecycleOwner) {
                    if(this@SlidingPicturePreviewDialog.isAdded && this@SlidingPicturePreviewDialog.activity != null && !this@SlidingPicturePreviewDialog.requireActivity().isDestroyed) {
                        // An empty image list closes the dialog. A non-empty list replaces the
                        // adapter's images and jumps straight, without animation, to the page
                        // whose image matches the stored position.
                        if(it.isEmpty()) {
                            tryDismiss()
                        }
                        adapter?.also { pagerAdapter ->
                            pagerAdapter.setImages(it)
                            // Go to selected index
                            if(it.isNotEmpty()) {
                                val index = pagerAdapter.findIndexByPosition(position)
                                binding.picturesPager.setCurrentItem(index, false)
                            }
                        }
                    }
                }
            }
        }
        binding.sixthImageButton.setOnClickListener(this::onCloseClicked)
        binding.seventhImageButton.setOnClickListener(this::onSelectClicked)
        binding.fifthImageButton.setOnClickListener(this::onProcessClicked)
        binding.secondImageButton.setOnClickListener(this::onBackClicked)
        binding.thirdImageButton.setOnClickListener(this::onDeleteClicked)
        binding.fourthImageButton.setOnClickListener(this::onFillableClicked)
        binding.firstImageButton.setOnClickListener(this::onAddMarkerClicked)
        binding.pagerLayout.setOnClickListener(this::onTutorialDismissed)
    }

    companion object {
        @JvmField
        val TAG: String = SlidingPicturePreviewDialog::class.java.name

        /**
         * The image supplies every saved field except the view type and the required-targets flag.
         * The callback is set on the instance directly rather than put in the arguments.
         */
        fun newInstance(image: ImageFileEntity, viewType: Int, isAllTargetsRequired: Boolean, callback: PicturePreview.Callback?): SlidingPicturePreviewDialog {
            val dialog = SlidingPicturePreviewDialog()
            val arguments = Bundle().also {
                it.putString("userId", image.userId)
                it.putString("vehicleId", image.vehicleId)
                it.putInt("position", image.position)
                it.putString("targetId", image.targetId)
                it.putInt("imageStatus", image.status.value)
                it.putInt("viewType", viewType)
                it.putString("targetType", image.targetType.value)
                it.putBoolean("allTargetsRequired", isAllTargetsRequired)
                it.putString("type", image.type)
            }
            dialog.arguments = arguments
            dialog.callback = callback
            return dialog
        }
    }
}
