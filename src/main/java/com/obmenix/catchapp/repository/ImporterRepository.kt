/*
 * Moves importer data between the REST API and the local DAO. Lists of available and connected
 * importers are fetched from the server, stored through ImporterDao, and exposed as LiveData of
 * Result in loading, success or error states. The connect, disconnect, update and image-import
 * calls contact the API first, and they touch the DAO or VehiclesRepository only after a
 * successful response. When a profile id equals "DEFAULT_PROFILE_ID", the server receives null in
 * its place, while local rows keep the original id.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.dao.ImporterDao
import com.obmenix.catchapp.db.entity.importer.AvailableImporterEntity
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity
import com.obmenix.catchapp.db.relation.ImporterWithFields
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.importer.Importer
import com.obmenix.catchapp.network.model.importer.ImporterConnectParams
import com.obmenix.catchapp.network.model.importer.UserImporter
import com.obmenix.catchapp.network.rest.ApiService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

class ImporterRepository(
    private val vehiclesRepository: VehiclesRepository,
    private val apiService: ApiService,
    private val importerDao: ImporterDao
) {
    private val TAG = ImporterRepository::class.java.simpleName

    /**
     * Each UserImporter becomes a ConnectedImporterEntity, and the whole list goes to the DAO
     * under profileId. A null list still produces a DAO call with an empty list. Exceptions are
     * logged and sent to Crashlytics, not rethrown, so a failed save leaves callers reading
     * whatever the DAO already holds.
     */
    private suspend fun saveConnectedImporters(profileId : String, importers: List<UserImporter>?) {
        try {
            val entities: MutableList<ConnectedImporterEntity> = ArrayList()
            importers?.let { for(importer in it){
                entities.add(ConnectedImporterEntity(importer))
            } }
            importerDao.saveConnectedImporters(profileId, entities)
        } catch (e: Exception) {
            Logger.logInfo(TAG, e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * This works the same way as saveConnectedImporters but for the available-importer catalogue,
     * which is not tied to a profile. Failures are also swallowed after logging.
     */
    private suspend fun saveImporters(importers: List<Importer>?) {
        try {
            val entities: MutableList<AvailableImporterEntity> = ArrayList()
            importers?.let { for(importer in it){
                entities.add(AvailableImporterEntity(importer))
            } }
            importerDao.saveImporters(entities)
        } catch (e: Exception) {
            Logger.logInfo(TAG, e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A successful call returns the response body. HTTP 400 maps to ERROR_INVALID_CREDENTIALS, and
     * any other failed status returns its code and message. Only IOException is caught, so other
     * exceptions reach the caller.
     */
    suspend fun connectImporter(
        userId: String?,
        profileId: String?,
        importerId: String,
        credentials: Map<String, Any?>
    ) : Result<*> {
        var id: String? = profileId
        // The default profile is not sent to the server as a profile id
        if ("DEFAULT_PROFILE_ID" == profileId) {
            id = null
        }
        val connectParams = ImporterConnectParams()
        connectParams.credentials = credentials as Map<String, String>
        connectParams.importerId = importerId
        return try {
            val response = apiService.connectImporter(userId!!, connectParams, id)
            if (response.isSuccessful) {
                Result.success(response.body())
            } else {
                if(response.code() == 400){
                    Result.errorWithCode(StatusCode.ERROR_INVALID_CREDENTIALS)
                }else{
                    Result.error(response.code(), response.message())
                }

            }
        }catch (e: IOException){
            e.printStackTrace()
            Result.errorMessage<Any>(e.message)
        }
    }

    /**
     * The request is made outside any try, so network exceptions propagate. Only the HTTP status
     * matters, so the body is closed unread.
     */
    suspend fun disconnectImporter(importer: ConnectedImporterEntity) : Boolean {
        var id: String? = importer.profileId
        if ("DEFAULT_PROFILE_ID".equals(importer.profileId, true)) {
            id = null
        }
        val response = apiService.disconnectImporter(importer.userId, importer.importerId, id)
        response.body()?.close()
        val isSuccessful: Boolean = response.isSuccessful
        if (isSuccessful) {
            // The local row is deleted with the stored profileId, not the nulled id sent to the
            // server, so it matches the key the row was saved under.
            importerDao.deleteConnectedImporter(importer.userId, importer.importerId, importer.profileId)
        }
        return isSuccessful
    }


    /**
     * When refresh is false, one cached read is emitted as success, and nothing is emitted if the
     * DAO returns null. When refresh is true, loading carries the cached rows, then the catalogue
     * is refetched and saved.
     */
    fun getAllImporters(profileId: String, refresh : Boolean) : LiveData<Result<List<ImporterWithFields>>> = liveData{
        val data = importerDao.getImporters(profileId)
        if (!refresh) {
            importerDao.getImporters(profileId)?.let { emit(Result.success(it)) }
        } else {
            emit(Result.loading(data))
            try {
                val response = apiService.allImporters()
                if(response.isSuccessful) {
                    response.body()?.let { saveImporters(it) }
                }
                // The rows are re-read even when the HTTP response failed, so a non-2xx reply
                // still ends in success with the old cached data.
                val newData = importerDao.getImporters(profileId)
                newData?.let { emit(Result.success(it)) }
            } catch (t: Throwable) {
                Logger.logInfo("NetworkBoundResource", t.toString())
                // The error keeps the snapshot read before the request, so the UI can still show
                // cached rows.
                emit(Result.error(data, t.toString()))
            }
        }
    }

    fun getAvailableImporter(importerId: String) = importerDao.getAvailableImporter(importerId)

    suspend fun getConnectedImporter(userId: String?, importerId: String?) = importerDao.getConnectedImporter(userId, importerId)

    /**
     * Cached rows are emitted as loading, then the server list replaces the local rows for this
     * profile.
     */
    fun getConnectedImporters(userId: String?, profileId: String) : LiveData<Result<List<ConnectedImporterEntity>>> = liveData {
        val data = importerDao.getConnectedImporters(profileId)
        emit(Result.loading(data))
        try {
            var id: String? = profileId
            if ("DEFAULT_PROFILE_ID".equals(id, true)) {
                id = null
            }
            val response = apiService.getUserImporters(userId!!, id)
            if(response.isSuccessful) {
                response.body()?.let { saveConnectedImporters(profileId, it) }
            }
            // Stays on the stored rows, so importers connected or disconnected later show at once.
            emitSource(importerDao.getConnectedImportersLiveData(profileId).map { Result.success(it) })
        } catch (t: Throwable) {
            Logger.logInfo("NetworkBoundResource", t.toString())
            // On a throw, no live source is attached, so later DAO changes do not reach this
            // LiveData.
            emit(Result.error(data, t.toString()))
        }
    }

    suspend fun getImporter(importerId: String) = importerDao.getImporter(importerId)




    /**
     * Null arguments fail the !! checks before any request is sent. The vehicle is marked
     * "pending" only after the server accepts the import.
     */
    suspend fun importVehicleImages(userId: String?, importerId: String?, selectedVehicleId: String?): Result<*> {
        val response = apiService.importVehicleImages(userId!!, importerId!!, selectedVehicleId!!)
        if (response.isSuccessful) {
            vehiclesRepository.updateImportStatus(selectedVehicleId, "pending")
            return Result.success(response.body())
        } else {
            return Result.error<Any>(response.code(), response.message())
        }
    }

    suspend fun insertImporter(data: ConnectedImporterEntity?) {
        data?.let { importerDao.insertImporter(it) }
    }


    /**
     * Only the autoImport flag is sent. The server's returned importer replaces the local row, and
     * a successful response with a null body is still returned as an error with that response's
     * code.
     */
    suspend fun updateImporter(importer: ConnectedImporterEntity): Result<*> {
        var id: String? = importer.profileId
        if ("DEFAULT_PROFILE_ID".equals(importer.profileId, true)) {
            id = null
        }
        val updateParams = HashMap<String, Any>()
        updateParams["autoImport"] = importer.isAutoImport
        val response = apiService.updateImporter(importer.userId, importer.importerId, updateParams, id)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return Result.error<Any>(response.code(), response.message())
        }
        val entityUpdated = ConnectedImporterEntity(body)
        importerDao.insertImporter(entityUpdated)
        return Result.success(entityUpdated)
    }
}
