/*
 * Keeps only the image models whose type is listed in ClearType.IMAGE_TYPES, for use when
 * filtering image lists.
 */
package com.obmenix.catchapp.worker

import com.obmenix.catchapp.db.def.ClearType
import com.obmenix.catchapp.network.model.ImageModel

internal object VehicleImageFilter : (ImageModel) -> kotlin.Boolean {
    override fun invoke(imageModel: ImageModel): kotlin.Boolean {
        return ClearType.IMAGE_TYPES.contains(imageModel.type)
    }
}
