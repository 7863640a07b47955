/*
 * Room DAO for one user's profile groups, their settings, connected DMS entries, importers and
 * presets, plus lookups of camera targets and video tutorials that have resources. Every profile
 * query is scoped to the user id that `SELECT id FROM users LIMIT 1` returns. Reads come back as
 * LiveData, which re-emits when the tables change, or as suspend lists. `insert` replaces the
 * whole profile snapshot in one transaction by clearing the tables and then delegating to
 * `ImporterDao` and `PresetDao` for their parts.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.CameraTargetEntity
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.entity.ProfileGroup
import com.obmenix.catchapp.db.entity.UserSettingsEntity
import com.obmenix.catchapp.db.entity.VideoTutorialEntity
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity
import com.obmenix.catchapp.db.relation.ProfileAndSettings

@Dao
abstract class ProfileDao(database: CatchPhotoDatabase) {
    /**
     * Room passes the database to an abstract DAO's constructor, so sibling DAOs are taken from it
     * once here and reused inside `insert`.
     */
    private val presetDao: PresetDao = database.presetDao()
    private val importerDao: ImporterDao = database.importerDao()

    @Transaction
    @Query("SELECT pg.*  FROM PROFILE_GROUP pg LEFT JOIN user_settings us on us.profileId=pg.id and us.userId=pg.userId  WHERE pg.userId=(SELECT id FROM users LIMIT 1) and pg.id=:id")
    abstract fun getProfileAndSettings(id: String?): LiveData<ProfileAndSettings>

    @Query("SELECT * FROM PROFILE_GROUP WHERE userId=(SELECT id FROM USERS LIMIT 1)")
    abstract fun getProfileGroupsLiveData(): LiveData<List<ProfileGroup>>

    /**
     * Sort key 1 puts rows whose id is 'DEFAULT_PROFILE_ID' or the literal text 'null' ahead of
     * all others, which get key 2.
     */
    @Query("SELECT * FROM PROFILE_GROUP WHERE userId=(SELECT id FROM USERS LIMIT 1) ORDER BY CASE WHEN id='DEFAULT_PROFILE_ID' OR id='null' THEN 1 ELSE 2 END;")
    abstract suspend fun profileGroups(): List<ProfileGroup>?

    @Query("SELECT pg.*  FROM PROFILE_GROUP pg LEFT JOIN user_settings us on us.profileId=pg.id and us.userId=pg.userId  WHERE pg.userId=(SELECT id FROM users LIMIT 1) and (us.defaultBackground is null or us.defaultPreset is null)")
    @Transaction
    abstract suspend fun unsettedProfileGroups(): List<ProfileGroup>?

    @Transaction
    @Query("SELECT pg.*  FROM PROFILE_GROUP pg LEFT JOIN user_settings us on us.profileId=pg.id and us.userId=pg.userId  WHERE pg.userId=(SELECT id FROM users LIMIT 1) and (us.defaultBackground is null or us.defaultPreset is null)")
    abstract suspend fun unsetProfilesAndSettings(): List<ProfileAndSettings>?


    @Query("DELETE FROM user_settings")
    abstract suspend fun _deleteProfileSettings()

    /**
     * REPLACE overwrites a row with a clashing primary key, so a duplicate key within the list
     * keeps the last entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = UserSettingsEntity::class)
    abstract suspend fun _insertProfileSettings(userSettings: List<UserSettingsEntity>)

    @Query("DELETE FROM dms")
    abstract suspend fun _deleteConnectedDmsList()

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = DmsEntity::class)
    abstract suspend fun _insertConnectedDmsList(dmsList: List<DmsEntity>)


    @Query("DELETE FROM profile_group")
    abstract suspend fun _deleteProfileGroups()

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = ProfileGroup::class)
    abstract suspend fun _insertProfileGroups(profileGroups: List<ProfileGroup>)

    /**
     * The subquery yields the profile's defaultPreset; if there is no settings row or the value is
     * null, no preset matches and the result is null.
     */
    @Query("SELECT * FROM camera_presets where userId=:userId AND id=(SELECT defaultPreset FROM user_settings WHERE userId=:userId and profileId=:profileId)")
    @Transaction
    abstract fun getDefaultPresetForProfile(profileId: String?, userId: String?): CameraPresetEntity?


    @Query("SELECT * FROM camera_targets WHERE length(coalesce(targetPath,''))>0 OR length(coalesce(tutorialPath,''))>0 OR length(coalesce(staticFilePath,''))>0")
    abstract suspend fun targetsWithImageResources(): List<CameraTargetEntity>?

    @Query("SELECT * FROM video_tutorials WHERE length(coalesce(vt_remoteUrl,''))>0")
    abstract suspend fun getVideoTutorialsWithResources(): List<VideoTutorialEntity>?

    @Query("SELECT * FROM camera_targets LEFT JOIN video_tutorials ON camera_targets.id == video_tutorials.vt_targetId and video_tutorials.vt_locale=:locale")
    abstract suspend fun targetsWithVideoTutorials(locale: String): Map<CameraTargetEntity, List<VideoTutorialEntity>>?

    @Transaction
    open suspend fun insert(
        userId: String?, profileGroups: List<ProfileGroup>, userSettings: List<UserSettingsEntity>,
        dmsList: List<DmsEntity>, presets: List<CameraPresetEntity>, connectedImporters: List<ConnectedImporterEntity>
    ) {
        // Runs inside the `@Transaction` wrapper, so any exception rolls back the deletes below
        // rather than leaving the tables emptied.
        try {
            _deleteProfileGroups()
            _deleteProfileSettings()
            _deleteConnectedDmsList()
            // Only importers of the incoming profile ids are cleared before the new ones are
            // inserted.
            for (profileGroup in profileGroups) {
                importerDao.deleteAllConnectedImporters(profileGroup.id)
            }
            _insertProfileGroups(profileGroups)
            _insertProfileSettings(userSettings)
            _insertConnectedDmsList(dmsList)
            importerDao.insertConnectedImporters(connectedImporters)
            // `userId!!` throws on null; since the deletions have already run, the rethrow below
            // rolls them back.
            presetDao.insert(userId!!, presets)
        } catch (e: Exception) {
            Logger.logInfo(ProfileDao::class.java.simpleName, e.message)
            // Rethrowing is what lets Room abort the transaction; swallowing the exception would
            // commit a partial replacement.
            throw e
        }
    }
}
