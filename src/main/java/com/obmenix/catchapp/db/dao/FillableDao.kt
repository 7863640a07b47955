/*
 * Room access to fillable_fields: reads by placeholder or by user and target, bulk upserts where
 * REPLACE overwrites rows with the same key, and a full wipe.
 */
package com.obmenix.catchapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obmenix.catchapp.db.entity.FillableField

@Dao
abstract class FillableDao {

    @Query("SELECT * FROM `fillable_fields` WHERE `placeholderId`=:placeholderId")
    abstract suspend fun get(placeholderId: String): List<FillableField>?

    @Query("SELECT * FROM `fillable_fields` WHERE `userId`=:userId AND `targetId`=:targetId")
    abstract suspend fun get(userId: String, targetId: String): List<FillableField>?

    @Insert(entity = FillableField::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(items: List<FillableField>)

    /**
     * Deletes the fields of every user, not only one user's.
     */
    @Query("DELETE FROM `fillable_fields`")
    abstract suspend fun deleteFillableFields()
}
