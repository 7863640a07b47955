package com.synevik.library.utils.bottom_menu

import android.os.Parcelable
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem.Action
import kotlinx.parcelize.Parcelize

/**
 * A bottom menu's contents, and who hears which row was tapped.
 */
object BottomMenuController {

    private var showing = false

    /**
     * A bottom menu is on screen; the dialog sets it while it shows.
     */
    fun isShowing(): Boolean = showing

    internal fun setShowing(value: Boolean) {
        showing = value
    }

    /**
     * Parcelable, so a menu can travel in a fragment's arguments.
     */
    @Parcelize
    class Menu(val title: String?, val items: List<BottomMenuDataItem>) : Parcelable {
        class Builder {
            private var title: String? = null
            private var items: List<BottomMenuDataItem> = emptyList()

            fun setTitle(title: String?) {
                this.title = title
            }

            fun setItems(items: List<BottomMenuDataItem>) {
                this.items = items
            }

            /**
             * The actions that fit a message's part: its link, download, preview or sharing; a
             * part with none of them (text and the like) offers copying the message's text.
             */
            fun setMessagePart(part: MessagePart?) {
                val actions = when (part) {
                    is MessagePart.Article -> listOf(Action.COPY_ARTICLE_LINK, Action.SHARE)
                    is MessagePart.File -> listOf(Action.DOWNLOAD_FILE, Action.COPY_FILE_LINK, Action.SHARE)
                    is MessagePart.Image -> listOf(
                        Action.OPEN_PREVIEW_IMAGE, Action.DOWNLOAD_IMAGE, Action.COPY_IMAGE_LINK, Action.SHARE
                    )
                    is MessagePart.Story, is MessagePart.Video -> listOf(Action.COPY_VIDEO_LINK)
                    else -> listOf(Action.COPY_MESSAGE_TEXT)
                }
                items = actions.map { BottomMenuDataItem.create(it) }
            }

            fun build() = Menu(title, items)
        }
    }

    interface Listener {
        fun onItemClick(customActionId: Int, action: BottomMenuDataItem.Action)
    }
}
