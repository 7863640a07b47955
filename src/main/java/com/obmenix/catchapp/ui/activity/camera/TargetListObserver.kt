/*
 * Reduces an observed target list to the images still to be captured for the current vehicle. It
 * then orders them with SortedByPositionComparator and passes them to submitTargets. Nothing is
 * submitted when the list is null or empty or no vehicle is set, so the previously submitted list
 * stays.
 */
package com.obmenix.catchapp.ui.activity.camera

import com.obmenix.catchapp.db.def.ClearType
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.db.relation.UserAndSettings

class TargetListObserver(
	private val base: CameraFragmentBase,
	private val settings: UserAndSettings?
) :
    Function1<List<TargetAndImageFile>?, Unit> {
    override fun invoke(targets: List<TargetAndImageFile>?) {
        if (!targets.isNullOrEmpty()) {
            if (base.vehicleWithFile != null) {
                val newTargetList = targets.filter { targetAndFile ->
                    val type = targetAndFile.type
                    var isNotTypeOfImageToCapture = true
                    // A target is kept if any of these holds: its type is user-created, it is a
                    // collage, gif, video or panorama result that already has a local path, it is
                    // panorama_front or panorama_back and the vehicle lists that feature, it is
                    // STATIC, or it is FILLABLE and settings enable fillable images. For example,
                    // a "video" with a non-null localPath is kept, while an ordinary type with
                    // none of these is dropped. Panorama names match ignoring case, the others
                    // exactly.
                    if (!ClearType.USER_CREATED_IMAGE_TYPES.contains(type)
                                &&
                                ("collage" != type || targetAndFile.localPath == null)
                                &&
                                ("gif" != type || targetAndFile.localPath == null)
                                &&
                                ("video" != type || targetAndFile.localPath == null)
                                &&
                                (!"panorama_result_front".equals(type, true) ||
                                        targetAndFile.localPath == null)
                                &&
                                (!"panorama_result_back".equals(type, true) ||
                                        targetAndFile.localPath == null)
                                &&
                                (!"panorama_front".equals(type, true) ||
									base.vehicleWithFile?.vehicle?.featuresList?.contains(
										"panorama_front"
									) != true)
                                &&
                                (!"panorama_back".equals(type, true) ||
									base.vehicleWithFile?.vehicle?.featuresList?.contains(
										"panorama_back"
									) != true)
                                &&
                                ((targetAndFile.targetType !== TargetType.FILLABLE || settings == null ||
                                                !settings.fillableImageEnabled) &&
                                                (targetAndFile.targetType !== TargetType.STATIC))
                                )
					{
                        // This line is reached only when no keep case applies, and returning false
                        // removes the target.
                        isNotTypeOfImageToCapture = false
                    }
                    isNotTypeOfImageToCapture
                }
                // sortedWith is stable, so targets with equal sort keys keep their filtered order.
                val sortedList = newTargetList.sortedWith(SortedByPositionComparator(base))
                base.submitTargets(sortedList)
            }
        }
    }
}
