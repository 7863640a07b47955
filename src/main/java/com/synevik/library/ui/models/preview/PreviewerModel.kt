package com.synevik.library.ui.models.preview

import android.net.Uri
import android.os.Parcelable
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.uri.SUri
import kotlinx.parcelize.Parcelize

/**
 * What the image previewer shows: the picture (from its address, or a local file while it is
 * being sent) and who sent it, when.
 */
@Parcelize
class PreviewerModel(
    val imageUrl: String?,
    val authorName: String?,
    val sender: HcUserModel?,
    val isFromKnowledgeBase: Boolean,
    val uri: Uri? = null,
    val time: Long = 0L,
    val isDownloadable: Boolean = false
) : Parcelable {

    class Builder {
        private var imageUrl: String? = null
        private var authorName: String? = null
        private var sender: HcUserModel? = null
        private var fromKnowledgeBase = false
        private var uri: Uri? = null
        private var time = 0L
        private var downloadable = false

        fun setImageUrl(url: String?) {
            imageUrl = url
        }

        fun setAuthorName(name: String?) {
            authorName = name
        }

        fun sender(user: HcUserModel?) {
            sender = user
        }

        fun fromKnowledgeBase(value: Boolean) {
            fromKnowledgeBase = value
        }

        fun setUri(uri: Uri?) {
            this.uri = uri
        }

        fun setSUri(sUri: SUri) {
            uri = sUri.uri
        }

        fun setTime(time: Long) {
            this.time = time
        }

        fun setDownloadable(downloadable: Boolean) {
            this.downloadable = downloadable
        }

        fun build() = PreviewerModel(imageUrl, authorName, sender, fromKnowledgeBase, uri, time, downloadable)
    }
}
