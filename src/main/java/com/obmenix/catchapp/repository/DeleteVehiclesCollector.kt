/*
 * Works as a function over map entries, appending each value's id to ids and the value itself to
 * entities, so both lists stay index-aligned.
 */
package com.obmenix.catchapp.repository

import com.obmenix.catchapp.db.entity.VehicleEntity

class DeleteVehiclesCollector(private val ids: MutableList<String>,
                              private val entities: MutableList<VehicleEntity>) :
    Function1<MutableMap.MutableEntry<String, VehicleEntity>, Unit> {
    override fun invoke(vehicle: MutableMap.MutableEntry<String, VehicleEntity>) {
        ids.add(vehicle.value.id)
        entities.add(vehicle.value)
    }
}
