package com.synevik.library.utils.bottom_menu

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.synevik.library.R
import kotlinx.parcelize.Parcelize

/**
 * One row of a bottom menu: what it does and its label.
 */
@Parcelize
class BottomMenuDataItem(
    val action: Action,
    @StringRes val title: Int,
    val customActionId: Int = -1
) : Parcelable {
    /**
     * The icon, where a row shows one (0: none).
     */
    enum class Action(@StringRes val title: Int, @DrawableRes val icon: Int = 0) {
        COPY_ARTICLE_LINK(R.string.hc_menu_copy_link),
        SHARE(R.string.hc_menu_share),
        COPY(R.string.hc_menu_copy),
        OPEN_LINK(R.string.hc_menu_open_link),
        COPY_LINK(R.string.hc_menu_copy_link),
        COPY_FILE_LINK(R.string.hc_menu_copy_link),
        COPY_IMAGE_LINK(R.string.hc_menu_copy_link),
        COPY_VIDEO_LINK(R.string.hc_menu_copy_link),
        COPY_MESSAGE_TEXT(R.string.hc_menu_copy),
        OPEN_PREVIEW_IMAGE(R.string.hc_menu_open_image),
        DOWNLOAD_IMAGE(R.string.hc_menu_download),
        DOWNLOAD_FILE(R.string.hc_menu_download),
        OPEN_IMAGE_PICKER(R.string.image, R.drawable.hc_ic_gallery),
        OPEN_FILE_PICKER(R.string.file, R.drawable.hc_ic_file),
        END_CHAT(R.string.hc_end_chat),
        DEBUG(R.string.hc_menu_debug)
    }

    companion object {
        fun create(action: Action) = BottomMenuDataItem(action, action.title)
    }
}
