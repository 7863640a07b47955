package com.synevik.library.ui.screens.file_picker

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.PickerManager
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.utils.uri.SUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the device's most recent photos for the media picker's row.
 */
internal class MediaPickerBottomSheetViewModel(private val context: Context) : ViewModel() {

    private val state = MutableLiveData<LoadingState<List<MediaFile>>>()

    fun loadingState(): LiveData<LoadingState<List<MediaFile>>> = state

    fun pickerConfig(): PickerManager.Config = PickerManager.config

    fun loadMedia() {
        state.value = LoadingState.Loading()
        viewModelScope.launch {
            state.value = try {
                LoadingState.Loaded(withContext(Dispatchers.IO) { queryRecentImages() })
            } catch (e: Exception) {
                // No permission to read the photos, or no media store: the row stays empty.
                LoadingState.Error(message = e.message)
            }
        }
    }

    private fun queryRecentImages(): List<MediaFile> {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE
        )
        val order = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        val files = mutableListOf<MediaFile>()
        context.contentResolver.query(collection, columns, null, null, order)?.use { cursor ->
            while (cursor.moveToNext() && files.size < MAX_ITEMS) {
                val uri = ContentUris.withAppendedId(collection, cursor.getLong(0))
                files += MediaFile(SUri(uri, cursor.getString(1), cursor.getLong(2), cursor.getString(3) ?: "image/*"))
            }
        }
        return files
    }

    private companion object {
        const val MAX_ITEMS = 30
    }
}
