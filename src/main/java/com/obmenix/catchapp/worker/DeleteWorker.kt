/*
 * Runs deletions in the background through WorkManager. enqueueDelete builds a one-time request
 * that waits for a network connection and carries a vehicle id, an image id and the image delete
 * type. doWork reads the type and either deletes a set of the current user's vehicles or deletes
 * one image on the backend. Every exception in doWork turns into a retry.
 */
package com.obmenix.catchapp.worker

import android.content.Context
import android.os.Build

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters

import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.repository.VehiclesRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DeleteWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    private val TAG = DeleteWorker::class.java.name

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so ServiceLocator is
     * initialized before the getInstance calls below.
     */
    init {
        ServiceLocator.init(context)
    }

    private val vehiclesRepository: VehiclesRepository = ServiceLocator.getInstance().getVehiclesRepository()
    private val userRepository: UserRepository = ServiceLocator.getInstance().getUserRepository()

    private suspend fun deleteVehicles(userId:String, vehicleIdArray: Array<String>?) {
        // A null or empty id array ends the job without touching the repository, and doWork still
        // reports success.
        if(vehicleIdArray.isNullOrEmpty())
            return
        val list = vehiclesRepository.getVehiclesByIds(userId, vehicleIdArray)
        if(list.isEmpty())
            return
        // Keying by id collapses duplicate entries, so each vehicle is passed once.
        val mapItems = HashMap<String,VehicleEntity>()
        for(v in list)
            mapItems[v.id] = v
        vehiclesRepository.deleteVehicles(mapItems)
    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                try {
                    // A request without deleteType counts as a vehicle delete; any other value
                    // matches no branch and still returns success.
                    when(inputData.getInt("deleteType", DeleteType.TYPE_VEHICLES)){
                        DeleteType.TYPE_VEHICLES -> {
                            val vehicleIds = inputData.getStringArray("vehicleIds")
                            // If no user is stored, the !! throws, and the catch below turns that
                            // into a retry.
                            val userEntity = userRepository.getUserBlocking()!!
                            deleteVehicles(userEntity.id, vehicleIds)
                        }
                        DeleteType.TYPE_IMAGE -> {
                            val vehicleId = inputData.getString("vehicleId")
                            val imageId = inputData.getString("imageId")
                            // A missing imageId also throws and leads to a retry; each job deletes
                            // exactly one image.
                            vehiclesRepository.deleteVehicleImagesOnBackend(vehicleId, listOf(imageId!!))
                        }
                    }
                    Logger.logDebug(TAG, "doWork() - result.success()")
                    Result.success()
                } catch (e: Exception) {
                    Logger.logInfo(TAG, "doWork() - error: ${e.message}")
                    // Retry is returned after an error, so WorkManager runs the delete again later.
                    Result.retry()
                }
            }
        }
    }

    companion object {
        /**
         * Only image deletions are built here, because deleteType is fixed to TYPE_IMAGE and
         * vehicleIds is never set.
         */
        fun enqueueDelete(context: Context?, vehicleId: String?, imageId: String?) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data.Builder()
                .putString("vehicleId", vehicleId)
                .putString("imageId", imageId)
                .putInt("deleteType", DeleteType.TYPE_IMAGE)
                .build()

            val builder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(DeleteWorker::class.java)
                // for Android >= 12 run as non expedited when the quota is exceeded
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Below Android 12 the request is built as ordinary, non-expedited work.
                    builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }

            val doWorkRequest: WorkRequest =
                builder
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            // A null context throws here outside any try, so the caller gets the exception and
            // nothing is enqueued.
            WorkManager.getInstance(context!!).enqueue(doWorkRequest)
        }
    }
}
