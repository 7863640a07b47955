package com.synevik.library.ui.models.preview

import android.os.Parcelable
import com.synevik.library.ui.models.chat.HcUserModel
import kotlinx.parcelize.Parcelize

/**
 * What the image previewer shows: the picture and who sent it.
 */
@Parcelize
class PreviewerModel(
    val imageUrl: String?,
    val authorName: String?,
    val sender: HcUserModel?,
    val isFromKnowledgeBase: Boolean
) : Parcelable {

    class Builder {
        private var imageUrl: String? = null
        private var authorName: String? = null
        private var sender: HcUserModel? = null
        private var fromKnowledgeBase = false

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

        fun build() = PreviewerModel(imageUrl, authorName, sender, fromKnowledgeBase)
    }
}
