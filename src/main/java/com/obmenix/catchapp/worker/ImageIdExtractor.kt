/*
 * Maps an image model to its id string, for use as a function value.
 */
package com.obmenix.catchapp.worker

import com.obmenix.catchapp.network.model.ImageModel

private object ImageIdExtractor : (ImageModel) -> String {
    override fun invoke(imageModel: ImageModel): String {
        return imageModel.id
    }
}
