package com.synevik.library.ui.screens.main

/**
 * What the main list shows.
 */
class SyneVikMainListState {

    /**
     * One row of the list with its data.
     */
    open class ListItem<T>(val data: T)
}
