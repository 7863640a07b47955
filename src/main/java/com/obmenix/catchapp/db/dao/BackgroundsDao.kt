/*
 * Room DAO for background file rows. It reads rows whose parameter is preview, either for a given
 * userId as LiveData or for one USERS row picked by LIMIT 1 with no ordering. insert replaces the
 * whole table in one transaction, deleting every row before writing the new list.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.entity.BackgroundFileEntity

@Dao
abstract class BackgroundsDao {
    @Query("SELECT * FROM background_files WHERE userId=:userId AND parameter='$PREVIEW'")
    abstract fun getPreviewBackgroundsLiveData(userId: String?): LiveData<List<BackgroundFileEntity>>

    @Query("SELECT * FROM background_files WHERE userId=(SELECT ID FROM USERS LIMIT 1) AND parameter='$PREVIEW'")
    abstract suspend fun previewBackgrounds(): List<BackgroundFileEntity>

    @Query("DELETE FROM BACKGROUND_FILES")
    abstract suspend fun delete()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insert(background: List<BackgroundFileEntity>): List<Long>

    @Transaction
    open suspend fun insert(backgrounds: List<BackgroundFileEntity>): List<Long> {
        delete()
        // An empty list still leaves the table empty, and the method returns listOf(0L) rather
        // than an empty id list.
        return if (backgrounds.isEmpty()) {
            listOf(0L)
        } else {
            _insert(backgrounds)
        }
    }

    companion object {
        private const val PREVIEW = "preview"
    }
}
