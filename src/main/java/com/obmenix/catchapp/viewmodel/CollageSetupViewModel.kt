/*
 * Holds the state of a screen that sets up the collage for one preset and profile. At creation it
 * loads the user, the preset and that preset's collage on the Default dispatcher, then publishes
 * the collage and its position and text previews. setSelectedCollage reloads the previews for
 * another collage, and updatePosition edits one loaded position preview and republishes the list.
 * saveCollage stores the current collage with the previews the caller passes in, then sends a
 * tracking event. Every LiveData is written with postValue, because the writes happen on
 * background threads.
 */
package com.obmenix.catchapp.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.CollageEntity
import com.obmenix.catchapp.db.relation.CollagePositionPreview
import com.obmenix.catchapp.db.relation.CollageTextPreview
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.CollageRepository
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.service.tracker.Trackers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CollageSetupViewModel(
    val presetId: String,
    val profileId: String
) : ViewModel() {

    private val collageRepository: CollageRepository = ServiceLocator.instance.getCollageRepository()
    private val userRepository: UserRepository = ServiceLocator.instance.getUserRepository()
    private val cameraPresetRepository: CameraPresetRepository = ServiceLocator.instance.getCameraPresetRepository()

    val selectedPreset = MutableLiveData<CameraPresetEntity?>()
    /**
     * Re-queries the available collages each time the user LiveData changes; a null user is passed
     * on as a null id.
     */
    val collagesLiveData = userRepository.getUserLiveData().switchMap { user ->
        collageRepository.getAvailableCollages(user?.id)
    }
    private val _selectedCollage = MutableLiveData<CollageEntity>()
    val positionPreviews = MutableLiveData<List<CollagePositionPreview>>()
    val textPreviews = MutableLiveData<List<CollageTextPreview>>()
    val selectedCollage: LiveData<CollageEntity>
        get() = _selectedCollage

    /**
     * Used for every coroutine launched here, which is why all LiveData writes use postValue
     * rather than setValue.
     */
    private val coroutineContext = Dispatchers.Default

    init {
        viewModelScope.launch(coroutineContext) {
            // Without a stored user nothing is loaded, and every LiveData stays without a value.
            val user = userRepository.getUserBlocking() ?: return@launch
            val preset = cameraPresetRepository.getPreset(user.id, presetId, profileId)
            preset?.let { selectedPreset.postValue(it) }
            // This runs even when no preset was found, and then passes a null collage id.
            val collage = collageRepository.getCollage(user.id, preset?.collageId)
            collage?.let { publishCollage(it) }
        }
    }

    /**
     * Runs on the calling coroutine's thread and asks the repository for both preview lists before
     * posting anything. The collage is posted before its previews.
     */
    private fun publishCollage(collage: CollageEntity) {
        val positions = collageRepository.getCollagePositionPreviews(
            presetId,
            collage,
            profileId
        )
        val texts = collageRepository.getCollageTextPreviews(
            presetId,
            collage,
            profileId
        )
        _selectedCollage.postValue(collage)
        positionPreviews.postValue(positions)
        textPreviews.postValue(texts)
    }

    /**
     * Without a user this returns without saving or tracking.
     */
    suspend fun saveCollage(
        positionPreviews: List<CollagePositionPreview>,
        textPreviews: List<CollageTextPreview>
    ) {
        val user = userRepository.getUserBlocking() ?: return
        // If no collage is selected, a new entity is built for the user, and its id is the one
        // reported to the tracker.
        val collage = selectedCollage.value ?: CollageEntity(
            user.id
        )
        collageRepository.saveCollage(
            user.id, presetId, profileId, collage,
            positionPreviews, textPreviews
        )

        Trackers.updateSettingsTracker.send(Bundle().apply {
            putString("name", "setup_collage")
            putString("collage_id", collage.id)
            putString("preset_id", presetId)
            putString("profile_id", profileId)
        })
    }

    /**
     * Posts the collage at once, so observers see the selection before its previews arrive. The
     * returned Job lets callers wait until the previews have been loaded and posted.
     */
    fun setSelectedCollage(collage: CollageEntity): Job {
        return viewModelScope.launch(coroutineContext) {
            _selectedCollage.postValue(collage)
            publishCollage(collage)
        }
    }

    fun updatePosition(
        preview: CollagePositionPreview,
        target: CameraTargetEntity
    ) {
        // Makes no change if no previews are loaded yet or none has the preview's key.
        val list = positionPreviews.value ?: return
        // The found preview is changed in place, so the old list holds the same updated object;
        // posting the copy gives observers a new list instance.
        val mutableList = list.toMutableList()
        val position = mutableList.find { it.keyName == preview.keyName } ?: return
        position.position = target.position
        position.localTutorialPath = target.localTutorialPath
        // Removing and reinserting at the same index keeps the order unchanged. For example, in
        // [A, B, C] an update to B leaves B at index 1.
        mutableList.indexOf(position).let {
            mutableList.removeAt(it)
            mutableList.add(it, position)
        }
        positionPreviews.postValue(mutableList)
    }

    class CollageSetupViewModelFactory(
        private val presetId: String,
        private val profileId: String
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and the cast is unchecked.
            return CollageSetupViewModel(presetId, profileId) as T
        }
    }
}
