/*
 * Keeps the signed-in user, saved accounts, background previews and logo files in the local
 * CatchPhotoDatabase, and refreshes them from ApiService. Simple getters read straight from the
 * DAOs. fetchUser, getUserBackgrounds and getUserFiles call the API, write results through
 * saveUser, saveBackgrounds or saveLogoFiles, and then read the database again. Each save records
 * a last-synced time in SharedPreferences, and the two LiveData loaders compare that time with a
 * TTL to decide whether to go to the network. logout and subscribeDevice tie the Firebase
 * messaging token to the backend device registration.
 */
package com.obmenix.catchapp.repository

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.work.await
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.entity.AccountEntity
import com.obmenix.catchapp.db.entity.BackgroundFileEntity
import com.obmenix.catchapp.db.entity.LogoEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.exception.ResponseException
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.SessionManager
import com.obmenix.catchapp.network.model.Background
import com.obmenix.catchapp.network.model.FileModel
import com.obmenix.catchapp.network.model.device.Device
import com.obmenix.catchapp.network.model.error.ResponseError
import com.obmenix.catchapp.network.model.user.User
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.util.AppExecutors
import com.obmenix.catchapp.util.ChatUtil
import com.obmenix.catchapp.util.FileExtensions
import com.obmenix.catchapp.worker.SyncAppDataWorker
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class UserRepository(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val sessionManager: SessionManager
) {
    fun getUserLiveData(): LiveData<UserEntity?> {
        return database.userDao().getUser()
    }

    suspend fun getUserAndSettings(profileId: String?) =
        database.userSettingsDao().getUserAndSettings(profileId)

    suspend fun getLogo(): List<LogoEntity>? {
        return database.logoDao().get()
    }


    fun getUserAndSettingsLiveData(profileId: String) =
        database.userSettingsDao().getUserAndSettingsLiveData(profileId)

    private val TAG = UserRepository::class.java.name
    private val database: CatchPhotoDatabase = ServiceLocator.getInstance().getDatabase()
    private val preferences: SharedPreferences = ServiceLocator.getInstance().getSharedPreferences()

    /**
     * Cache lifetimes in milliseconds: 60,000 for the logo and user data, 3,600,000 for
     * backgrounds.
     */
    private val logoCacheTtl = TimeUnit.MINUTES.toMillis(1)
    private val backgroundsCacheTtl = TimeUnit.HOURS.toMillis(1)
    private val userCacheTtl = TimeUnit.MINUTES.toMillis(1)

    /**
     * Downloaded images are kept on disk here, named by file or background id, so later syncs can
     * reuse them.
     */
    private val backgroundsDir = File(ServiceLocator.getInstance().getExternalFilesDirectory(), "backgrounds")
    private val logoDir = File(ServiceLocator.getInstance().getExternalFilesDirectory(), "logo")

    /**
     * These keys hold the epoch-millisecond time of the last successful save. They are read with a
     * default of 0, so data that was never synced is always treated as stale.
     */
    private val lastSyncedLogoTimeKey = "last_synced_logo_time"
    private val lastSyncedBackgroundsTimeKey = "last_synced_backgrounds_time"
    private val lastSyncedUserTimeKey = "last_synced_user_time"

    private val gson = GsonBuilder().create()


    suspend fun getUserBlocking(): UserEntity? {
        return database.userDao().userBlocking()
    }

    /**
     * Builds an account row from the stored user; a null name or email is saved as an empty
     * string.
     */
    private fun insertAccount(user: UserEntity, pass: String) {
        val account = AccountEntity().also {
            it.id = user.id
            it.name = user.name ?: ""
            it.email = user.email ?: ""
            it.password = pass
            it.profileImageUrl = user.profilePictureUrl
        }

        database.accountsDao().insert(account)
    }

    suspend fun saveUser(user: User?, action: String?) {
        Logger.logDebug(TAG, "saveUser()")
        try {
            // Any failure here is logged and reported to Crashlytics but not rethrown, so callers
            // such as fetchUser continue as if the save succeeded.
            val userEntity = UserEntity(user)
            database.userDao().insertUser(userEntity)
            preferences.edit().putLong(lastSyncedUserTimeKey, System.currentTimeMillis()).apply()

            // An account row is written only when a session exists and reports a supported user
            // type. Its password is taken from that session.
            sessionManager.get("https://api.backend.example/")?.takeIf { session ->
                session.isSupportedUserType() }?.let {
                insertAccount(userEntity, sessionManager.get("https://api.backend.example/").password)
            }
        } catch (e: Exception) {
            Logger.logInfo(TAG, "setUser()" + e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    // Returns the local path of the image, downloading it only when it is not stored yet
    private suspend fun downloadImage(pathUrl: String, directory: File, fileName: String): String? {
        return try {
            // The extension runs from the last dot onward, so "…/a/b.png" saved under id "7"
            // becomes "7.png". A URL with no dot makes substring throw, and the catch below
            // returns null.
            val extension = pathUrl.substring(pathUrl.lastIndexOf("."))
            val localFile = File(directory, "$fileName$extension")
            // An existing file is reused without a request, so a changed image under the same id
            // is not downloaded again.
            if (localFile.exists()) {
                return localFile.absolutePath
            }
            val response = apiService.downloadImage(pathUrl)
            if (response.isSuccessful) {
                // The value from writeResponseBodyToFile is returned as the local path; an empty
                // body gives null.
                return response.body()?.let { FileExtensions.writeResponseBodyToFile(it, localFile) }
            }
            null
        } catch (e: Exception) {
            // On any failure the entity is still stored, but with a null local path.
            null
        }
    }


    /**
     * The steps run in order: device unregistration, sync worker cancellation, session removal,
     * preference wipe, user logout and chat logout. If one throws, the rest are skipped and the
     * result is error code 1 with the exception message.
     */
    suspend fun logout(): Result<Int> {
        Logger.logDebug(TAG, "logout()")
        try {
            val token = Tasks.await(FirebaseMessaging.getInstance().token)
            apiService.deleteDevice(token!!)

            // Waits until the cancellation is applied, so a sync run does not start while local
            // data is being cleared.
            SyncAppDataWorker.cancel().result.await()

            sessionManager.delete("https://api.backend.example/")
            // This also wipes the last-synced timestamps, so the next background and logo loads go
            // to the network.
            ServiceLocator.getInstance().getSharedPreferences()
                .edit().clear().apply()
            database.userDao().logoutUser()
            ChatUtil.logout()

            return Result.success(0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.logInfo(TAG, e.message)
            return Result.errorWithCodeMessage(1, e.message)
        }
    }

    /**
     * Returns true only when the backend accepts the token. A successful token is remembered under
     * "subscribedToken". Errors are logged and reported, never thrown.
     */
    suspend fun subscribeDevice(): Boolean {
        var subscribeSuccess = false

        try {
            Tasks.await(FirebaseMessaging.getInstance().token).let {
                val model = Device(it)
                Logger.logDebug(TAG, "FIREBASE TOKEN received")
                apiService.subscribeDevice(model).let { response ->
                    if (response.isSuccessful) {
                        subscribeSuccess = true
                        preferences.edit().putString("subscribedToken", it).apply()
                        Logger.logDebug(TAG, "subscribeDevice() - subscribe response: ${response.body()?.toString() ?: ""}")
                    } else {
                        Logger.logInfo(TAG, "${response.errorBody()}")
                        FirebaseCrashlytics.getInstance()
                            .recordException(Throwable(response.message()))
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logInfo(TAG, "doWork() - error: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return subscribeSuccess
    }

    @Throws(ResponseException::class, IOException::class)
    suspend fun fetchUser(userId: String?): User? {
        // A null userId fails with NullPointerException before any request is sent.
        val result: Response<User> = apiService.getUser(userId!!)

        // A successful body is saved locally before it is returned. An error body is parsed into
        // ResponseError and thrown. Any other outcome returns null.
        if (result.isSuccessful && result.body() != null) {
            val user: User? = result.body()
            saveUser(user, null)
            return user
        } else if (result.errorBody() != null) {
            throw ResponseException(gson.fromJson(result.errorBody()!!.string(), ResponseError::class.java))
        }
        return null
    }

    suspend fun getUserSettings(userId: String?) =
        database.userSettingsDao().getUserSettings(userId!!)

    fun getUserSettingsLiveData(
        profileId: String,
        userId: String
    ) = database.userSettingsDao().getUserSettingsLiveData(profileId, userId)

    suspend fun saveBackgrounds(userId: String, backgrounds: List<Background>?) {
        try {
            // A null list returns early without touching the sync timestamp, so the cache stays
            // stale.
            if (backgrounds == null) return
            val files = mutableListOf<BackgroundFileEntity>()
            for (background in backgrounds) {
                for (file in background.backgroundFiles) {
                    val previewPathUrl = file.fileInfo?.path
                    // Only files whose parameter is "preview" and that have a path are kept, and
                    // their image is downloaded under the background id.
                    if (previewPathUrl != null && file.parameter == "preview" && file.fileInfo != null) {
                        val previewLocalPath = downloadImage(previewPathUrl, backgroundsDir, file.backgroundId)
                        files += BackgroundFileEntity(userId, background, file, previewLocalPath)

                    }
                }
            }
            // All rows are inserted in one call after the downloads. An exception anywhere skips
            // both the insert and the timestamp update.
            database.backgroundsDao().insert(files)
            preferences.edit().putLong(lastSyncedBackgroundsTimeKey, System.currentTimeMillis()).apply()
        } catch (e: Exception) {
            Logger.logInfo(TAG, "Can't save backgrounds response: ${e.message}")
        }
    }
    suspend fun saveLogoFiles(userId: String, logoFiles: List<FileModel>) {
        // An empty list returns without inserting or stamping, so the next getUserFiles call is
        // stale again.
        if (logoFiles.isEmpty()) return
        val files = mutableListOf<LogoEntity>()
        // An entry built from userId alone is inserted ahead of the per-file entries.
        files+= LogoEntity(userId)
        for (logoFile in logoFiles) {
            val pathUrl = logoFile.fileInfo.path
            // Files with no path are skipped entirely rather than stored without an image.
            pathUrl?.let {
                val logoEntity = LogoEntity(userId, logoFile)
                logoEntity.localPath = downloadImage(it, logoDir, logoFile.fileId)
                files += logoEntity
            }
        }
        database.logoDao().insert(files)
        preferences.edit().putLong(lastSyncedLogoTimeKey, System.currentTimeMillis()).apply()
    }

    // Serves the stored backgrounds and refreshes them from the network when empty or stale
    fun getUserBackgrounds(userId: String?): LiveData<Result<List<BackgroundFileEntity>>> = liveData {
        val oldData = database.backgroundsDao().previewBackgrounds()
        // For example, if the last sync was at 1,000,000 ms, the data counts as stale from
        // 4,600,001 ms onward, because 1,000,000 plus 3,600,000 is less than the current time.
        val isStale = preferences.getLong(lastSyncedBackgroundsTimeKey, 0L) + backgroundsCacheTtl < System.currentTimeMillis()

        if (oldData.isNullOrEmpty() || isStale) {
            // Observers first receive the stored rows in a loading state, and then either a
            // success or an error.
            emit(Result.loadingWithData(oldData))
            try {
                // A null userId is turned into an empty successful response, so nothing is saved
                // and the stored rows are emitted as success.
                val response = userId?.let { apiService.getUserBackgrounds(it) } ?: Response.success(emptyList())
                if (response.isSuccessful) {
                    userId?.let { id -> response.body()?.let { saveBackgrounds(id, it) } }
                }

                // The result is read back from the database rather than taken from the response,
                // so it includes only what saveBackgrounds stored.
                val newData = database.backgroundsDao().previewBackgrounds()

                newData?.let { emit(Result.success(it)) }
            } catch (throwable: Throwable) {
                Logger.logInfo("NetworkBoundResource", "$throwable")
                // On failure, the rows read before the request are returned alongside the error
                // text.
                emit(Result.errorWithData(oldData, "$throwable"))
            }
        } else {
            // When the data is fresh, the stored rows are read again and emitted once as success,
            // with no loading state.
            database.backgroundsDao().previewBackgrounds()?.let { emit(Result.success(it)) }
        }
    }


    // Serves the stored logo files and refreshes them from the network when empty or stale
    fun getUserFiles(userId: String?, type: String): LiveData<Result<List<LogoEntity>>> = liveData {
        val oldData = database.logoDao().get(userId)
        // Uses the one-minute logo TTL with a single timestamp key, independent of userId and
        // type.
        val isStale = preferences.getLong(lastSyncedLogoTimeKey, 0L) + logoCacheTtl < System.currentTimeMillis()

        if (oldData.isNullOrEmpty() || isStale) {
            emit(Result.loadingWithData(oldData))
            try {
                // The type is passed straight to the API call. A null userId skips the request
                // just as in getUserBackgrounds.
                val response = userId?.let { apiService.getUserFiles(it, type) } ?: Response.success(emptyList())
                if (response.isSuccessful) {
                    userId?.let { id -> response.body()?.let { saveLogoFiles(id, it) } }
                }

                val newData = database.logoDao().get(userId)

                newData?.let { emit(Result.success(it)) }
            } catch (throwable: Throwable) {
                Logger.logInfo("NetworkBoundResource", "$throwable")
                emit(Result.errorWithData(oldData, "$throwable"))
            }
        } else {
            database.logoDao().get(userId)?.let { emit(Result.success(it)) }
        }
    }

    fun deleteAccount(account: AccountEntity) {
        // Rows are deleted by the account id converted to Long.
        database.accountsDao().delete(account.id.toLong())
    }

    fun getAccounts(): LiveData<List<AccountEntity>> {
        return database.accountsDao().getAccountsLiveData()
    }
}
