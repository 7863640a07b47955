/*
 * Room access to user settings, which are keyed by userId and profileId. A shared query flattens
 * the user row and the settings for one profile into a single UserAndSettings row. That row also
 * carries the chosen preset name, the background preview path, the logo path and the license plate
 * image. The suspend and LiveData variants run the same SQL.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obmenix.catchapp.db.entity.UserSettingsEntity
import com.obmenix.catchapp.db.relation.UserAndSettings

/**
 * Every join is LEFT, so a missing preset, background, logo or plate image gives null columns
 * instead of dropping the row. The WHERE test on us.profileId still returns no row when the user
 * has no settings for that profile. The user is picked by a LIMIT 1 subquery with no ORDER BY.
 * Only background files with parameter 'preview' match. Room maps columns by name, so aliases such
 * as tokens, credits and logoPath must match UserAndSettings fields.
 */
const val USER_AND_SETTINGS_QUERY =
    "SELECT u.id as userId," +
            " u.name," +
            " u.email," +
            " u.maxCount as tokens," +
            " u.creditTotal as credits, " +
            " u.status," +
            " u.qcEnabled," +
            " u.useCreditsFrom," +
            " u.userSettingsMode," +
            " u.profilePictureUrl," +
            " u.vinDecodeAvailable," +
            " u.interiorBackgroundEnabled, " +
            " u.panoramaEnabled," +
            " u.markersEnabled," +
            " u.fillableImageEnabled, " +
            " us.profileId," +
            " u.paymentType," +
            " u.vinScannerEnabled," +
            " u.removeReflectionsEnabled," +
            " u.geoLocationEnabled, " +
            " us.qualityCheck," +
            " us.defaultCropType," +
            " us.blurAmount," +
            " us.showTutorials," +
            " us.speechCommands," +
            " us.logo," +
            " lg.localPath as logoPath, " +
            " us.logoPosition," +
            " us.defaultBackground," +
            " us.backgroundType," +
            " us.keepOriginalImagesInDays," +
            " us.lockCameraCapture," +
            " us.cameraLabelsSensitivity, " +
            " bf.localPath as backgroundPath," +
            " us.modifiedAt," +
            " us.defaultPreset," +
            " us.features," +
            " us.cropTypeInterior," +
            " us.showVideoTutorial, " +
            " cp.name as presetName, " +
            " lpi.id as defaultLicensePlate," +
            " lpi.localPath as licensePlateImagePath" +
            " FROM users u LEFT JOIN user_settings us on u.id=us.userid" +
            " LEFT JOIN camera_presets cp on us.defaultPreset=cp.id and us.userId=cp.userId" +
            " LEFT JOIN background_files bf on u.id=bf.userid AND us.defaultBackground=bf.id AND bf.parameter='preview'" +
            " LEFT JOIN logos lg on u.id=lg.userid AND us.logo=lg.id" +
            " LEFT JOIN license_plate_images lpi on lpi.id=us.defaultLicensePlate" +
            " WHERE u.id=(SELECT id FROM users LIMIT 1) AND us.profileId=:profileId"

@Dao
abstract class UserSettingsDao {

    /**
     * REPLACE overwrites rows with the same primary key, and the whole list is written in one
     * transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = UserSettingsEntity::class)
    @Transaction
    abstract suspend fun insert(data: List<UserSettingsEntity?>)

    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE, entity = UserSettingsEntity::class)
    abstract suspend fun update(userSettings: UserSettingsEntity)

    @Query("SELECT * FROM USER_SETTINGS WHERE userId=:userId")
    abstract suspend fun getUserSettings(userId: String): List<UserSettingsEntity?>?

    @Query("SELECT * FROM user_settings WHERE userId=:userId AND profileId=:profileId")
    abstract fun getUserSettingsLiveData(profileId: String?, userId: String?): LiveData<UserSettingsEntity?>

    @Query(USER_AND_SETTINGS_QUERY)
    abstract suspend fun getUserAndSettings(profileId: String?): UserAndSettings?

    @Query(USER_AND_SETTINGS_QUERY)
    abstract fun getUserAndSettingsLiveData(profileId: String?): LiveData<UserAndSettings?>

    /**
     * Clears settings for every user and profile. UserDao.logoutUser calls it together with the
     * user delete.
     */
    @Query("DELETE FROM user_settings")
    abstract suspend fun delete()
}
