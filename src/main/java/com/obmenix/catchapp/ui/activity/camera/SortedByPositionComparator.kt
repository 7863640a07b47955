package com.obmenix.catchapp.ui.activity.camera

import com.obmenix.catchapp.db.relation.TargetAndImageFile

/**
 * Orders targets by position, tagging each with the current vehicle id on the way.
 */
internal class SortedByPositionComparator(private val base: CameraFragmentBase) : Comparator<TargetAndImageFile> {

  override fun compare(first: TargetAndImageFile, second: TargetAndImageFile): Int {
    // Comparing stamps both items with the current vehicle id; a single-item list is never
    // compared and keeps its id.
    first.vehicleId = base.vehicleWithFile?.vehicleId
    val firstPosition = first.position
    second.vehicleId = base.vehicleWithFile?.vehicleId
    val secondPosition = second.position
    return compareValues(firstPosition, secondPosition)
  }
}
