/*
 * Value type for one frame assigned to a preset, identified by frameId and ordered by position;
 * Preset.assignedFrames returns these sorted by that position.
 */
package com.obmenix.catchapp.network.model.preset

/**
 * Назначенный кадр
 */
data class AssignedFrame(
    val frameId: String,
    val name: String,
    val position: Int,
    val imageUrl: String?
) {
    /**
     * Two instances are equal only when they have the same runtime class and all four properties
     * match, with two null imageUrl values counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AssignedFrame

        if (frameId != other.frameId) return false
        if (name != other.name) return false
        if (position != other.position) return false
        return imageUrl == other.imageUrl
    }

    /**
     * Folds the fields together with multiplier 31, and a null imageUrl adds 0, so instances equal
     * under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = frameId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + position
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AssignedFrame(frameId='$frameId', name='$name', position=$position, imageUrl=$imageUrl)"
    }
}
