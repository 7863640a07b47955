/*
 * Room access to the one stored user. insertUser clears the users table before writing, so it
 * leaves at most one row, and reads take the newest row by createdAt. Logout also empties the
 * settings table through the settings DAO taken from the database.
 */
package com.obmenix.catchapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.entity.UserEntity
import androidx.lifecycle.LiveData

@Dao
abstract class UserDao(database: CatchPhotoDatabase) {

    private val userSettingsDao: UserSettingsDao = database.userSettingsDao()

    // Replaces the stored user; a null user only clears the table.
    @Transaction
    open suspend fun insertUser(user: UserEntity?) {
        delete()
        if (user != null) {
            _insertUser(user)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = UserEntity::class)
    abstract suspend fun _insertUser(user: UserEntity)

    /**
     * Both deletes run in one transaction, so the user and all settings are cleared together or
     * not at all.
     */
    @Transaction
    open suspend fun logoutUser() {
        delete()
        userSettingsDao.delete()
    }

    @Query("DELETE FROM USERS")
    abstract suspend fun delete()

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM users ORDER BY createdAt DESC LIMIT 1")
    abstract suspend fun userBlocking(): UserEntity?

    @Query("SELECT * FROM users ORDER BY createdAt DESC LIMIT 1")
    abstract fun getUser(): LiveData<UserEntity?>
}
