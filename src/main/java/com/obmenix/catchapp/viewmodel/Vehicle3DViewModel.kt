/*
 * Loads a vehicle's images for its camera preset when the view model is created, and exposes them
 * and any download progress as LiveData. One IO coroutine runs these steps in order: look up the
 * preset, read the local images stored for it, ask the server for its image list, download when
 * the server has more, then post the final list. Download progress goes from the repository
 * callback to a separate LiveData, so it only emits when a download actually happens. An
 * IOException from the server or the download is printed, and the local list is still posted.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.dao.ImageFileDao
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.db.model.ProgressStatus
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.CameraPresetRepository
import com.obmenix.catchapp.repository.Vehicle3DRepository
import com.obmenix.catchapp.util.AppExecutors
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Vehicle3DViewModel(
    userId: String?,
    vehicleId: String?,
    profileId: String?
) : ViewModel() {

    private val imagesLiveData = MutableLiveData<List<ImageFileEntity>>()
    private val vehicleModelLiveData = MutableLiveData<ProgressStatus>()
    private val vehicleRepository: Vehicle3DRepository
    private val cameraPresetRepository: CameraPresetRepository
    private val appExecutors: AppExecutors
    private val imageFileDao: ImageFileDao

    /**
     * Passes the three ids straight through and returns a Vehicle3DViewModel whatever modelClass
     * is requested.
     */
    class Factory(
        private val userId: String,
        private val vehicleId: String,
        private val profileId: String
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T {
            @Suppress("UNCHECKED_CAST")
            return Vehicle3DViewModel(
                userId,
                vehicleId,
                profileId
            ) as T
        }
    }

    init {
        vehicleRepository = ServiceLocator.getInstance().vehicle3DRepository
        cameraPresetRepository = ServiceLocator.getInstance().cameraPresetRepository
        appExecutors = ServiceLocator.getInstance().appExecutors
        imageFileDao = ServiceLocator.getInstance().database.imageFileDao()

        // Get the vehicle images saved on local db.
        viewModelScope.launch(Dispatchers.IO) {
            // The preset id selects which local images to read; if either id or the preset is
            // null, the !! checks throw and the coroutine ends without posting images.
            val presetEntity = cameraPresetRepository.getVehiclePreset(
                userId = userId!!,
                vehicleId = vehicleId!!,
                profileId = profileId
            )

            // Declared var so the downloaded list can replace the local one.
            var images: List<ImageFileEntity>? = imageFileDao.getVehicleImages(
                vehicleId = vehicleId,
                presetId = presetEntity!!.id
            )

            try {
                // Make call to verify if there are more images on the server.
                val serverImages = vehicleRepository.getImagesFromServer(
                    userId = userId,
                    vehicleId = vehicleId
                )

                // Download the server images when there are more than the local ones.
                if (serverImages != null && (images?.size ?: 0) < serverImages.size) {
                    // A null local list counts as 0. For example, 3 local against 5 on the server
                    // triggers a download, while 5 against 5 keeps the local list.
                    images = vehicleRepository.downloadImageFiles(
                        vehicleId,
                        serverImages
                    ) { fileDownloadResult ->
                        // Publish the model from the download result
                        vehicleModelLiveData.postValue(fileDownloadResult.data as ProgressStatus)
                    }
                }
            } catch (e: IOException) {
                // Only IOException is caught; images still holds the local list, so it is posted
                // below.
                e.printStackTrace()
            }

            // Publish the images.
            imagesLiveData.postValue(images ?: listOf())
        }
    }

    fun getImagesLiveData(): LiveData<List<ImageFileEntity>> {
        return imagesLiveData
    }

    fun getVehicleModelLiveData(): LiveData<ProgressStatus> {
        return vehicleModelLiveData
    }
}
