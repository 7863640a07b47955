/*
 * Stores one marker placed on a vehicle as a Room row in the markers table, and can be passed
 * between Android components as a Parcelable. createNew builds the first local row, with no server
 * id, text, type or image. After a server sync, combine rebuilds the row from the server Marker.
 * That later row carries the supplied image id and an ImageStatus, stored as its int value. The
 * rows are immutable data class copies, so each step yields a new instance.
 */
package com.obmenix.catchapp.db.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.network.model.marker.Marker
import kotlinx.parcelize.Parcelize

/**
 * localId is the sole primary key, so a row exists before the server assigns serverId. The
 * ColumnInfo defaults give userId an empty string and imageStatus 0 in the SQL schema.
 */
@Parcelize
@Entity(tableName = "markers", primaryKeys = ["localId"])
data class MarkerEntity(
    val localId: String,
    val serverId: String?,
    @ColumnInfo(defaultValue = "")
    val userId: String,
    val vehicleId: String,
    val targetPosition: Int,
    val title: String?,
    val description: String?,
    val markerType: String? = "other",
    val posX: Float = 0f,
    val posY: Float = 0f,
    val imageId: String?,
    val localImagePath: String?,
    val serverImageUrl: String?,
    @ColumnInfo(defaultValue = "0")
    val imageStatus: Int = 0
) : Parcelable {

    companion object {
        /**
         * markerType is passed as null explicitly, so the "other" default does not apply.
         * imageStatus falls back to its default of 0.
         */
        fun createNew(
            id: String,
            userId: String,
            vehicleId: String,
            position: Int,
            posX: Float,
            posY: Float
        )
        : MarkerEntity {
            return MarkerEntity(
                localId = id,
                serverId = null,
                userId = userId,
                vehicleId = vehicleId,
                targetPosition = position,
                title = null,
                description = null,
                markerType = null,
                posX = posX,
                posY = posY,
                imageId = null,
                localImagePath = null,
                serverImageUrl = null
            )
        }

        // Keeps the local identity and image path, takes the rest from the server marker
        fun MarkerEntity.combine(serverMarker: Marker, imageId: String, status: ImageStatus): MarkerEntity {
            // If fileMarker or either coordinate is null, that coordinate becomes 0f. A server
            // marker without fileMarker therefore lands at (0, 0).
            return MarkerEntity(
                localId = localId,
                serverId = serverMarker.id,
                userId = userId,
                vehicleId = vehicleId,
                targetPosition = targetPosition,
                title = serverMarker.title,
                description = serverMarker.description,
                markerType = serverMarker.type,
                posX = serverMarker.fileMarker?.x?.toFloat() ?: 0f,
                posY = serverMarker.fileMarker?.y?.toFloat() ?: 0f,
                imageId = imageId,
                localImagePath = localImagePath,
                serverImageUrl = serverMarker.image?.path,
                imageStatus = status.value
            )
        }
    }
}
