/*
 * Holds the state of a frame-setup screen for one profile. On creation it loads the stored user,
 * then fetches that user's presets, keeps only those with no vehicle body-type restriction, sorts
 * them by name, and exposes them with the chosen preset and a loading flag as LiveData. Frames are
 * fetched on demand and kept once a fetch succeeds. Updating a frame on a target reloads the
 * presets and records an analytics event.
 */
package com.obmenix.catchapp.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.frame.Frame
import com.obmenix.catchapp.network.model.preset.Preset
import com.obmenix.catchapp.network.model.preset.Target
import com.obmenix.catchapp.repository.FramesRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.UserRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FrameSetupViewModel(val profileId: String) : ViewModel() {

    private val userRepository = ServiceLocator.getInstance().getUserRepository()
    private val framesRepository = ServiceLocator.getInstance().getFramesRepository()

    private lateinit var user: UserEntity
    private var selectedPresetId: String? = null
    private var frames: Result<List<Frame>>? = null

    private val _presets = MutableLiveData<List<Preset>>()
    val presets: LiveData<List<Preset>> = _presets

    private val _selectedPreset = MutableLiveData<Preset?>()
    val selectedPreset: LiveData<Preset?> = _selectedPreset

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading


    init {
        viewModelScope.launch(Dispatchers.Main) {
            // If the repository returns null, the launch ends here and loadData never runs.
            user = userRepository.getUserBlocking() ?: return@launch
            loadData()
        }
    }

    /**
     * The SupervisorJob is a child of the viewModelScope job, so it is cancelled with the
     * ViewModel, but one failing launch does not cancel the others. The handler logs the error
     * instead of rethrowing it.
     */
    private val backgroundContext: CoroutineContext =
        SupervisorJob(viewModelScope.coroutineContext[Job]) + Dispatchers.Main + CoroutineExceptionHandler { coroutineContext, throwable ->
            Logger.logInfo(FrameSetupViewModel::class.java.name, throwable.toString())
        }

    private suspend fun loadData() {
        _loading.postValue(true)

        // The default profile id means no specific profile is requested
        val profileIdentifier = profileId.takeIf {
            // takeIf yields null for the marker value or an empty id, and null is what the
            // repository receives.
            profileId != "DEFAULT_PROFILE_ID" && profileId.isNotEmpty()
        }
        val presetsResult = framesRepository.getPresets(user.id, profileIdentifier)
        if (presetsResult.isSuccess) {
            // For example, presets named "B" and "A" with empty body-type lists come out as A, B.
            // A preset with any allowed body type is dropped.
            val profilePresets = presetsResult.data.sortedBy { preset ->
                preset.name
            }.filter { preset ->
                preset.allowedVehicleBodyTypes.isEmpty()
            }
            _presets.postValue(profilePresets)
            // Re-applies the earlier selection to the fresh list. It posts null if no preset was
            // chosen or the chosen id is no longer present.
            _selectedPreset.postValue(profilePresets.firstOrNull { it.id == selectedPresetId })
        }

        _loading.postValue(false)
    }

    suspend fun getFrames(): Result<List<Frame>> {
        // Only a successful result is kept. A null or failed result causes a new fetch on the next
        // call.
        if (frames == null || frames?.isSuccess == false) {
            frames = framesRepository.getFrames(user.id)
        }

        return frames!!
    }

    fun selectPreset(presetId: String?) {
        viewModelScope.launch(backgroundContext) {
            _loading.postValue(true)
            selectedPresetId = presetId
            // Searches only the value the presets LiveData already holds, so a selection made
            // before the first load finishes posts null.
            _selectedPreset.postValue(presets.value?.firstOrNull { it.id == selectedPresetId })
            _loading.postValue(false)
        }
    }

    fun updateFrameOnTarget(
        target: Target,
        frame: Frame,
    ) {
        // Set before launching so the loading state shows at once; it is cleared when the launch ends.
        _loading.postValue(true)
        viewModelScope.launch(backgroundContext) {
            try {
                val updateFrameResult = framesRepository.updateFrameOnTarget(user.id, target, frame)
                // On failure nothing is reloaded and no event is tracked.
                if (updateFrameResult.isSuccess) {
                    loadData()
                    ServiceLocator.getInstance().getTracker()
                        .trackEvent("update_settings", Bundle().apply {
                            putString("name", "setup_frame")
                            putString("target_id", target.id)
                            putString("frame_id", frame.id)
                            putString("profile_id", profileId)
                        })
                }
            } finally {
                // Clears the flag even if the update throws or is cancelled.
                _loading.postValue(false)
            }
        }
    }

    class ViewModelFactory(private val profileId: String) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a FrameSetupViewModel with the given profile id, whatever class is requested.
            return (FrameSetupViewModel(profileId) as T)
        }

    }

}
