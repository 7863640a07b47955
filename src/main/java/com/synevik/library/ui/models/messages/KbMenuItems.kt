package com.synevik.library.ui.models.messages

import com.synevik.library.utils.bottom_menu.BottomMenuDataItem

/**
 * The article screen's menu: copy the article's link, share it.
 */
fun kbArticleMenuItems(): List<BottomMenuDataItem> = listOf(
    BottomMenuDataItem.create(BottomMenuDataItem.Action.COPY_ARTICLE_LINK),
    BottomMenuDataItem.create(BottomMenuDataItem.Action.SHARE)
)
