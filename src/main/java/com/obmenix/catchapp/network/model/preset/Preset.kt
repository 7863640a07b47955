/*
 * Gson model of a preset: its targets, allowed vehicle body types, and optional frame, collage and
 * gif. Its helper methods read only the targets list. They collect assigned frames, test for
 * panorama targets by exact clearType, and select frame targets, sorting each returned list by
 * position.
 */
package com.obmenix.catchapp.network.model.preset

import com.obmenix.catchapp.network.model.collage.Collage
import com.obmenix.catchapp.network.model.frame.Frame
import com.obmenix.catchapp.network.model.vehicle.BodyType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Preset(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("name")
    val name: String,
    
    @SerializedName("createdAt")
    val createdAt: Date? = null,
    
    @SerializedName("updatedAt")
    val updatedAt: Date? = null,
    
    @SerializedName("deletedAt")
    val deletedAt: Date? = null,
    
    @SerializedName("targets")
    val targets: List<Target> = emptyList(),
    
    @SerializedName("allowedVehicleBodyTypes")
    val allowedVehicleBodyTypes: List<BodyType>,
    
    @SerializedName("frame")
    val frame: Frame? = null,
    
    @SerializedName("collage")
    val collage: Collage? = null,
    
    @SerializedName("gif")
    val gif: Gif? = null
) {
    /**
     * Получить список назначенных кадров
     */
    fun assignedFrames(): List<AssignedFrame> {
        // Targets whose getAssignedFrame gives null are dropped, and the rest are sorted
        // ascending. For example, frame positions 3 and 1 come back as 1 then 3.
        return targets.mapNotNull { it.getAssignedFrame() }.sortedBy { it.position }
    }
    
    /**
     * Проверить наличие задней панорамы
     */
    fun hasPanoramaBack(): Boolean {
        return targets.any { it.clearType == "panorama_back" }
    }
    
    /**
     * Проверить наличие передней панорамы
     */
    fun hasPanoramaFront(): Boolean {
        return targets.any { it.clearType == "panorama_front" }
    }
    
    /**
     * Получить таргеты для кадров (exterior, interior, details без статичного файла)
     */
    fun targetsForFrames(): List<Target> {
        val frameTypes = listOf("exterior", "interior", "details")
        // Keeps only targets that do not use a static file and whose clearType exactly matches one
        // of the three names. The match is case-sensitive, so "Exterior" is left out.
        return targets.filter { !it.isUseStaticFile && frameTypes.contains(it.clearType) }
            .sortedBy { it.position }
    }
}
