/*
 * Room access that syncs stored license plate images with a given list and reads them back,
 * including the default plate for a profile. insert adds new plates, overwrites existing ones and
 * drops the rest.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity

@Dao
abstract class LicensePlatesDao {

    // Inserts new plates, updates existing ones, then removes plates not in the given list.
    @Transaction
    open suspend fun insert(licensePlates: List<LicensePlateImageEntity>) {
        // Collects every incoming id so that the delete step can keep exactly these rows.
        val ids = mutableListOf<String>()
        licensePlates.forEach {
            ids += it.id
            // With IGNORE, an insert returns -1 when a row with the same key already exists, and
            // then the update overwrites that row.
            if (_insert(it) < 0) {
                _update(it)
            }
        }
        // The guard skips the delete when the list is empty, so the stored plates are kept. For
        // stored A,B and input B,C: C is inserted, B is updated and A is deleted.
        if (ids.isNotEmpty())
            _deleteAll(ids)
    }

    @Insert(
        entity = LicensePlateImageEntity::class,
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract suspend fun _insert(licensePlate: LicensePlateImageEntity): Long

    @Update(
        entity = LicensePlateImageEntity::class,
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract suspend fun _update(licensePlate: LicensePlateImageEntity)

    @Insert(
        entity = LicensePlateImageEntity::class,
        onConflict = OnConflictStrategy.REPLACE
    )
    abstract suspend fun _insertAll(licensePlates: List<LicensePlateImageEntity>)

    @Query("DELETE FROM license_plate_images where id NOT IN (:ids)")
    abstract suspend fun _deleteAll(ids: List<String>)

    @Query("SELECT * FROM license_plate_images")
    abstract suspend fun licensePlates(): List<LicensePlateImageEntity>

    @Query("SELECT * FROM license_plate_images")
    abstract fun licensePlatesLiveData(): LiveData<List<LicensePlateImageEntity>>

    /**
     * Gives the plate whose id equals the profile's defaultLicensePlate setting, or null when that
     * setting is unset or points to no plate.
     */
    @Query("SELECT * FROM license_plate_images where id= (select defaultLicensePlate from user_settings where profileId=:profileId)")
    abstract fun getDefault(profileId: String?): LiveData<LicensePlateImageEntity?>
}
