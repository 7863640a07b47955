/*
 * Runs a one-time background sync of a signed-in user's data as a WorkManager coroutine worker. It
 * fetches the user, device subscription, in-app messages, profiles, features, backgrounds, logos,
 * DMS entries, collages and license plates in a fixed order, then preset media, checking before
 * each step whether the work was stopped. Progress goes out two ways: as WorkManager progress data
 * and as an app-only broadcast carrying a work-type string. The companion's enqueue schedules the
 * sync as unique network-bound work, and cancel cancels it; a companion-level error type lets
 * loadUserData change what a failed run reports.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.exception.ResponseException
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.FileInfo
import com.obmenix.catchapp.network.model.Session
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.repository.InappRepository
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.ui.flavor.FlavorSetup
import com.obmenix.catchapp.util.FileExtensions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SyncAppDataWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * Read from the input data under USER_ID; loadUserData returns early when it is null, while
     * the background, logo and collage loaders assert it is non-null.
     */
    private val userId: String?
    private val apiService: ApiService
    private val userRepository: UserRepository
    private val inappRepository: InappRepository
    private val flavorSetup: FlavorSetup?

    init {
        // Initialised with the context before any ServiceLocator.instance lookups below.
        ServiceLocator.init(context)
        this.apiService = ServiceLocator.instance.apiService
        this.userRepository = ServiceLocator.instance.userRepository
        this.inappRepository = ServiceLocator.instance.inappRepository
        this.userId = workerParams.inputData.getString(USER_ID)
        this.flavorSetup = ServiceLocator.instance.flavorSetupFactory.getFlavorSetup()
    }

    /**
     * Steps run sequentially on the IO dispatcher. The first non-cancellation exception skips all
     * remaining steps and reports lastErrorType. Apart from rethrown cancellation, the result is
     * success even after a failure, so WorkManager does not retry the run.
     */
    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            Logger.logDebug(TAG, "doWork() - started")

            // Reset cancel flag and error type at start
            cancelRequested = false
            // lastErrorType lives in the companion and survives between runs, so without this
            // reset an earlier UNAUTHORIZED_ERROR would be reported for an unrelated later
            // failure.
            lastErrorType = ERROR

            sendProgress(WORK_STARTED, 0, 100)

            val taskStartTime = SystemClock.elapsedRealtime()

            try {
                if (!isStopped) loadUserData()
                if (!isStopped) subscribeDevice()
                if (!isStopped) loadInappMessages()
                if (!isStopped) loadProfiles()
                if (!isStopped) loadFeatures()
                if (!isStopped) loadBackgrounds()
                if (!isStopped) loadLogoFiles()
                if (!isStopped) loadAvailableDms()
                if (!isStopped) loadCollages()
                if (!isStopped) loadLicensePlates()

                // Sent whenever no exception was thrown, even if the work was stopped part-way
                // through the steps above.
                sendProgress(SYNC_FINISHED, 90, 100)

                if (!isStopped) {
                    ServiceLocator.instance.profilesRepository.downloadPresetImageResources()
                    ServiceLocator.instance.profilesRepository.downloadPresetVideoResources()

                    sendProgress(TARGET_IMAGES_DOWNLOADED, 100, 100)
                }

                // These follow-up workers are enqueued whether or not the work was stopped; only
                // an exception skips them.
                FileRemoveWorker.enqueue(applicationContext)
                ProcessedImagesDownloadWorker.enqueue(applicationContext)

                Logger.logDebug(TAG, "doWork() - finished")

            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being recorded and
                // broadcast as a sync error.
                throw e
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)

                sendProgress(lastErrorType, 0, 0)
                Logger.logInfo(TAG, "doWork() - error: ${e.message}")
            }

            try {
                val elapsedTime = SystemClock.elapsedRealtime() - taskStartTime
                // Makes the run last at least three seconds. For example, if elapsed is 1200 ms,
                // it sleeps 1800 ms; if elapsed is 5000 ms, it sleeps only 50 ms. The sleep blocks
                // the IO thread rather than suspending.
                val delta = if (elapsedTime < 3000) 3000 - elapsedTime else 50
                TimeUnit.MILLISECONDS.sleep(delta)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)

                sendProgress(lastErrorType, 0, 0)
            }

            return@withContext Result.success()
        }
    }

    private suspend fun loadInappMessages() {
        inappRepository.fetchAndSaveInappMessages(false, "active")
    }

    private suspend fun loadBackgrounds() {
        val userId = this.userId!!

        val res = apiService.getUserBackgrounds(userId)

        // An unsuccessful response or empty body is ignored without throwing, so the sync
        // continues.
        if (res.isSuccessful) {
            res.body()?.let {
                ServiceLocator.instance.userRepository.saveBackgrounds(userId, it)
            }
        }
    }

    private suspend fun loadAvailableDms() {
        val res = apiService.availableDms()

        if (res.isSuccessful) {
            res.body()?.let {
                ServiceLocator.instance.dmsRepository.insertAvailableDms(it)
            }
        }
    }

    private suspend fun loadCollages() {
        val userId = this.userId!!
        ServiceLocator.instance.collageRepository.loadAvailableCollages(userId)
    }

    /**
     * Unlike most steps, a profile failure is logged and recorded with the user's email attached,
     * then swallowed so the remaining steps still run.
     */
    private suspend fun loadProfiles() {
        try {
            ServiceLocator.instance.profilesRepository.fetchProfiles()
        } catch (e: Exception) {
            Logger.logInfo(TAG, "${e.message}")
            val user = userRepository.getUserBlocking()
            user?.let { FirebaseCrashlytics.getInstance().setUserId(it.email ?: "") }
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private suspend fun subscribeDevice() {
        userRepository.subscribeDevice()
    }

    @Throws(ResponseException::class)
    private suspend fun loadUserData() {
        try {
            val userId = this.userId ?: return

            val user = ServiceLocator.instance.userRepository.fetchUser(userId)

            // The logo is synced only when fetchUser returns a user.
            user?.let { syncCustomAppLogo(it.logo) }

        } catch (e: ResponseException) {
            // Only a 401 with this specific error code aborts the whole sync, and it changes the
            // reported error type first. Any other ResponseException or exception is logged or
            // dropped and the next step runs.
            if (e.responseError.code == 401 && e.responseError.errorCode == 4010001) {
                lastErrorType = UNAUTHORIZED_ERROR // Seteamos el error dinámico
                throw e
            }
        } catch (e: Exception) {
            Logger.logInfo("loadUserData() - error:", e.message)
        }
    }

    private suspend fun loadFeatures() {
        ServiceLocator.instance.vehicleFeaturesRepository.syncProcessingFeatures()
    }

    private suspend fun loadLicensePlates() {
        ServiceLocator.instance.licensePlateRepository.loadLicensePlates()
    }

    private suspend fun loadLogoFiles() {
        val userId = this.userId!!

        val logosResponse = apiService.getUserFiles(userId, "logo")
        // Returns without saving when the response failed or had no body.
        val companyLogos =
            if (logosResponse.isSuccessful && logosResponse.body() != null) logosResponse.body() else return
        ServiceLocator.instance.userRepository.saveLogoFiles(userId, companyLogos!!)
    }

    /**
     * The saved path and id in shared preferences mirror the server logo. A null logo deletes the
     * stored file and clears both keys. A logo whose id matches the saved id is skipped; for
     * example, saved "a1" and server "a1" means no download. A new id is downloaded into filesDir
     * as "app-logo" plus its extension.
     */
    private suspend fun syncCustomAppLogo(logo: FileInfo?) {
        if (flavorSetup!!.isLogoEnabled) {
            val sharedPrefs = ServiceLocator.instance.sharedPreferences
            val savedLogoPath = sharedPrefs.getString("logo", null)
            val savedLogoId = sharedPrefs.getString("logoId", null)

            if (logo == null) {
                if (savedLogoPath != null) {
                    val file = File(savedLogoPath)
                    if (file.exists()) {
                        file.delete()
                    }
                }
                sharedPrefs.edit().remove("logo").remove("logoId").apply()
                return
            }

            val logoId = logo.id
            // A missing path becomes an empty string, which makes the check below return without
            // touching the saved logo.
            val logoPath = logo.path?.toString()?.trim() ?: ""

            if (logoPath.isEmpty() || logoId == null) return
            if (logoId == savedLogoId) return

            try {
                val logoResponse = apiService.downloadImage(logoPath)
                if (logoResponse.isSuccessful) {
                    val extension = with(FileExtensions) { logoPath.getExtension() }
                    val logoFile = File(applicationContext.filesDir, "app-logo$extension")
                    val savedLogo = FileExtensions.writeResponseBodyToFile(
                        logoResponse.body(), logoFile
                    )

                    // Preferences change only after a successful download. An IOException leaves
                    // the previous logo path and id in place.
                    sharedPrefs.edit().putString("logo", savedLogo).putString("logoId", logoId).apply()
                }
            } catch (e: IOException) {
                Logger.logInfo(TAG, e.message)
            }
        }
    }

    /**
     * Publishes the same work type through WorkManager progress, which also carries the progress
     * and total counts, and through a broadcast on SYNC_FILTER, which carries only the work type.
     */
    private fun sendProgress(workType: String, progress: Int, workSize: Int) {
        val progressData = Data.Builder()
            .putString("work", workType)
            .putInt("progress", progress)
            .putInt("total", workSize).build()

        setProgressAsync(progressData)

        val intent = Intent(SYNC_FILTER)
        intent.putExtra("workType", workType)
        // Se restringe el broadcast solo a la app propia
        intent.setPackage(applicationContext.packageName)
        applicationContext.sendBroadcast(intent)
    }

    companion object {
        /**
         * The same key is written by enqueue and read in init.
         */
        private const val USER_ID = "userId"

        @JvmField
        var cancelRequested: Boolean = false

        @JvmField
        val TAG: String = SyncAppDataWorker::class.java.name
        const val WORK_STARTED: String = "WORK_STARTED"
        /**
         * Action of the progress broadcast sent by sendProgress; receivers read the "workType"
         * extra.
         */
        const val SYNC_FILTER: String = "com.obmenix.login.receiver"
        const val UNAUTHORIZED_ERROR: String = "UNAUTHORIZED_ERROR"
        const val SYNC_WORK: String = "SYNC_APP_DATA"

        const val ERROR: String = "ERROR"
        const val SYNC_FINISHED: String = "SYNC_FINISHED"
        const val TARGET_IMAGES_DOWNLOADED: String = "TARGET_IMAGES_DOWNLOADED"

        // Error type broadcast when the sync fails; shared by all worker instances
        private var lastErrorType: String = ERROR

        /**
         * REPLACE cancels any pending or running sync under SYNC_WORK and schedules this one. On
         * Android S and above, the request is expedited and falls back to regular work when the
         * expedited quota is exhausted. The request is returned so callers can observe it by id.
         */
        fun enqueue(workManager: WorkManager, session: Session): WorkRequest {
            val workData = Data.Builder().putString(USER_ID, session.id).build()

            val workConstraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val builder = OneTimeWorkRequest.Builder(SyncAppDataWorker::class.java)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }
            val syncWorkRequest =
                builder.setConstraints(workConstraints).addTag(TAG).setInputData(workData)
                    .build()

            workManager.enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.REPLACE, syncWorkRequest)

            return syncWorkRequest
        }

        /**
         * Sets the shared flag before requesting cancellation of the unique work. It uses the
         * ServiceLocator context, so the locator must already be initialised.
         */
        fun cancel(): Operation {
            val workManager = WorkManager.getInstance(ServiceLocator.instance.context)
            cancelRequested = true
            return workManager.cancelUniqueWork(SYNC_WORK)
        }
    }
}
