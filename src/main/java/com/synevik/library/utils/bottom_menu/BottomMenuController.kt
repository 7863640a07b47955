package com.synevik.library.utils.bottom_menu

/**
 * A bottom menu's contents, and who hears which row was tapped.
 */
object BottomMenuController {

    class Menu(val title: String?, val items: List<BottomMenuDataItem>) {
        class Builder {
            private var title: String? = null
            private var items: List<BottomMenuDataItem> = emptyList()

            fun setTitle(title: String?) {
                this.title = title
            }

            fun setItems(items: List<BottomMenuDataItem>) {
                this.items = items
            }

            fun build() = Menu(title, items)
        }
    }

    interface Listener {
        fun onItemClick(customActionId: Int, action: BottomMenuDataItem.Action)
    }
}
