/*
 * Moves a user's profile setup from the REST API into the local DAO, then downloads the preset
 * media files that setup refers to. fetchProfiles loads the stored user and calls the profile and
 * client-DMS endpoints. On success it passes both results to save, which turns every profile into
 * groups, settings, DMS rows, preset entities and importers, and writes them all in one DAO
 * insert. buildPresetEntities works out the local file paths under the presets directory and
 * stores them on each target and video tutorial. The two download methods later read those paths
 * back from the DAO and fetch only files that are not already on disk, so save must run before
 * them.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveData
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.dao.ProfileDao
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.entity.ProfileGroup
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.UserSettingsEntity
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.dms.UserDms
import com.obmenix.catchapp.network.model.preset.Preset
import com.obmenix.catchapp.network.model.profile.Profile
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.util.FileExtensions
import com.obmenix.catchapp.worker.SyncAppDataWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no mutable state of its own; all persistence goes through profileDao and all network
 * access goes through apiService or FileExtensions.
 */
class ProfilesRepository(
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val profileDao: ProfileDao
) {

    companion object {
        private val TAG: String = ProfilesRepository::class.java.name
    }

    /**
     * The DAO result may be null, and orEmpty turns that into an empty list so callers never
     * receive null.
     */
    suspend fun getProfileGroups(): List<ProfileGroup> {
        val profileGroups = profileDao.profileGroups()
        return profileGroups.orEmpty()
    }

    fun getProfileGroupsLiveData(): LiveData<List<ProfileGroup>> {
        return profileDao.getProfileGroupsLiveData()
    }

    fun getProfileAndSettings(id: String?) = profileDao.getProfileAndSettings(id)

    /**
     * The !! throws NullPointerException when the DAO finds no default preset for this profile and
     * user pair.
     */
    fun getDefaultPresetForProfile(profileId: String?, userId: String?): CameraPresetEntity {
        return profileDao.getDefaultPresetForProfile(profileId, userId)!!
    }

    suspend fun unsetProfilesAndSettings() = profileDao.unsetProfilesAndSettings()

    suspend fun unsettedProfileGroups() = profileDao.unsettedProfileGroups()

    /**
     * Returns the profiles argument as given, or an empty list for null, not the entities it
     * built. A profile whose conversion throws is logged and reported, and the loop moves on. Rows
     * added to the lists before the exception stay in them and are still inserted.
     */
    suspend fun save(
        user: UserEntity,
        profiles: List<Profile>?,
        clientDmses: List<UserDms>?
    ): List<Profile> {
        val userId = user.id
        val profileGroups = ArrayList<ProfileGroup>()
        val userSettings = ArrayList<UserSettingsEntity>()
        val dmsList = ArrayList<DmsEntity>()
        val presets = ArrayList<CameraPresetEntity>()
        val importers = ArrayList<ConnectedImporterEntity>()

        //Check se profili esistano creo il DEFAULT_PROFILE_ID
        val tmpProfiles =
            if (profiles == null || profiles.isEmpty()) emptyList<Profile>() else profiles
        for (profile in tmpProfiles) {
            try {
                // Every profile without an id gets the same key, so two such profiles produce rows
                // sharing one profile id.
                val profileId = profile.id ?: "DEFAULT_PROFILE_ID"

                //insert profile
                val entity = ProfileGroup(profileId, profile.name, profile.regex, userId)
                profileGroups.add(entity)

                //insertsettings
                val settings = UserSettingsEntity(user, profileId, profile.userSettings)
                userSettings.add(settings)

                //add dms
                for (dms in profile.connectedDmsList) {
                    dmsList.add(DmsEntity(dms))
                }

                //aggiungo i dms del cliente
                if (clientDmses != null) {
                    for (clientDms in clientDmses) {
                        clientDms.userId = userId
                        dmsList.add(DmsEntity(clientDms))
                    }
                }

                //salvo presets
                presets.addAll(buildPresetEntities(userId, profileId, profile.presets))

                //salvo importer
                profile.importers.forEach { importer ->
                    importers.add(ConnectedImporterEntity(importer))
                }
            } catch (ex: Exception) {
                // Reporting to both the local log and Crashlytics keeps failures visible while the
                // remaining profiles are still processed.
                Logger.logInfo(TAG, ex.toString())
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        // All collected rows go to the DAO in one call, keyed by the user id.
        profileDao.insert(userId, profileGroups, userSettings, dmsList, presets, importers)
        return profiles ?: emptyList()
    }

    /**
     * Returns an empty list when no user is stored, null when the profile request fails or returns
     * no body, and the saved list otherwise.
     */
    suspend fun fetchProfiles(): List<Profile>? {
        val userEntity = userRepository.getUserBlocking()
        if (userEntity == null) return emptyList()

        val userId = userEntity.id
        val userResponse = apiService.getProfiles(userId)

        // The client-DMS call runs whatever the profile response is. Its failure only means save
        // receives null and adds no client DMS rows.
        val clientDmsResponse = apiService.getClientsDms(userEntity.clientId)

        val clientDmses = if (clientDmsResponse.isSuccessful) clientDmsResponse.body() else null

        // A successful response with a null body is only logged here. It then falls into the else
        // branch below and yields null.
        if (userResponse.isSuccessful && userResponse.body() == null) {
            FirebaseCrashlytics.getInstance()
                .log("EMPTY PROFILES RETURNED FROM SERVER WITH STATUS CODE 200!")
        }

        return if (userResponse.isSuccessful && userResponse.body() != null) {
            save(userEntity, userResponse.body(), clientDmses)
        } else {
            // The error body text is preferred; the HTTP status message is used when there is no
            // error body.
            val message =
                if (userResponse.errorBody() != null) userResponse.errorBody()!!
                    .string() else userResponse.message()
            Logger.logInfo(
                TAG, """
     ${userResponse.message()}
     $message
     """.trimIndent()
            )
            FirebaseCrashlytics.getInstance().log(
                """
    ${userResponse.message()}
    $message
    """.trimIndent()
            )
            null
        }
    }

    @Synchronized
    fun buildPresetEntities(userId: String?, profileId: String?, presets: List<Preset>): List<CameraPresetEntity> {
        val presetEntities = ArrayList<CameraPresetEntity>()

        for (preset in presets) {
            // userId!! throws when userId is null, but only if there is at least one preset.
            val cameraPresetEntity = CameraPresetEntity(userId!!, profileId, preset)

            if (cameraPresetEntity.targets != null) {
                for (target in cameraPresetEntity.targets!!) {

                    // Each target resolves its own folder from its presetId, so targets with
                    // different presetIds land in separate directories.
                    val presetDir = File(ServiceLocator.getInstance().presetsDir, target.presetId)
                    //Calcolo il percorso del file targetPath
                    val targetPath = target.targetPath
                    if (targetPath != null) {
                        // The extension starts at the first dot, so "photo.large.jpg" becomes
                        // ".large.jpg". A path without a dot leaves localTargetPath unset, and the
                        // image download then skips it.
                        val dotIndex = targetPath.indexOf(".")
                        if (dotIndex > -1) {
                            val extension = targetPath.substring(dotIndex)
                            // Example: presetDir /p/42, targetFileId 7 and path "a.png" give
                            // "/p/42/target/7.png".
                            target.localTargetPath = String.format(
                                "%s/target/%s%s",
                                presetDir.absolutePath,
                                target.targetFileId,
                                extension
                            )
                        }
                    }

                    //Calcolo il percorso del file tutorialPath
                    val tutorialPath = target.tutorialPath
                    if (tutorialPath != null) {
                        val dotIndex = tutorialPath.indexOf(".")
                        if (dotIndex > -1) {
                            val extension = tutorialPath.substring(dotIndex)
                            // Uses the same first-dot rule as targets, but under the tutorial
                            // subfolder with tutorialFileId as the name.
                            target.localTutorialPath = String.format(
                                "%s/tutorial/%s%s",
                                presetDir.absolutePath,
                                target.tutorialFileId,
                                extension
                            )
                        }
                    }

                    //Calcolo il percorso del file static
                    if (target.isUseStaticFile) {
                        // A static path is only computed when the target uses a static file, which
                        // matches the check in downloadPresetImageResources.
                        val staticFilePath = target.staticFilePath
                        if (staticFilePath != null) {
                            val dotIndex = staticFilePath.indexOf(".")
                            if (dotIndex > -1) {
                                val extension = staticFilePath.substring(dotIndex)
                                target.staticFileLocalPath = String.format(
                                    "%s/static/%s%s",
                                    presetDir.absolutePath,
                                    target.staticFileId,
                                    extension
                                )
                            }
                        }
                    }

                    //Calcolo i percorsi dei vari video
                    for (videoTutorial in target.videoTutorials) {
                        // ".mp4" is the fallback when remoteUrl is null or its last path segment has
                        // no dot. The result is presetDir/video_tutorial/<tutorialId><extension>.
                        var extension = ".mp4"
                        val remoteUrl = videoTutorial.remoteUrl
                        // The query string is removed before the last path segment is taken, and
                        // the last dot is used. So ".../clip.final.mov?sig=1" gives
                        // "clip.final.mov" and the extension ".mov".
                        val remoteFileName = remoteUrl?.substringBefore("?")?.substringAfterLast("/")
                        if (remoteFileName != null && remoteFileName.lastIndexOf(".") > -1) {
                            extension = remoteFileName.substring(remoteFileName.lastIndexOf("."))
                        }
                        val prefix = "video_tutorial"
                        videoTutorial.localUrl = presetDir.absolutePath + File.separator + prefix + File.separator + videoTutorial.tutorialId + extension
                    }
                }
            }

            presetEntities.add(cameraPresetEntity)
        }

        return presetEntities
    }

    /**
     * Each row from targetsWithImageResources may need up to three downloads: target, tutorial and
     * static file. All three share one try block, so an exception on the target skips the tutorial
     * and static files for that row.
     */
    suspend fun downloadPresetImageResources() {
        val cameraPresets = profileDao.targetsWithImageResources()
        for (preset in cameraPresets.orEmpty()) {

            //Controllo se devo fermare il download
            if (SyncAppDataWorker.cancelRequested) return

            try {
                val targetRemoteUrl = preset.targetPath
                var finalTargetFile: File? = null

                if (!targetRemoteUrl.isNullOrEmpty()) {
                    val localTarget = preset.localTargetPath
                    finalTargetFile = if (localTarget != null) File(localTarget) else null
                    // The existence check means files already on disk are never downloaded again.
                    // A null local path skips the download entirely.
                    if (finalTargetFile != null && !finalTargetFile.exists()) {
                        val response = apiService.downloadImage(targetRemoteUrl)
                        // Unsuccessful responses are skipped without logging, and the row's other
                        // files are still tried.
                        if (response.isSuccessful) {
                            // use closes the response body once the file is written, even if
                            // writing throws.
                            response.body().use { responseContent ->
                                FileExtensions.writeResponseBodyToFile(
                                    responseContent,
                                    finalTargetFile
                                )
                                Logger.logDebug(
                                    TAG,
                                    "downloadImage() - target downloaded: " + finalTargetFile.absolutePath
                                )
                            }
                        }
                    }
                }

                val tutorialRemoteUrl = preset.tutorialPath
                var finalTutorialFile: File? = null

                if (!tutorialRemoteUrl.isNullOrEmpty()) {
                    val localTutorial = preset.localTutorialPath
                    finalTutorialFile = if (localTutorial != null) File(localTutorial) else null
                    if (finalTutorialFile != null && !finalTutorialFile.exists()) {
                        val response = apiService.downloadImage(tutorialRemoteUrl)
                        if (response.isSuccessful) {
                            response.body().use { responseContent ->
                                FileExtensions.writeResponseBodyToFile(
                                    responseContent,
                                    finalTutorialFile
                                )
                                Logger.logDebug(
                                    TAG,
                                    "downloadImage() - tutorial downloaded: " + finalTutorialFile.absolutePath
                                )
                            }
                        }
                    }
                }

                if (preset.isUseStaticFile) {
                    val staticRemoteUrl = preset.staticFilePath
                    var finalStaticFile: File? = null

                    if (!staticRemoteUrl.isNullOrEmpty()) {
                        val staticPath = preset.staticFileLocalPath
                        finalStaticFile = if (staticPath != null) File(staticPath) else null
                        if (finalStaticFile != null && !finalStaticFile.exists()) {
                            val response = apiService.downloadImage(staticRemoteUrl)
                            if (response.isSuccessful) {
                                response.body().use { responseContent ->
                                    FileExtensions.writeResponseBodyToFile(
                                        responseContent,
                                        finalStaticFile
                                    )
                                    Logger.logDebug(
                                        TAG,
                                        "downloadImage() - staticFile downloaded: " + finalStaticFile.absolutePath
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Coroutine cancellation is rethrown so the caller's cancellation still
                // propagates. Every other exception is logged and the loop continues with the next
                // row.
                if (ex is CancellationException) throw ex
                Logger.logDebug(TAG, "downloadImage() - error: " + ex.message)
            }

        }
    }

    /**
     * Works like the image download, but takes a remote URL and local path from each video
     * tutorial and downloads through FileExtensions.downloadMedia instead of apiService.
     */
    suspend fun downloadPresetVideoResources() {
        val videos = profileDao.getVideoTutorialsWithResources()

        for (model in videos.orEmpty()) {
            //Controllo se devo fermare il download
            if (SyncAppDataWorker.cancelRequested) return

            try {
                val videoPath = model.localUrl
                // A null localUrl, for example a tutorial saved without a computed path, leaves
                // the file null so nothing is downloaded.
                val finalVideoFile = if (videoPath != null) File(videoPath) else null
                val remoteUrl = model.remoteUrl
                if (!remoteUrl.isNullOrEmpty()) {
                    if (finalVideoFile != null && !finalVideoFile.exists()) {
                        // Only runs when the remote URL is non-empty and the local file does not
                        // exist yet.
                        FileExtensions.downloadMedia(remoteUrl, finalVideoFile)
                        Logger.logDebug(
                            TAG,
                            "downloadVideo() - video downloaded: " + finalVideoFile.absolutePath
                        )
                    }
                }
            } catch (ex: Exception) {
                // Any failure is logged per video, and the loop moves on to the next one.
                Logger.logDebug(TAG, "downloadVideo() - error: " + ex.message)
            }

        }
    }
}
