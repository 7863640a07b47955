/*
 * Room data access for logo rows kept per user, read by a given user id or by the first user row
 * found. The public insert clears the table and then writes the new list in one transaction, so
 * readers never see a half-replaced set.
 */
package com.obmenix.catchapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.entity.LogoEntity

@Dao
abstract class LogoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = LogoEntity::class)
    @Transaction
    abstract suspend fun _insert(logos: List<LogoEntity>)

    @Query("DELETE FROM LOGOS")
    abstract suspend fun deleteAll()

    /**
     * A null userId compares as NULL in SQL, so it matches no row and yields an empty list.
     */
    @Query("SELECT * FROM LOGOS WHERE userId=:userId")
    abstract suspend fun get(userId: String?): List<LogoEntity>

    /**
     * With no ORDER BY, the user picked is unspecified when several exist, and an empty USERS
     * table matches nothing.
     */
    @Query("SELECT * FROM LOGOS WHERE userId=(SELECT ID FROM USERS LIMIT 1)")
    abstract suspend fun get(): List<LogoEntity>

    @Query("SELECT * FROM LOGOS WHERE id=:id AND userId=:userId LIMIT 1")
    abstract suspend fun get(id: String?, userId: String?): LogoEntity?

    // Replaces every stored logo with the given list.
    @Transaction
    open suspend fun insert(logos: List<LogoEntity>) {
        deleteAll()
        _insert(logos)
    }
}
