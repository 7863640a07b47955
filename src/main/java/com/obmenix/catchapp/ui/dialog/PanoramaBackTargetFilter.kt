/*
 * Predicate that accepts a camera target only when its clearType equals panorama_back, ignoring
 * case.
 */
package com.obmenix.catchapp.ui.dialog

import com.obmenix.catchapp.db.entity.CameraTargetEntity

internal object PanoramaBackTargetFilter : (CameraTargetEntity) -> Boolean {
    override fun invoke(it: CameraTargetEntity): Boolean =
        "panorama_back".equals(it.clearType, ignoreCase = true)
}
