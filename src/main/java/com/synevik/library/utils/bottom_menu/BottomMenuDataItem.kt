package com.synevik.library.utils.bottom_menu

import androidx.annotation.StringRes
import com.synevik.library.R

/**
 * One row of a bottom menu: what it does and its label.
 */
class BottomMenuDataItem(
    val action: Action,
    @StringRes val title: Int,
    val customActionId: Int = -1
) {
    enum class Action(@StringRes val title: Int) {
        COPY_ARTICLE_LINK(R.string.hc_menu_copy_link),
        SHARE(R.string.hc_menu_share)
    }

    companion object {
        fun create(action: Action) = BottomMenuDataItem(action, action.title)
    }
}
