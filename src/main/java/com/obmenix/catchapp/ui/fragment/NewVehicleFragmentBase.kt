/*
 * Drives the screen where a VIN is typed or arrives from a scan, turns it into a saved vehicle and
 * then opens the camera for it. The save button starts a chain of progress-dialog tasks.
 * checkCredits reloads the account, checkVehicleExistOnDms asks the DMS, startCreateVehicleProcess
 * looks for duplicates, selectBodyType may show a body type picker, and createVehicle saves the
 * vehicle and hands it to openVehicleCamera. One ProgressDialog is passed down this chain so each
 * step can reuse it or dismiss it. Subclasses supply the enabled feature ids and render the loaded
 * settings, while the binding, view model and profile settings are shared state set during the
 * view lifecycle.
 */
package com.obmenix.catchapp.ui.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.profile.ProfileSettings
import com.obmenix.catchapp.databinding.FragmentNewVehicleBinding
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity
import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity
import com.obmenix.catchapp.db.entity.ProfileGroup
import com.obmenix.catchapp.db.entity.UserSettingsEntity
import com.obmenix.catchapp.db.model.Feature
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.BodyType
import com.obmenix.catchapp.network.model.vehicle.Vehicle
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.ui.activity.camera.CameraActivity
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.LicensePlateImageDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.ui.dialog.TutorialPreviewDialog
import com.obmenix.catchapp.ui.dialog.VinDecodingDialog
import com.obmenix.catchapp.util.ActivityLauncher
import com.obmenix.catchapp.util.CustomResult
import com.obmenix.catchapp.util.LocationService
import com.obmenix.catchapp.util.PermissionHelper
import com.obmenix.catchapp.util.Permissions
import com.obmenix.catchapp.util.StringUtils
import com.obmenix.catchapp.util.TextWatcherExtended
import com.obmenix.catchapp.viewmodel.NewVehicleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Locale

/**
 * Base fragment for the creation of a new vehicle.
 */
@Suppress("DEPRECATION")
abstract class NewVehicleFragmentBase : BaseFragment(), CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; callbacks that may
     * outlive the view read this nullable field instead of requireBinding.
     */
    private var binding: FragmentNewVehicleBinding? = null

    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView, so it is
     * only safe to call while the view exists.
     */
    internal val requireBinding: FragmentNewVehicleBinding
        get() {
            return binding!!
        }

    /**
     * Assigned in onViewCreated only after the navigation arguments are parsed; the click handlers
     * and dialogs below read it and rely on that having happened first.
     */
    internal lateinit var viewModel: NewVehicleViewModel

    /**
     * Filled from the IO coroutine in onViewCreated once settings load. Until then, setScannedData
     * stops speech and a speech checkbox change is not stored.
     */
    protected var profileSettings: ProfileSettings? = null

    /**
     * Recreated on every onStart and stopped in onStop, so location updates started by
     * checkLocationPermission only run while the fragment is started.
     */
    protected var locationService: LocationService? = null
        private set

    /**
     * Taken from the navigation arguments and later overwritten with the edit text content when
     * the speech checkbox changes; createVehicle takes its VIN as a parameter instead.
     */
    private var vin: String? = null
    /**
     * Path of the scan photo from the navigation arguments; createVehicle saves it with the
     * vehicle and onVinRescanned reuses it.
     */
    private var bitmapPath: String? = null

    protected lateinit var permissionHelper: PermissionHelper
    /**
     * Opens system settings screens; its result callback re-runs the location check when the
     * result code is 114.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    private lateinit var textWatcher: TextWatcherExtended

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // The text watcher is created here but is attached to the edit text only once settings
        // have loaded in onViewCreated.
        binding = FragmentNewVehicleBinding.inflate(layoutInflater)
        // Add a text changed listener to handle validation
        textWatcher = object : TextWatcherExtended(this@NewVehicleFragmentBase.viewLifecycleOwner.lifecycle) {
            /**
             * Disable the save button if there are no chars in the editText.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Posting defers the update to the button's message queue, so the fragment may
                // already be detached when it runs; the guard below skips the update in that case.
                requireBinding.saveButton.post {
                    if (!isAdded || activity == null || requireActivity().isDestroyed) {
                        return@post
                    }
                    // Trimming with it <= ' ' strips spaces and control characters at both ends
                    // only; inner spaces are dropped below, and only for the length check.
                    val trimmed = s.toString().trim { it <= ' ' }
                    requireBinding.saveButton.isEnabled = trimmed.isNotEmpty()
                    // Example: " AB 12 " trims to "AB 12", so saving is enabled, but without
                    // spaces it has 4 characters instead of 17, so the decode card and its icon
                    // stay disabled.
                    val validVin = trimmed.replace(" ", "").length == 17
                    requireBinding.cardView.isEnabled = validVin
                    requireBinding.firstIcon.isEnabled = validVin
                }
            }
        }
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here makes requireBinding throw afterwards, which is why late
        // callbacks use binding? instead.
        binding = null
        super.onDestroyView()
    }

    override fun getBottomNavigationVisibility(): Int {
        return View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        permissionHelper = PermissionHelper(this)
        launcher = with(ActivityLauncher) {
            createLauncher { result: CustomResult ->
                Logger.logDebug(logTag, "onActivityResult - result: $result")
                // Only result code 114 re-runs checkLocationPermission with the current profile
                // settings; any other result is only logged.
                if (result.resultCode == 114) {
                    checkLocationPermission(profileSettings?.settings)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        locationService = LocationService(requireContext())
    }

    override fun onStop() {
        // Stops any ongoing speech and location updates whenever the fragment leaves the started
        // state; locationService itself stays and is replaced on the next onStart.
        val speechText = ServiceLocator.getInstance().getSpeechText()
        speechText?.stop()
        if (locationService != null) {
            locationService!!.stopLocationUpdates()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInputFilters()
        // Both buttons are wired before the arguments check, so they are set even when the
        // fragment has no arguments.
        requireBinding.saveButton.setOnClickListener { checkCredits() }
        requireBinding.cancelButton.setOnClickListener { invokeContainerActionOnUI() }
        if (arguments == null) {
            return
        }
        // fromBundle reads the VIN and photo path passed by navigation; returning here skips
        // loading settings and showing scanned data.
        val arguments = NewVehicleFragmentArgs.fromBundle(arguments!!) ?: return
        vin = arguments.vin
        bitmapPath = arguments.bitmapPath
        // The view model is scoped to this fragment and built with a fixed profile id string.
        viewModel = ViewModelProvider(this, NewVehicleViewModel.Factory("DEFAULT_PROFILE_ID"))[NewVehicleViewModel::class.java]
        // Load the user settings and features
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher; all view work is moved to Main further down with
            // withContext.
            val data = viewModel.loadUserSettingsAndFeatures()
            val userAndSettings = data.userAndSettings
            // If the view is already gone when settings arrive, the binding is null and the rest
            // of this load is abandoned.
            textWatcher.observe(binding?.editText ?: return@launch)
            val featurePrices = data.processingFeatures
            val profileGroups = data.profileGroups
            val licensePlateImages = data.licensePlateImages
            // Built before switching to Main so that later checkbox changes and scan feedback see
            // the loaded settings.
            profileSettings = ProfileSettings(viewModel.getProfileId(), userAndSettings)
            Logger.logDebug(logTag, "userSettingsLiveData.changed() $data")
            withContext(Dispatchers.Main) {
                // The subclass renders the settings first; the location check and the scanned data
                // follow in the same Main block.
                applyUserSettings(userAndSettings, featurePrices, profileGroups, licensePlateImages)
                checkLocationPermission(userAndSettings)
                // Show the scanned data passed to the fragment
                if (arguments.vin.isNullOrEmpty() && arguments.bitmapPath != null) {
                    // A photo without a VIN is sent for recognition; otherwise the given VIN and
                    // photo are shown directly, and when both are null the field and image are
                    // cleared.
                    rescanVin(BitmapFactory.decodeFile(arguments.bitmapPath))
                } else {
                    setScannedData(arguments.vin, arguments.bitmapPath)
                }
            }
        }
        requireBinding.cardView.setOnClickListener {
            // Fetches the decodeVin feature so its price can be shown before decoding; a resource
            // type of -1 means the lookup failed.
            viewModel.getFeature("decodeVin") { resource ->
                if (!isVisible || context == null) {
                    return@getFeature
                }
                if (resource.type == -1) {
                    showMessage(getString(R.string.error_remote_server))
                    return@getFeature
                }
                // Any result whose data is not a ProcessingFeatureEntity ends here without a
                // message.
                val decodeVinFeature = resource.data as? ProcessingFeatureEntity ?: return@getFeature
                // DecimalFormat("0.##") keeps at most two decimals and drops trailing zeros, so a
                // price of 2.5 shows as "2.5" and 3.0 shows as "3".
                val price: String = String.format(getString(R.string.confirm_message_decode_vin),
                        DecimalFormat("0.##").format(BigDecimal.valueOf(decodeVinFeature.price.toDouble())))
                ConfirmationDialog(requireContext(),
                        getString(R.string.vehicle_decoder), price,
                        getString(R.string.vin_decoder),
                        getString(R.string.action_cancel), {
                    // The edit text is read when the user confirms, not when the card was tapped,
                    // so edits made while the dialog is open are used.
                    decodeVin(requireBinding.editText.text.toString())
                }, {}).show()
            }
        }
    }

    /**
     * Feature ids chosen in the subclass; selectBodyType checks them for "platform_360" and
     * createVehicle sends them with the new vehicle.
     */
    protected abstract fun getEnabledFeatures(): List<String>

    /**
     * Once the fragment is attached, total always goes to setSpeed, while the feature ids are
     * stored only when save is true; a null list stores an empty id list.
     */
    protected fun applySelectedFeatures(selectedFeatures: List<Feature>?, total: Float, save: Boolean) {
        // Check the current fragment state
        if (activity == null || requireActivity().isDestroyed || !isAdded) {
            return
        }
        // Set the values on the view model
        viewModel.setSpeed(total)
        // Create a feature ids list
        val enabledFeatures: MutableList<String> = ArrayList()
        if (selectedFeatures != null) {
            for (selectedFeature in selectedFeatures) {
                enabledFeatures.add(selectedFeature.id)
            }
        }
        // Store the list
        if (save) {
            viewModel.storeFeatures(enabledFeatures)
        }
    }

    /**
     * Replaces any open plate picker with a fresh one; the chosen entity is set as
     * defaultLicensePlate on a ProfileSettings built for the fixed profile id from the view
     * model's current user settings.
     */
    protected fun showLicensePlateImageDialog() {
        // Validate the state
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        // Get the fragment manager
        val fragmentManager: FragmentManager = childFragmentManager
        val tag: String = LicensePlateImageDialog.TAG
        // Check if the fragment already exists
        val fragment = fragmentManager.findFragmentByTag(tag) as LicensePlateImageDialog?
        fragment?.dismissAllowingStateLoss()
        // Create the utils dialog
        val dialog = LicensePlateImageDialog { item: LicensePlateImageEntity, position: Int, itemView: View? ->
            // Set the selected license plate
            ProfileSettings("DEFAULT_PROFILE_ID", viewModel.getUserAndSettings()).defaultLicensePlate = item
        }
        // Show the utils dialog
        dialog.show(fragmentManager, tag)
    }

    /**
     * Starts the create vehicle process by checking for duplicates, etc..
     *
     * @param userId         the user id.
     * @param vin            the vin to search for.
     * @param progressDialog the progress dialog to use, NULL to create a new one.
     */
    private fun startCreateVehicleProcess(userId: String?, vin: String, progressDialog: ProgressDialog?) {
        // Create a progress dialog
        val dialog = progressDialog ?: ProgressDialog(requireContext())
        // The settings are read before the duplicate lookup so that both reach the next step
        // together; withContext(Main) then picks the path.
        dialog.showWithTask {
            // Check for duplicate vehicles
            val userSettings: List<UserSettingsEntity> = viewModel.getUserSettings()
            val result = viewModel.checkDuplicateVinVehicle(vin)
            // Switch to MAIN thread
            withContext(Dispatchers.Main) {
                // Check for errors
                if (result.type == -1) {
                    // Show a message to the user
                    showMessage(requireContext().getString(R.string.error_remote_server))
                    dialog.dismiss()
                    return@withContext
                }
                // Check if the specified vehicle exists in the database
                @Suppress("UNCHECKED_CAST")
                val duplicates = result.data as List<Vehicle>?
                if (duplicates?.isEmpty() == false) {
                    // A null list is treated like an empty one and goes straight on. Only a
                    // non-empty list stops here, closing the progress dialog because the
                    // duplicates dialog continues through createNew.
                    showDuplicateVehicles(userId, vin, duplicates, userSettings)
                    dialog.dismiss()
                } else {
                    // The progress dialog is handed on, so it stays open into the body type choice
                    // or vehicle creation.
                    selectBodyType(vin, userSettings, dialog)
                }
            }
        }
    }

    /**
     * Reloads the account before each save so the payment and credit checks use fresh data; every
     * path either passes the dialog on or dismisses it.
     */
    private fun checkCredits() {
        val progressDialog = ProgressDialog(requireContext())
        progressDialog.showWithTask {
            // Update profile data
            val data = viewModel.loadUserSettingsAndFeatures()
            val userAndSettings = data.userAndSettings
            val profileGroups = data.profileGroups
            if (userAndSettings == null) {
                withContext(Dispatchers.Main) {
                    showMessage(getString(R.string.error_remote_server))
                    progressDialog.dismiss()
                }
                return@showWithTask
            }
            // Postpaid accounts and accounts in more than one profile group skip the credit check.
            // Example: paymentType "prepaid", one group and 0 credits close the dialog with no
            // message.
            if (userAndSettings.paymentType == "postpaid" || (profileGroups != null && profileGroups.size > 1)) {
                withContext(Dispatchers.Main) {
                    checkVehicleExistOnDms(requireBinding.editText.text.toString(), userAndSettings.userId, progressDialog)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Prepaid accounts need available credits
                    if (userAndSettings.credits > 0) {
                        checkVehicleExistOnDms(requireBinding.editText.text.toString(), userAndSettings.userId, progressDialog)
                    } else {
                        progressDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Called from the duplicates dialog; it launches on the main lifecycle scope and passes no
     * progress dialog, so creation builds its own; subclasses may override it.
     */
    protected open fun createNew(vin: String, settingsList: List<UserSettingsEntity>) {
        lifecycleScope.launch {
            selectBodyType(vin, settingsList, null)
        }
    }

    /**
     * Lets the user select a body type when the 360 platform is available,
     * otherwise creates the vehicle directly.
     *
     * @param vin            the vin.
     * @param settingsList   the list of user settings.
     * @param progressDialog the progress dialog to use, NULL to create a new one.
     */
    private fun selectBodyType(vin: String, settingsList: List<UserSettingsEntity>, progressDialog: ProgressDialog?) {
        // Check if the catcher is eligible to use the 360 feature
        val enabledFeatures = getEnabledFeatures()
        // Settings entries are kept only when their featuresList contains "platform_360".
        val filteredSettings: List<UserSettingsEntity> = settingsList
                .filter { settings -> settings.featuresList.contains("platform_360") }
        // Check if the catcher can access the body type selection fragment
        if (!enabledFeatures.contains("platform_360") &&
                (ServiceLocator.getInstance().getItems().size <= 1 || filteredSettings.isEmpty())) {
            // The picker is skipped only when the subclass has not enabled platform_360 and either
            // ServiceLocator has at most one item or no settings entry lists it. Example: features
            // without platform_360, three items and one matching entry still show the picker.
            createVehicle(vin, null, progressDialog)
        } else {
            val fragmentManager: FragmentManager = childFragmentManager
            val tag: String = BodyTypesSelectionFragment.className
            // Only an earlier picker that is still visible is dismissed before the new one is
            // shown.
            val fragment: DialogFragment? = fragmentManager.findFragmentByTag(tag) as DialogFragment?
            if (fragment != null && fragment.isVisible) {
                fragment.dismissAllowingStateLoss()
            }
            // Create the fragment instance
            val selectionFragment = BodyTypesSelectionFragment()
            selectionFragment.setSelectionCallback(object : BodyTypesSelectionFragment.BodyTypeSelectionCallback {
                override fun onBodyTypeSelected(bodyType: BodyType) {
                    selectionFragment.dismissAllowingStateLoss()
                    // Creation continues with the chosen body type id and the same progress dialog
                    // that reached selectBodyType.
                    createVehicle(vin, bodyType, progressDialog)
                }

                // Closing the picker ends the creation, so its progress dialog closes too.
                override fun onDialogDismissed(dialog: DialogInterface?) {
                    progressDialog?.dismiss()
                }
            })
            selectionFragment.show(childFragmentManager, tag)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.tss_speech_compat_checkbox) {
            // Copies the current edit text into the vin field, so the speech toggle speaks what is
            // on screen rather than the scanned value.
            vin = requireBinding.editText.text.toString()
            // With null profileSettings the preference is not stored, but the label, snackbar and
            // speech still follow the checkbox.
            profileSettings?.setSpeechCommands(isChecked)
            buttonView.contentDescription = getString(
                    if (isChecked) R.string.checkbox_speech_commands_enabled
                    else R.string.checkbox_speech_commands_disabled)
            showSnackbar(
                    getString(
                            if (isChecked) R.string.checkbox_speech_commands_enabled
                            else R.string.checkbox_speech_commands_disabled),
                    requireBinding.containerLayout)
            if (isChecked) {
                if (!vin.isNullOrEmpty()) {
                    // Only a non-empty VIN is spoken; unchecking stops any speech in progress.
                    ServiceLocator.getInstance().getSpeechText().speak(vin, null, 0.5f, true)
                }
            } else {
                ServiceLocator.getInstance().getSpeechText().stop()
            }
        }
    }

    private fun checkVehicleExistOnDms(vin: String, userId: String?,
            progressDialog: ProgressDialog) {
        // The button stays unclickable for the whole check to block repeated saves; the finally
        // block below makes it clickable again.
        requireBinding.saveButton.setClickable(false)
        progressDialog.showWithTask {
            try {
                // Search by vin and user id in the DMS interface
                val result = viewModel.checkVehicleExistOnDms(userId, vin)
                // Type 1 is success with a code in data, and type -1 reports a server error; any
                // other type only restores the button in finally.
                if (result.type == 1) {
                    val errorCode = result.data
                    // Codes 0 and 2 continue directly. Any other code asks first; for example,
                    // code 1 shows the exists-on-DMS dialog, whose OK continues with the same
                    // progress dialog.
                    if (errorCode != 0 && errorCode != 2) {
                        val title = requireContext().getString(R.string.title_vehicle_exists_on_dms)
                        val message = requireContext().getString(R.string.msg_vehicle_exists_on_dms)
                        withContext(Dispatchers.Main) {
                            ConfirmationDialog(requireContext(), title, message,
                                    getString(android.R.string.ok),
                                    getString(R.string.action_cancel),
                                    { startCreateVehicleProcess(userId, vin, progressDialog) },
                                    { progressDialog.dismiss() }).show()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            startCreateVehicleProcess(userId, vin, progressDialog)
                        }
                    }
                } else if (result.type == -1) {
                    withContext(Dispatchers.Main) {
                        Logger.logInfo(logTag, "checkVehicleExistOnDms() - result: $result")
                        showMessage(getString(R.string.error_remote_server))
                        progressDialog.dismiss()
                    }
                }
            } catch (ex: Exception) {
                // Exceptions from the lookup or from the UI steps inside the try are logged and
                // shown as a server error.
                Logger.logInfo(logTag, "checkVehicleExistOnDms() - error: " + ex.message)
                withContext(Dispatchers.Main) {
                    showMessage(getString(R.string.error_remote_server))
                    progressDialog.dismiss()
                }
            } finally {
                // NonCancellable: dismissing the dialog above cancels this task, and the button
                // must still be restored.
                withContext(NonCancellable + Dispatchers.Main) {
                    // Uses the nullable binding because the view may have been destroyed by the
                    // time the task ends.
                    binding?.saveButton?.setClickable(true)
                }
            }
        }
    }

    internal fun onVehicleInfoSelected(vehicle: VehicleInfo?) {
        // Validate vehicle info
        if (vehicle == null || vehicle.id == null) {
            // Without a vehicle id nothing happens, so the camera only opens for a vehicle that
            // has one.
            return
        }
        openVehicleCamera(vehicle.id!!)
    }

    /**
     * Subclasses may override; this version requires vehicleInfo to be present but opens the
     * camera with vehicleId.
     */
    protected open fun onVehicleModelSelected(vehicleModel: Vehicle) {
        // Validate the vehicle model
        if (vehicleModel.vehicleInfo == null) {
            return
        }
        // Get the vehicle id
        val vehicleId = vehicleModel.vehicleId
        openVehicleCamera(vehicleId)
    }

    /**
     * Opens the vehicle camera page.
     *
     * @param vehicleId the vehicle id to pass to the camera.
     */
    protected fun openVehicleCamera(vehicleId: String) {
        Logger.logDebug(logTag, "VEHICLE ID: $vehicleId")
        // The callback receives the outcome of checkAndRequestPermissions; only the granted path
        // leaves this screen.
        checkAndRequestPermissions(object : Permissions.Callback {
            override fun onGranted() {
                runOnUI {
                    // Starts the camera and then pops the back stack down to the start
                    // destination, keeping that destination and removing this form.
                    CameraActivity.start(requireContext(), vehicleId)
                    val navController = this@NewVehicleFragmentBase.findNavController()
                    navController.popBackStack(navController.graph.startDestinationId, false)
                }
            }

            override fun onDenied() {
                showMessage(getString(R.string.prompt_security_cameras_permission))
            }

            // A permanent denial offers the app settings screen, but only while the fragment is
            // resumed; otherwise nothing is shown.
            override fun onPermanentlyDenied() {
                // Check if the fragment is displayed
                if (!isResumed) {
                    return
                }
                // Create a confirmation dialog
                ConfirmationDialog(requireContext(),
                        R.string.prompt_security_cameras_permission,
                        R.string.permission_camera_pos) {
                    startActivity(permissionHelper.createAppSettingsIntent())
                }.show()
            }
        })
    }

    /**
     * Applies user settings.
     *
     * @param userAndSettings    the user and settings instance.
     * @param featurePrices      the feature prices list.
     * @param profileGroups      the list of profile groups.
     * @param licensePlateImages the list of image plates.
     */
    protected abstract fun applyUserSettings(
            userAndSettings: UserAndSettings?,
            featurePrices: List<ProcessingFeatureEntity>?,
            profileGroups: List<ProfileGroup>?,
            licensePlateImages: List<LicensePlateImageEntity>?
    )

    //region Vin scan
    private fun decodeVin(vin: String?) {
        // The user lookup must succeed with data and the VIN must be non-null; in any other case
        // nothing is shown.
        viewModel.getUser { resource ->
            if (resource.type == 1 &&
                    resource.data != null && vin != null) {
                // Same rule as the text watcher: trim, remove spaces, then require exactly 17
                // characters. Example: "AB 12" becomes "AB12", 4 characters, so the invalid VIN
                // message appears.
                val trimmed = vin.trim { it <= ' ' }
                if (trimmed.isEmpty()) {
                    return@getUser
                }
                val formattedVin = trimmed.replace(" ", "")
                if (formattedVin.length == 17) {
                    val fragmentManager: FragmentManager = childFragmentManager
                    // Check if the fragment already exists
                    val currentFragment = fragmentManager.findFragmentByTag(VinDecodingDialog.className)
                    // Any open decoding dialog is closed first, so only one is shown under this
                    // tag.
                    if (currentFragment is VinDecodingDialog) {
                        currentFragment.dismissAllowingStateLoss()
                    }
                    VinDecodingDialog.newInstance(null, formattedVin, true)
                            .show(childFragmentManager, VinDecodingDialog.className)
                    return@getUser
                }
                showMessage(getString(R.string.prompt_vin_is_invalid))
            }
        }
    }

    private fun setImage(imageBitmap: Bitmap?) {
        // Clear previous image
        Glide.with(this).clear(requireBinding.secondIcon)
        if (imageBitmap != null) {
            requireBinding.secondIcon.setVisibility(View.VISIBLE)
            requireBinding.firstTitleText.setVisibility(View.VISIBLE)
            // Both caches are skipped, so the bitmap is neither written to disk nor taken from
            // Glide's memory cache.
            Glide.with(requireBinding.secondIcon)
                    .load(imageBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(requireBinding.secondIcon)
        } else {
            // INVISIBLE keeps the space of the image and the title, so the layout does not shift
            // when there is no photo.
            requireBinding.secondIcon.setVisibility(View.INVISIBLE)
            requireBinding.firstTitleText.setVisibility(View.INVISIBLE)
        }
    }

    private fun rescanVin(imageBitmap: Bitmap?) {
        // Recognition runs on the IO dispatcher; a null bitmap ends the launch without
        // recognition.
        lifecycleScope.launch(Dispatchers.IO) {
            // Recognize the vin from the image
            runVinRecognition(imageBitmap ?: return@launch)
        }
    }

    /**
     * Shows the rescanned VIN together with the photo path kept from the navigation arguments.
     */
    internal fun onVinRescanned(scannedVin: String?, path: String?) = setScannedData(scannedVin, bitmapPath)

    private fun vibrate() {
        val vibrator: Vibrator = ServiceLocator.getInstance().getVibrator()
        // VibrationEffect exists from API 26. Both branches vibrate for 300 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(300)
        }
    }

    private fun playSound() {
        // Validate the fragment state
        if (activity == null || requireActivity().isDestroyed) {
            return
        }

        // Init the sound
        val mediaPlayer: MediaPlayer = MediaPlayer.create(activity, R.raw.beep)
        // Releasing on completion frees the player, since no reference to it is kept after this
        // method returns.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }
    //endregion

    /**
     * Sets the scanned data.
     *
     * @param vin the vin.
     * @param path the internal path of the scan photo.
     */
    private fun setScannedData(vin: String?, path: String?) {
        // Runs on Main because it writes to the views; it is reached from onViewCreated and from
        // onVinRescanned.
        lifecycleScope.launch(Dispatchers.Main) {
            val editText = requireBinding.editText
            // A null VIN empties the field; any other VIN is uppercased with Locale.ROOT, so the
            // result does not depend on the device language.
            editText.setText(vin?.uppercase(Locale.ROOT) ?: "")
            // Play sound and vibrate
            if (vin != null && vin.trim { it <= ' ' }.isNotEmpty()) {
                // Errors from sound or vibration are swallowed, so the image and speech steps
                // below still run.
                try {
                    playSound()
                    vibrate()
                } catch (e: Exception) {
                    // Feedback is optional, failures are ignored
                }
            }
            setImage(BitmapFactory.decodeFile(path))
            // Speech runs only when the loaded settings have speechCommands set; in every other
            // case any ongoing speech is stopped.
            if (profileSettings != null && profileSettings!!.settings != null
                    && profileSettings!!.settings!!.speechCommands) {
                ServiceLocator.getInstance().getSpeechText().speak(vin, null, 0.5f, true)
            } else {
                ServiceLocator.getInstance().getSpeechText().stop()
            }
        }
    }

    /**
     * Called after settings load, from the banner buttons and when a settings screen returns code
     * 114, so it resets the banner before deciding.
     */
    private fun checkLocationPermission(userAndSettings: UserAndSettings?) {
        // Hide the visible banners
        requireBinding.actionBanner.root.visibility = View.GONE
        requireBinding.actionBanner.root.visibility = View.GONE
        // Check if geo location is enabled
        if (userAndSettings == null || !userAndSettings.geoLocationEnabled) {
            // Without settings, or with geo location off, the banner stays hidden and no
            // permission is requested.
            return
        }
        // Request location permissions
        permissionHelper.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION),
                null,
                null,
                object : PermissionHelper.PermissionResult {
                    // Permission alone is not enough: if location services are off, the banner
                    // opens the location source settings, and returning from there re-runs this
                    // check.
                    override fun onPermissionsGranted(permissions: List<String?>?) {
                        // Check if location is enabled
                        if (locationService == null || !locationService!!.isLocationEnabled()) {
                            // Location has not been enabled, make an appeal to the user
                            requireBinding.actionBanner.root.visibility = View.VISIBLE
                            requireBinding.actionBanner.messageText.setText(R.string.location_settings_enabled_message)
                            requireBinding.actionBanner.actionButton.setOnClickListener {
                                // Open the location source settings
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                intent.putExtra("code", 114)
                                launcher.launch(intent)
                            }
                            return
                        }
                        // Location has been enabled
                        requireBinding.locationBanner.root.visibility = View.VISIBLE
                        // The updates started next are only logged and run until onStop stops
                        // them.
                        requireBinding.locationBanner.messageText.setText(R.string.location_listening_banner)
                        // Request location updates
                        locationService?.startLocationUpdates { location, _ ->
                            Logger.logDebug(logTag, "location: $location")
                        }
                    }

                    override fun onPermissionsDenied(permissions: List<String?>?) {
                        // Location permission has been denied, make an appeal to the user
                        requireBinding.actionBanner.messageText.setText(R.string.location_listening_again_message)
                        requireBinding.actionBanner.root.visibility = View.VISIBLE
                        // Tapping the banner requests the permissions again with the same
                        // settings.
                        requireBinding.actionBanner.actionButton.setOnClickListener { checkLocationPermission(userAndSettings) }
                    }

                    override fun onPermissionsPermanentlyDenied(permissions: List<String?>?) {
                        // Location permanently denied, make an appeal to the user
                        requireBinding.actionBanner.messageText.setText(R.string.location_listening_again_message)
                        requireBinding.actionBanner.root.visibility = View.VISIBLE
                        // After a permanent denial the permission can only be granted from the app
                        // details screen; returning with code 114 re-runs this check.
                        requireBinding.actionBanner.actionButton.setOnClickListener {
                            // Open the application details settings
                            val intent = permissionHelper.createAppSettingsIntent()
                            intent.putExtra("code", 114)
                            launcher.launch(intent)
                        }
                    }
                }
        )
    }

    /**
     * Subclasses may override to change the filters; AllCaps uppercases text as it is entered.
     */
    protected open fun setupInputFilters() {
        // Apply input filters to the edit text
        StringUtils.applyInputFilters(requireBinding.editText,
                listOf(InputFilter.AllCaps()))
    }

    private fun showDuplicateVehicles(userId: String?, vin: String, duplicates: List<Vehicle>,
                                      settingsList: List<UserSettingsEntity>) {
        // Returns when the fragment is detached, since the dialog needs a context.
        val context: Context = context ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            // The dialog is titled with the VIN and lists the ids of the duplicate vehicles, one
            // per line.
            Logger.logDebug(logTag, "Duplicate vehicles for user $userId: ${duplicates.size}")
            // Let the user decide whether to create a new vehicle anyway
            ConfirmationDialog(context, vin,
                    duplicates.joinToString("\n") { it.vehicleId },
                    context.getString(android.R.string.ok),
                    context.getString(R.string.action_cancel),
                    {
                        // OK starts creation without a progress dialog; cancel does nothing,
                        // because startCreateVehicleProcess has already dismissed its dialog.
                        createNew(vin, settingsList)
                    }, {}).show()
        }
    }

    protected fun showTutorialPreview(selectedFeature: Feature) {
        // Validate the state
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        // Get the fragment manager
        val fragmentManager: FragmentManager = childFragmentManager
        val tag: String = TutorialPreviewDialog.TAG

        // Check if the fragment already exists
        val fragment = fragmentManager.findFragmentByTag(tag)
        // An open preview is dismissed before the image check, so a feature without an image still
        // closes the old preview.
        run {
            // Close the fragment if is visible
            if (fragment is TutorialPreviewDialog) {
                fragment.dismiss()
            }
        }
        // A null image URL and an empty one both show the missing tutorial message and open
        // nothing.
        if (selectedFeature.imageUrl == null || selectedFeature.imageUrl!!.isEmpty()) {
            showMessage(getString(R.string.tutorial_missing_message))
            return
        }
        // Create the tutorial preview
        val dialogFragment = TutorialPreviewDialog.newInstance(selectedFeature)
        dialogFragment.show(childFragmentManager, tag)
    }

    /**
     * A null or empty VIN only shows a message and opens no dialog; otherwise the dialog is
     * dismissed in finally whether saving succeeds, fails or throws.
     */
    internal fun createVehicle(vin: String?, bodyType: BodyType?, progressDialog: ProgressDialog?) {
        // Check the vin
        if (vin.isNullOrEmpty()) {
            showMessage(getString(R.string.prompt_vin_must_not_be_empty))
            return
        }
        val dialog = progressDialog ?: ProgressDialog(requireContext())
        dialog.showWithTask {
            try {
                // Get selected features
                val enabledFeatures = getEnabledFeatures()
                // Create a new vehicle info
                val vehicleInfo = VehicleInfo()
                vehicleInfo.vin = vin
                // Feature ids are read from the subclass at save time, not when the screen loaded.
                vehicleInfo.features = enabledFeatures
                vehicleInfo.isImported = false
                vehicleInfo.importStatus = "not_imported"
                if (bodyType != null) {
                    // The body type id is set only when the picker supplied one.
                    vehicleInfo.vehicleBodyTypeId = bodyType.id
                }
                // Log message
                Logger.logDebug(logTag, "FEATURES SENT: " + Arrays.toString(enabledFeatures.toTypedArray()))
                // Store locally the vehicle and get an instance of it
                val result = viewModel.saveVehicle(vehicleInfo, bitmapPath)
                // Switch to MAIN thread
                withContext(Dispatchers.Main) {
                    // saveVehicle receives the scan photo path from the navigation arguments,
                    // which may be null; type 1 opens the camera for the saved vehicle, and any
                    // other type shows a server error.
                    if (result.type == 1) {
                        onVehicleInfoSelected(result.data)
                    } else {
                        showMessage(getString(R.string.error_remote_server))
                    }
                }
            } finally {
                // Dismissal runs on Main inside finally, so the dialog closes even when saving
                // throws.
                withContext(Dispatchers.Main) { dialog.dismiss() }
            }
        }
    }

    companion object
}
