/*
 * Provides the shared logic for a profile settings screen: it lists profile entries in a
 * RecyclerView and turns each tapped entry into a dialog, a subclass-provided screen, or a direct
 * flag write on the view model. onViewCreated builds the adapter and a UserViewModel keyed by the
 * "profileId" argument. It then observes profile results, which feed both the abstract
 * onUserAndSettingsChanged hook and the adapter. Most dialogs return the user's pick through a
 * callback that calls a setter on userViewModel, so item clicks depend on onViewCreated having run
 * first. The binding and adapter exist only between onCreateView and onDestroyView, and a
 * WorkManager observer keeps uploadRunning current for the report-sending entry.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.bumptech.glide.Glide
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.profile.PictureItemImpl
import com.obmenix.catchapp.adapter.profile.Profile
import com.obmenix.catchapp.adapter.profile.ProfileAdapter
import com.obmenix.catchapp.adapter.profile.ProfileSettings
import com.obmenix.catchapp.databinding.FragmentProfileBinding
import com.obmenix.catchapp.db.def.CameraLibelaSensitivity
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.relation.UserAndProfile
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.db.relation.UserBackgrounds
import com.obmenix.catchapp.network.model.logo.LogoPosition
import com.obmenix.catchapp.service.tracker.EventTracker
import com.obmenix.catchapp.ui.activity.WebViewActivity
import com.obmenix.catchapp.ui.dialog.AppInfoDialog
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.LicensePlateImageDialog
import com.obmenix.catchapp.ui.dialog.LogoDialog
import com.obmenix.catchapp.ui.dialog.PresetSelectionDialog
import com.obmenix.catchapp.ui.dialog.SimpleListDialog
import com.obmenix.catchapp.ui.dialog.SupportOptionsDialog
import com.obmenix.catchapp.ui.dialog.UserBackgroundsDialog
import com.obmenix.catchapp.viewmodel.UserViewModel
import com.obmenix.catchapp.worker.ReportUploaderWorker
import java.util.Locale

/**
 * Subclasses supply the open* navigation targets and react to settings through
 * onUserAndSettingsChanged. As RecyclerCallback<Profile>, this fragment receives the adapter's
 * item clicks.
 */
abstract class ProfileFragmentBase : BaseFragment(), RecyclerCallback<Profile> {
    /**
     * Assigned only inside the guarded block of onViewCreated. Any click handler or dialog
     * callback that runs before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var userViewModel: UserViewModel

    /**
     * Non-null only from onCreateView until onDestroyView. The binding getter below throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentProfileBinding? = null
    protected val binding: FragmentProfileBinding
        get() = _binding!!

    /**
     * Created in onViewCreated and cleared in onDestroyView. The private setter lets subclasses
     * read it but not replace it.
     */
    protected var profileAdapter: ProfileAdapter? = null
        private set

    /**
     * Written by the WorkManager observer and read by sendReportData to avoid enqueueing a second
     * upload while one runs.
     */
    private var uploadRunning = false

    /**
     * Shared by openPrivacyPolicy and openTtsSettings, which each send a bundle whose
     * "screen_name" identifies the opened screen.
     */
    private val eventTracker = EventTracker("open_screen")

    protected abstract fun openBackgroundSetup()
    protected abstract fun openCollageSetup()
    protected abstract fun openImporter()
    protected abstract fun openInterfaceSetup()
    protected abstract fun openPresetFrameSetup()
    protected abstract fun openProcessingFeaturesSetup()
    protected abstract fun openTestSimulator()

    /**
     * Receives userAndSettings from each successful result whose data is non-null, just before the
     * adapter gets the same profile.
     */
    protected abstract fun onUserAndSettingsChanged(userAndSettings: UserAndSettings?)

    /**
     * Switch items write their current isChecked value as the profile flag. Every other item is
     * dispatched by its key.
     */
    override fun onItemClick(item: Profile, position: Int, view: View?) {
        Logger.logDebug(logTag, "Item id: ${item.key?.value}")
        if (item is Profile.SwitchItem) {
            // Only switching the quality check on is intercepted. Switching it off falls through
            // to the direct write below, like any other switch.
            if (item.key.value == Profile.qualityCheckKey.value) {
                if (item.isChecked) {
                    // Turning this option on has to be confirmed; cancelling unchecks the switch again
                    val dialog = ConfirmationDialog(
                        requireContext(),
                        title = getString(R.string.dialog_title_warning),
                        question = getString(R.string.dialog_message_warning1) + "\n\n" +
                                getString(R.string.dialog_message_warning2),
                        positiveButtonText = getString(R.string.button_enable),
                        negativeButtonText = getString(R.string.cancel),
                        positiveCallback = {
                            userViewModel.setProfileFlag(item.isChecked, item.key)
                        },
                        negativeCallback = {
                            (view as CompoundButton?)?.isChecked = false
                            item.setChecked(false)
                        },
                    )
                    // Without this, dismissing by back press or an outside tap would leave the
                    // switch checked while no flag had been saved.
                    dialog.setCancelable(false)
                    dialog.show()
                    // Returning here defers the save, which then happens only in the positive
                    // callback.
                    return
                }
            }
            userViewModel.setProfileFlag(item.isChecked, item.key)
        } else {
            // The when has no else branch, so a key not listed here makes the tap do nothing.
            when (item.key) {
                Profile.contactSupportKey -> {
                    SupportOptionsDialog.showSupportOptions(context)
                }

                Profile.defaultCropKey -> {
                    showDefaultCropDialog()
                }
                Profile.interiorCropKey -> {
                    showInteriorCropDialog()
                }
                Profile.defaultBackgroundKey -> showDefaultBackgroundDialog()
                Profile.defaultLogoKey -> showLogoChoices(item, position)
                Profile.logoPositionKey -> showLogoPositionDialog()
                Profile.licensePlateImagesKey -> showLicensePlateDialog()
                Profile.activePresetKey -> loadPresets()
                Profile.setupPresetFrameKey -> openPresetFrameSetup()
                Profile.collageSetupKey -> openCollageSetup()
                Profile.interfaceSetupKey -> openInterfaceSetup()
                Profile.processingFeaturesSetupKey -> openProcessingFeaturesSetup()
                Profile.importerKey -> openImporter()

                Profile.defaultBlurKey -> {
                    showBlurModeDialog()
                }
                Profile.sendReportDataKey -> sendReportData()
                Profile.testSimulatorKey -> openTestSimulator()
                Profile.ttsSetupKey -> openTtsSettings()
                Profile.appInfoKey -> showAppInfoDialog()
                Profile.backgroundSetupKey -> openBackgroundSetup()
                Profile.cameraLabelsSensitivityKey -> showSensitivityDialog()
                Profile.privacyPolicyKey -> openPrivacyPolicy()
                Profile.guidelineKey -> openGuidelines()
                Profile.pictureSavingPeriodKey -> showDurationDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The single-argument inflate does not attach the layout to the container, leaving that to
        // the fragment machinery.
        _binding = FragmentProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // This runs while _binding is still set. Clearing the RecyclerView's adapter first means
        // the view no longer holds the adapter that is being discarded.
        binding.recyclerView.adapter = null
        profileAdapter?.also {
            it.detachCallback()
            profileAdapter = null
        }
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is not attached, nothing is set up and userViewModel stays
        // uninitialized.
        if (isAdded && activity != null) {
            val profileId = arguments?.getString("profileId")
                ?: "DEFAULT_PROFILE_ID"

            val glide = Glide.with(this)
            profileAdapter = ProfileAdapter(glide, this)

            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.setHasFixedSize(false)
            // Stable ids must be set before the adapter is attached below. RecyclerView.Adapter
            // throws if this is changed while observers are registered.
            profileAdapter?.setHasStableIds(true)

            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.adapter = profileAdapter

            // The view model lives in the fragment's own store, so it survives view recreation.
            // The factory, and with it profileId, is used only when no instance exists yet.
            userViewModel = ViewModelProvider(
                viewModelStore,
                UserViewModel.Factory(profileId)
            )[UserViewModel::class.java]

            userViewModel.getProfileResultLiveData().observe(viewLifecycleOwner) { result ->
                Logger.logDebug(
                    logTag,
                    "getUserAndProfileLiveData() - profileId: $profileId ; Result: $result"
                )

                // 1 marks a successful result, -1 an error
                if (result.type == 1) {
                    // A successful result with null data is ignored, so neither the hook nor the
                    // adapter is called.
                    val userAndProfile: UserAndProfile? = result.data
                    if (userAndProfile != null) {
                        onUserAndSettingsChanged(userAndProfile.userAndSettings)
                        profileAdapter?.updateProfiles(userAndProfile)
                    }
                } else if (result.type == -1) {
                    Logger.logDebug(logTag, "onProfileLiveData() - ERROR - message: ${result.message}")
                    showMessage(result.message)
                }
            }

            // Each emission of currentProfile asks the view model to update the profile, which can
            // in turn produce a new profile result above.
            userViewModel.currentProfile.observe(viewLifecycleOwner) {
                Logger.logDebug(logTag, "userLiveData(): $it")
                refreshUser()
            }

            // Matches work enqueued under the unique name ReportUploaderWorker.TAG.
            val query = WorkQuery.Builder
                .fromUniqueWorkNames(listOf(ReportUploaderWorker.TAG))
                .build()
            val workManager = WorkManager.getInstance(requireActivity())
            workManager
                .getWorkInfosLiveData(query)
                .observe(viewLifecycleOwner) { workInfos ->
                    workInfos.forEach { workInfo ->
                        uploadRunning = when (workInfo.state) {
                            WorkInfo.State.RUNNING -> true
                            else -> false
                        }
                    }
                }
        }
    }

    /**
     * The picked row index is also used to index sensitivityValues. The string array must
     * therefore list its labels in the same order as CameraLibelaSensitivity.getValues() and have
     * no more entries.
     */
    protected fun showSensitivityDialog() {
        val context = context ?: return
        val sensitivityValues = CameraLibelaSensitivity.getValues()

        val mappedValues = resources.getStringArray(
            R.array.camera_labels_draw_bg_sensitivity
        ).toMutableList()

        val size = mappedValues.size
        for (i in 0 until size) {
            val value = mappedValues[i]
            // Uppercasing with Locale.ROOT gives the same result whatever the device locale, for
            // example avoiding the Turkish dotted capital I.
            mappedValues[i] = value.uppercase(Locale.ROOT)
        }

        SimpleListDialog(
            context,
            R.string.label_select_sensitivity_title,
            mappedValues,
            { _, index ->
                val selectedValue = sensitivityValues[index]
                val sensitivityValue = CameraLibelaSensitivity.getSensitivityValue(selectedValue)
                userViewModel.setLabelsSensitivity(sensitivityValue)
            }
        ).show()
    }

    protected fun showLicensePlateDialog() {
        // Any previous instance under this tag is dismissed first, so repeated taps do not stack
        // dialogs.
        val tag = LicensePlateImageDialog.TAG
        val oldFragment = childFragmentManager.findFragmentByTag(tag)
        if (oldFragment is DialogFragment) {
            oldFragment.dismissAllowingStateLoss()
        }
        LicensePlateImageDialog { file, _, _ ->
            userViewModel.setLicensePlateImage(file)
        }.show(childFragmentManager, tag)
    }

    protected fun showLogoPositionDialog() {
        val context = context ?: return
        // The chosen index refers to this array's order and goes, together with resources, to
        // LogoPosition.
        val positions = resources.getStringArray(R.array.label_logo_position_values)
        SimpleListDialog(
            context,
            R.string.label_choose_logo_position_placeholder,
            positions.toList(),
            { _, selectedIndex ->
                val logoPosition = LogoPosition(context.resources, selectedIndex)
                userViewModel.setLogoPosition(logoPosition)
            }
        ).show()
    }

    /**
     * Public so that subclasses and other callers can ask the view model to reload the profile.
     */
    fun refreshUser() {
        userViewModel.updateProfile()
    }

    /**
     * The presets list is fetched through a callback. A null or empty collection shows an info
     * dialog instead of the picker.
     */
    protected fun loadPresets() {
        userViewModel.getUsersPresets { result ->
            val presets = result.data as Collection<*>?
            if (presets.isNullOrEmpty()) {
                showInfoDialog(
                    R.string.dialog_title_presets,
                    R.string.dialog_message_presets_not_loaded,
                    R.string.button_close_upper
                )
            } else {
                val dlg = PresetSelectionDialog(
                    userViewModel.profileId,
                    null,
                    true
                ) { presetSelectionResult ->
                    if (presetSelectionResult.type == 1 &&
                        presetSelectionResult.data != null
                    ) {
                        userViewModel.setCameraPreset(presetSelectionResult.data as CameraPresetEntity)
                    }
                }
                dlg.show(
                    childFragmentManager,
                    PresetSelectionDialog.className
                )
            }
        }
    }

    /**
     * When an upload is already running, only a message is shown. Otherwise the worker is enqueued
     * only after the user confirms.
     */
    private fun sendReportData() {
        val context = context ?: return
        if (uploadRunning) {
            showMessage(getString(R.string.message_sending_already))
        } else {
            ConfirmationDialog(
                context,
                R.string.dialog_title_attention,
                R.string.dialog_message_data_report,
                positiveCallback = {
                    ReportUploaderWorker.enqueue(context)
                    showMessage(getString(R.string.message_sending_running))
                },
            ).show()
        }
    }

    /**
     * A null result or null data closes nothing and shows nothing. An empty backgrounds list shows
     * an info dialog, and otherwise the picker opens with the settings from the same result.
     */
    protected fun showDefaultBackgroundDialog() {
        userViewModel.getUsersBackgrounds { result ->
            if (result != null && result.data != null) {
                val data = result.data as UserBackgrounds
                val backgrounds = data.backgrounds
                val userAndSettings = data.userAndSettings
                if (backgrounds.isNullOrEmpty()) {
                    showInfoDialog(
                        R.string.dialog_title_information,
                        R.string.dialog_message_backgrounds_not_loaded,
                        R.string.button_close_upper
                    )
                } else {
                    showUserBackgrounds(userAndSettings)
                }
            }
        }
    }

    protected fun openGuidelines() {
        // Reads the current snapshot of users. Before the first value has loaded, the tap has no
        // effect.
        val userEntity = userViewModel.users.value
        userEntity?.let {
            val intent = WebViewActivity.createIntent(context, it.guidelineLink)
            startActivity(intent)
        }
    }

    private fun openPrivacyPolicy() {
        val url = getString(R.string.text_policy_url)
        startActivity(WebViewActivity.createIntent(context, url))
        eventTracker.send(Bundle().apply {
            putString("screen_name", "privacy_policy")
            putString("url", url)
        })
    }

    /**
     * Opens the system text-to-speech settings by action string. FLAG_ACTIVITY_NEW_TASK starts it
     * in its own task.
     */
    private fun openTtsSettings() {
        val intent = Intent()
        intent.action = "com.android.settings.TTS_SETTINGS"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        eventTracker.send(Bundle().apply {
            putString("screen_name", "tts_setup")
        })
    }

    private fun showAppInfoDialog() {
        val tag = AppInfoDialog.className
        val oldFragment = childFragmentManager.findFragmentByTag(tag)

        if (oldFragment is AppInfoDialog) {
            oldFragment.dismissAllowingStateLoss()
        }
        AppInfoDialog
            .newInstance()
            .show(childFragmentManager, tag)
    }

    /**
     * The three entries map to days as (index + 1) * 30. For example, index 0 gives 30 and index 2
     * gives 90, so this list must stay in 30-day steps.
     */
    private fun showDurationDialog() {
        val context = context ?: return
        val values = ArrayList<String>()
        values.add("30 ${getString(R.string.text_camera_days)}")
        values.add("60 ${getString(R.string.text_camera_days)}")
        values.add("90 ${getString(R.string.text_camera_days)}")

        SimpleListDialog(
            context,
            R.string.label_days_pictures_save_title,
            values,
            { _, selectedIndex ->
                val selectedDays = (selectedIndex + 1) * 30
                userViewModel.setDaysToKeepImages(selectedDays)
            }
        ).show()
    }

    protected fun showBlurModeDialog() {
        SimpleListDialog(
            requireContext(),
            R.string.label_choose_blur_frame_placeholder,
            R.array.label_choose_blur_mode_values,
            { _, selectedIndex ->
                userViewModel.setBlur(selectedIndex)
            }
        ).show()
    }

    /**
     * The chooser opens only when more than one logo is loaded. With zero or one logo, an info
     * dialog is shown instead.
     */
    protected fun showLogoChoices(profile: Profile, position: Int) {
        userViewModel.getUsersLogos { result ->
            if (result != null && result.data != null && (result.data as List<*>).size > 1) {
                LogoDialog(userViewModel.profileId) { file, _, _ ->
                    userViewModel.setLogo(file)
                    (profile as PictureItemImpl).setImagePath(file.localPath)
                    profileAdapter?.notifyItemChanged(position, profile)
                }.show(childFragmentManager, LogoDialog.TAG)
            } else {
                showInfoDialog(
                    R.string.dialog_title_logos,
                    R.string.dialog_message_logos_not_loaded,
                    R.string.dialog_positive_button
                )
            }
        }
    }

    private fun showInteriorCropDialog() {
        val context = context ?: return
        SimpleListDialog(
            context,
            R.string.label_interior_crop_placeholder,
            R.array.label_interior_crop_values,
            { _, selectedIndex ->
                userViewModel.setDefaultInteriorCrop(selectedIndex)
            }
        ).show()
    }

    protected fun showDefaultCropDialog() {
        val context = context ?: return
        SimpleListDialog(
            context,
            R.string.label_default_crop_title,
            R.array.label_default_crop_values,
            { _, selectedIndex ->
                userViewModel.setDefaultCrop(selectedIndex)
            }
        ).show()
    }

    /**
     * Does nothing when settings are null. The new dialog reuses the tag that was just checked, so
     * a later call can find and dismiss it.
     */
    private fun showUserBackgrounds(userSettings: UserAndSettings?) {
        if (userSettings != null) {
            val oldDialogTag = UserBackgroundsDialog.TAG
            val oldDialogFragment = childFragmentManager.findFragmentByTag(oldDialogTag)
            if (oldDialogFragment is DialogFragment) {
                oldDialogFragment.dismissAllowingStateLoss()
            }

            UserBackgroundsDialog(userSettings) { file, _, _ ->
                val profileSettings = ProfileSettings(userViewModel.profileId, userSettings)
                profileSettings.setDefaultBackground(file.id)
            }.show(childFragmentManager, oldDialogTag)
        }
    }

}
