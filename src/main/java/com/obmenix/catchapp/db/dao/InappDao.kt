/*
 * Room access for in-app messages. insert swaps the whole table for a new batch in one
 * transaction. Reads are scoped to the user whose createdAt is the most recent in users.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.entity.InappMessage

@Dao
abstract class InappDao {
    @Transaction
    open suspend fun insert(inappMessages: List<InappMessage>): List<Long> {
        // Clears the messages of every user, not only the current one. The ids returned follow the
        // input order, and an empty list leaves the table empty.
        deleteAll()
        return insertAll(inappMessages)
    }

    @Insert(entity = InappMessage::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(inappMessages: List<InappMessage>): List<Long>

    @Query("DELETE FROM inapp_messages")
    abstract suspend fun deleteAll()

    /**
     * Returns null when that user has no message with both ids.
     */
    @Query("SELECT * FROM INAPP_MESSAGES WHERE userId=(SELECT id from users GROUP by ID ORDER BY createdAt DESC LIMIT 1) AND messageId=:messageId and notificationId=:notificationId")
    abstract suspend fun get(messageId: String, notificationId: String): InappMessage?

    @Query("SELECT * FROM inapp_messages WHERE userId=(SELECT id from users GROUP by ID ORDER BY createdAt DESC LIMIT 1) AND readStatus=:readStatus AND priority in (:priorities) ORDER BY createdAt")
    abstract fun getAllByReadStatus(
        readStatus: String,
        priorities: List<String>
    ): LiveData<List<InappMessage>?>

    /**
     * Picks the oldest message by createdAt that has the given priority and read status, or null
     * if none exists.
     */
    @Query("SELECT * FROM INAPP_MESSAGES WHERE userId=(SELECT id FROM users GROUP BY id ORDER BY createdAt DESC LIMIT 1) AND priority=:priority AND readStatus=:readStatus ORDER BY createdAt LIMIT 1")
    abstract suspend fun getSingleMessageByPriority(priority: String, readStatus: String): InappMessage?

    @Query("DELETE FROM inapp_messages WHERE userId=:userId AND messageId=:messageId")
    abstract suspend fun delete(userId: String, messageId: String)
}
