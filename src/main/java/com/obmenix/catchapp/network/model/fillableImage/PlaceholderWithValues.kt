/*
 * Binds a text placeholder id to a map of values, which is empty by default.
 */
package com.obmenix.catchapp.network.model.fillableImage

class PlaceholderWithValues(
    val textPlaceholderId: String,
    val values: Map<String, String> = emptyMap()
) {
    override fun toString(): String {
        return "PlaceholderWithValues(textPlaceholderId='$textPlaceholderId', values=$values)"
    }
}
