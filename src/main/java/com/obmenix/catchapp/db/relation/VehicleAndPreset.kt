package com.obmenix.catchapp.db.relation

import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.VehicleEntity

/**
 * A vehicle together with the camera preset its images belong to.
 */
class VehicleAndPreset(val vehicle: VehicleEntity, val preset: CameraPresetEntity)
