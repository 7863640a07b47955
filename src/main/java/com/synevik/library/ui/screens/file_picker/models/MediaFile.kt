package com.synevik.library.ui.screens.file_picker.models

import com.synevik.library.utils.uri.SUri

/**
 * A photo in the picker's row of recent photos.
 */
internal data class MediaFile(val uri: SUri?)
