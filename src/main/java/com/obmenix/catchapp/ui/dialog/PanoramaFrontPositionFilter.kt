/*
 * Predicate accepting an image file only when its position is in the list given at construction.
 */
package com.obmenix.catchapp.ui.dialog

import com.obmenix.catchapp.db.entity.ImageFileEntity

internal class PanoramaFrontPositionFilter(private val positions: List<Any?>) :
    (ImageFileEntity) -> Boolean {
    override fun invoke(it: ImageFileEntity): Boolean = it.position in positions
}
