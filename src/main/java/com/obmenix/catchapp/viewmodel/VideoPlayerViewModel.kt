/*
 * Gives a player screen one video record, observed from the videos repository by user, vehicle,
 * preset and target ids. The LiveData is created once in init, and getVideos returns that same
 * instance every time. Delete and update run in viewModelScope on the Default dispatcher. The
 * nested Factory passes the four ids to the constructor.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.entity.VideoEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayerViewModel(private val userId: String, private val vehicleId: String, presetId: String?, targetId: String?
) : ViewModel() {

    private val videosRepository = ServiceLocator.getInstance().getVideosRepository()
    private val video : LiveData<VideoEntity?>

    init {
        // The repository's LiveData is cast to allow a null VideoEntity, so observers must handle
        // null.
        @Suppress("UNCHECKED_CAST")
        video = videosRepository.observeVideo(userId, vehicleId, presetId, targetId) as LiveData<VideoEntity?>
    }

    fun deleteVideo(video: VideoEntity?) {
        viewModelScope.launch(Dispatchers.Default) {
            videosRepository.deleteVideo(video)
        }
    }

    fun getVideos(): LiveData<VideoEntity?> {
        return video
    }

    fun updateVideo(video: VideoEntity) {
        viewModelScope.launch(Dispatchers.Default) {
            videosRepository.updateVideos(listOf(video))
        }
    }

    /**
     * The constructor accepts null preset and target ids, but this Factory takes only non-null
     * strings, so a model built through it never receives null for them.
     */
    class Factory(
        private val userId: String,
        private val vehicleId: String,
        private val presetId: String,
        private val targetId: String): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return VideoPlayerViewModel(userId, vehicleId, presetId, targetId) as T
        }
    }
}
