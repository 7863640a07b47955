/*
 * Server marker parsed by Gson, plus var fields holding local state that callers set before
 * toMarkerEntity turns it into a MarkerEntity for the database. The server fields and the vars are
 * copied side by side into one entity.
 */
package com.obmenix.catchapp.network.model.marker

import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.entity.MarkerEntity
import com.google.gson.annotations.SerializedName

data class Marker(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("description") val description: String?,
    @SerializedName("title") val title: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("deletedAt") val deletedAt: String?,
    @SerializedName("image") val image: MarkerImage?,
    @SerializedName("fileMarker") val fileMarker: FileMarker?,
) {
    var imageId: String? = null
    var localId: String? = null
    var localPath: String? = null
    var position: Int = 0
    var vehicleId: String? = null
    /**
     * userId starts empty and is copied unchanged into the entity.
     */
    var userId: String = ""
    var imageStatus: ImageStatus = ImageStatus.DEFAULT

    /**
     * Throws NullPointerException if localId or vehicleId is still null; without fileMarker, posX
     * and posY become 0f, and without image, serverImageUrl is null.
     */
    fun toMarkerEntity() = MarkerEntity(
        localId = localId!!,
        serverId = this.id,
        userId = this.userId,
        vehicleId = vehicleId!!,
        targetPosition = this.position,
        title = this.title,
        description = this.description,
        markerType = type,
        posX = this.fileMarker?.x?.toFloat() ?: 0f,
        posY = this.fileMarker?.y?.toFloat() ?: 0f,
        imageId = this.imageId,
        localImagePath = this.localPath,
        serverImageUrl = this.image?.path,
        imageStatus = this.imageStatus.value,
    )
}
