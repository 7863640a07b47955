/*
 * Pairs an image id with an optional FillableFile, null unless given.
 */
package com.obmenix.catchapp.network.model.fillableImage

data class FillableImage(
    val id: String,
    val file: FillableFile? = null
)
