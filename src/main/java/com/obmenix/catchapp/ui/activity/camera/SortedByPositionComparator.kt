package com.obmenix.catchapp.ui.activity.camera

import com.obmenix.catchapp.db.relation.TargetAndImageFile

/**
 * Orders targets by position, tagging each with the current vehicle id on the way.
 */
internal class SortedByPositionComparator(private val base: CameraFragmentBase) : Comparator<TargetAndImageFile> {

  override fun compare(ita: TargetAndImageFile, itb: TargetAndImageFile): Int {
    // Comparing stamps both items with the current vehicle id; a single-item list is never
    // compared and keeps its id.
    ita.vehicleId = base.vehicleWithFile?.vehicleId
    val a = ita.position
    itb.vehicleId = base.vehicleWithFile?.vehicleId
    val b = itb.position
    return compareValues(a, b)
  }
}
