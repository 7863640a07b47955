/*
 * Turns a preset id and preview lists into keyName-indexed maps of positions and texts for Gson to
 * send.
 */
package com.obmenix.catchapp.network.model.collage

import com.obmenix.catchapp.db.relation.CollagePositionPreview
import com.obmenix.catchapp.db.relation.CollageTextPreview
import com.google.gson.annotations.SerializedName

class CollageRequestParams(
    @SerializedName("presetId") var presetId: String?,
    positionPreviews: List<CollagePositionPreview>?,
    textPreviews: List<CollageTextPreview>?
) {
    @SerializedName("positions")
    val positions: Map<String, Int>

    @SerializedName("texts")
    val texts: Map<String, String>

    init {
        // A null list gives an empty map, and a duplicate keyName keeps the last entry.
        positions = positionPreviews?.associate { preview -> preview.keyName to preview.position } ?: mapOf()
        // Null or empty values are dropped first, so the !! cannot throw.
        texts = textPreviews?.filter { !it.value.isNullOrEmpty() }?.associate { it.keyName to it.value!! } ?: mapOf()
    }
}
