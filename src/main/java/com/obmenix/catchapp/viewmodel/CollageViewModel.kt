/*
 * Exposes the current profile's camera presets that have a collage, sorted by preset name and tied
 * to the logged-in user. It also offers a one-shot load of all collages, handed to a callback. The
 * preset list follows the user LiveData through switchMap, while getCollages loads on the Default
 * dispatcher and delivers its result on Main.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.entity.CollageEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollageViewModel(val profileId: String) : ViewModel() {
    private val collageRepository = ServiceLocator.instance.getCollageRepository()
    private val userRepository = ServiceLocator.instance.getUserRepository()
    private val cameraPresetRepository = ServiceLocator.instance.getCameraPresetRepository()
    private val userLiveData = userRepository.getUserLiveData()

    /**
     * Emits nothing while the user LiveData holds null (e.g. after logout). Results are sorted by
     * preset name.
     */
    val presetsLiveData = userLiveData.switchMap { user ->
        user ?: return@switchMap null
        // Each user change starts a new query with that user's id and the constructor's profileId.
        cameraPresetRepository.getPresetsWithCollage(user.id, profileId)
            .map { it.sortedBy { p -> p.presetName } }
    }

    /**
     * The callback may be null and only ever receives a success result. The work is tied to
     * viewModelScope, so clearing the ViewModel first cancels the load and the callback never
     * runs.
     */
    fun getCollages(callback: ResultCallback<List<CollageEntity>>?) {
        viewModelScope.launch(Dispatchers.Default) {
            val collages = collageRepository.getCollages()
            withContext(Dispatchers.Main) {
                callback?.onResult(Result.success(collages))
            }
        }
    }

    class Factory(private val profileId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and the cast is unchecked.
            return CollageViewModel(profileId) as T
        }
    }
}
