/*
 * Room data access for processing features stored per profile, plus a count over user settings.
 * insertAll removes feature rows for every profile, not just those in the list, before writing the
 * new ones in one transaction.
 */
package com.obmenix.catchapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity

@Dao
abstract class ProcessingFeaturesDao {
    /**
     * A null profileId matches no row.
     */
    @Query("SELECT * FROM processing_features WHERE profileId=:profileId")
    abstract suspend fun getProcessingFeatures(profileId:String?) : List<ProcessingFeatureEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = ProcessingFeatureEntity::class)
    abstract suspend fun _insertAll(features: List<ProcessingFeatureEntity>)

    @Query("DELETE FROM processing_features")
    abstract suspend fun _deleteAll()

    // Replaces every stored processing feature with the given list.
    @Transaction
    open suspend fun insertAll(features: List<ProcessingFeatureEntity>) {
        _deleteAll()
        _insertAll(features)
    }

    /**
     * LIKE matches the text anywhere in features, and _ matches any single character. The result
     * counts matching rows whose profileId is non-null, and is zero when none match.
     */
    @Query("SELECT Count(profileId) from user_settings WHERE features like '%platform_360%'")
    abstract suspend fun isPlatform360Visible() : Int
}
