/*
 * Room data access for a user's DMS rows, the catalogue of available DMS and their per-language
 * field labels. Reads return suspend lists or LiveData, and several queries resolve the user
 * through a subquery on the users table. Writes that replace data run inside @Transaction wrappers
 * that delete the old rows and then insert the new ones. The underscore-prefixed insert and delete
 * methods do not get that grouping when they are called on their own.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obmenix.catchapp.db.entity.AvailableDmsEntity
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.entity.DmsFieldLabel
import com.obmenix.catchapp.db.relation.DmsAndFiles

@Dao
abstract class DmsDao {
    companion object {
        /**
         * Adds a constant null column named profileId after all dms columns in the queries that
         * use it.
         */
        private const val SELECTING_COLUMNS = "dms.*, null as profileId"
    }

    /**
     * The user comes from one row of users, with no ordering. If the users table is empty, userId
     * is compared with null, nothing matches and the list is empty.
     */
    @Query("SELECT DISTINCT $SELECTING_COLUMNS FROM dms WHERE userId=(SELECT id FROM users LIMIT 1)")
    abstract suspend fun usersDmsList(): List<DmsEntity>

    /**
     * The result is a single entity, so if several rows match, Room returns the first one after
     * sorting by name.
     */
    @Query("SELECT DISTINCT dms.*, null as profileId FROM dms WHERE dms.userId=:userId AND dmsId=:dmsId ORDER BY dms.name")
    abstract suspend fun getConnectedDms(userId: String?, dmsId: String?): DmsEntity

    /**
     * LIKE does a substring match on the supports text, so any value that contains "equipment",
     * such as "equipments", qualifies. For ASCII text the match is case-insensitive.
     */
    @Query("SELECT DISTINCT $SELECTING_COLUMNS FROM dms WHERE userId=(SELECT id FROM users LIMIT 1) AND supports LIKE '%equipment%'")
    abstract suspend fun usersDmsSupportingEquipments(): List<DmsEntity>

    /**
     * Returns the profile's own rows plus every non-client DMS. A null profileId never equals
     * anything, so in that case only rows with isClientDms=0 come back.
     */
    @Query("SELECT DISTINCT $SELECTING_COLUMNS FROM dms WHERE userId=:userId AND (profileId=:profileId OR isClientDms=0)")
    abstract suspend fun getDmsList(userId: String, profileId: String?): List<DmsEntity>

    @Query(
        "SELECT DISTINCT * FROM dms WHERE userId=:userId AND (profileId=:profileId OR isClientDms=0) AND dmsId in (:dmsIds)"
    )
    /**
     * Uses the same profile filter as the overload above, limited to dmsIds. It selects plain *,
     * so profileId is read from the stored row.
     */
    abstract suspend fun getDmsList(
        userId: String?,
        dmsIds: Array<String?>?,
        profileId: String?
    ): List<DmsEntity>?

    @Query("SELECT dms.* FROM dms  WHERE dms.userId=:userId AND (profileId=:profileId) ORDER BY dms.name")
    abstract fun getUsersDmsLiveData(userId: String, profileId: String?): LiveData<List<DmsAndFiles>>

    /**
     * REPLACE overwrites any existing row that has the same primary key.
     */
    @Insert(entity = DmsEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertUsersDms(dmsList: List<DmsEntity>)

    @Transaction
    open suspend fun insertUsersDms(
        userId: String, profileId: String?, dmsList: List<DmsEntity>,
        deleteOld: Boolean
    ) {
        // Deletes with the same filter as getDmsList, so both the profile's rows and all
        // non-client rows are cleared. If the insert fails, the transaction rolls back and the
        // delete is undone.
        if (deleteOld) _deleteUsersDms(userId, profileId)
        _insertUsersDms(dmsList)
    }

    @Query("DELETE FROM dms WHERE userId=:userId AND (profileId=:profileId OR isClientDms=0)")
    abstract suspend fun _deleteUsersDms(userId: String, profileId: String?)

    /**
     * Lists available DMS that the user and profile have not connected yet. With a null profileId
     * the subquery is empty, so every available entry is returned.
     */
    @Query("SELECT a.* FROM available_dms a WHERE a.available=1 AND a.dmsId NOT IN (SELECT dmsId FROM dms WHERE userId=:userId AND profileId=:profileId) ORDER BY a.name")
    @Transaction
    abstract suspend fun getAvailableDms(userId: String?, profileId: String?): List<AvailableDmsEntity>

    /**
     * The argument is the whole LIKE pattern, so any wildcards must come from the caller. No user
     * filter is applied.
     */
    @Query("SELECT * FROM dms WHERE supports LIKE :supportType")
    abstract suspend fun getDmsBySupportType(supportType: String): List<DmsAndFiles>

    @Insert(entity = AvailableDmsEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertAvailableDms(availableDmsList: List<AvailableDmsEntity>)

    @Insert(entity = DmsFieldLabel::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertDmsFieldLabels(dmsFieldLabels: List<DmsFieldLabel>)

    @Query("DELETE FROM available_dms")
    abstract suspend fun _deleteAvailableDms()

    @Query("DELETE FROM dms_field_labels")
    abstract suspend fun _deleteDmsFieldLabels()

    @Transaction
    open suspend fun insertAvailableDms(availableDmsList: List<AvailableDmsEntity>) {
        // Labels are cleared together with the catalogue because they are rebuilt from each
        // entry's dmsLabels. An empty list leaves both tables empty.
        _deleteAvailableDms()
        _deleteDmsFieldLabels()
        _insertAvailableDms(availableDmsList)
        val dmsFieldLabels: MutableList<DmsFieldLabel> =
            mutableListOf()
        for (availableDms in availableDmsList) if (!availableDms.dmsLabels.isEmpty()) dmsFieldLabels
            .addAll(availableDms.dmsLabels)
        // Skips the label insert when no entry carries any labels.
        if (dmsFieldLabels.isEmpty()) return
        _insertDmsFieldLabels(dmsFieldLabels)
    }

    /**
     * `order` is backticked because ORDER is a reserved word in SQL. A null lan matches no rows.
     */
    @Query("SELECT * FROM dms_field_labels WHERE dmsId=:dmsId AND lan=:lan ORDER BY `order`")
    abstract fun getDmsFieldAndLabels(dmsId: String, lan: String?): LiveData<List<DmsFieldLabel>>

    /**
     * Deletes this DMS for the user across all profiles.
     */
    @Query("DELETE FROM dms WHERE dmsId=:dmsId AND userId=:userId")
    abstract suspend fun deleteDms(dmsId: String, userId: String)

    /**
     * Matches the row by primary key. Nothing changes if no such row exists.
     */
    @Update(entity = DmsEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(dms: DmsEntity)
}
