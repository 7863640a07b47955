/*
 * Holds a share entry's type code and title, plus a mutable index that stays zero unless the
 * three-argument constructor sets it.
 */
package com.obmenix.catchapp.adapter.share

class ShareItem {
    val title: String
    val type: Int
    var index = 0

    interface ItemType {
        companion object

        // Marks an int value as a share item type.
        @Retention(AnnotationRetention.RUNTIME)
        annotation class ItemTypeDef
    }

    constructor(type: Int, title: String) {
        this.type = type
        this.title = title
    }

    constructor(type: Int, title: String, index: Int) : this(type, title) {
        this.index = index
    }
}
