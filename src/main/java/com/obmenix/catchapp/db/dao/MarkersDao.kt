/*
 * Room data access for markers, each keyed to a vehicle and a target position. Reads go by
 * localId, by vehicle and position as a list or LiveData, or by whole vehicle ordered by position.
 * Inserts replace rows with a clashing key, and deletes go by entity or by vehicle and position.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obmenix.catchapp.db.entity.MarkerEntity

@Dao
abstract class MarkersDao {
    @Query("SELECT * FROM markers WHERE vehicleId=:vehicleId and targetPosition=:position")
    abstract suspend fun getMarkers(vehicleId: String, position: Int): List<MarkerEntity>

    /**
     * Room re-runs this query and emits a new list whenever the markers table changes, so
     * observers see inserts and deletes without polling.
     */
    @Query("SELECT * FROM markers WHERE vehicleId=:vehicleId and targetPosition=:position")
    abstract fun getMarkersLiveData(vehicleId: String, position: Int): LiveData<List<MarkerEntity>>

    /**
     * Rows are matched on the entity's primary key, and a marker that is not stored deletes
     * nothing.
     */
    @Delete(entity = MarkerEntity::class)
    abstract suspend fun deleteMarker(marker: MarkerEntity)

    @Query("DELETE FROM markers WHERE vehicleId=:vehicleId AND targetPosition=:position")
    abstract suspend fun deleteMarkersForImage(vehicleId: String, position: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = MarkerEntity::class)
    abstract suspend fun addMarker(marker: MarkerEntity)


    /**
     * Returns the row id of each inserted marker in list order; a replaced row still gets an id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = MarkerEntity::class)
    abstract suspend fun addMarkers(markersToInsert: List<MarkerEntity>): List<Long>

    @Query("SELECT * FROM markers where vehicleId=:vehicleId ORDER BY targetPosition")
    abstract suspend fun getMarkersForVehicle(vehicleId: String) : List<MarkerEntity>

    @Query("SELECT * FROM markers WHERE localId=:id")
    abstract suspend fun getMarker(id: String): MarkerEntity?

    companion object {
        private const val GET_QUERY: String =
            "SELECT * FROM markers WHERE vehicleId=:vehicleId and targetPosition=:position"
    }
}
