/*
 * Keeps the user's DMS (dealership management system) connections in step between the REST
 * ApiService and the local DmsDao cache. Server replies are turned into Result values or raw HTTP
 * codes, and successful connects are written to the cache through insert. getAvailableDms emits
 * the cached list first and then a refreshed one through LiveData. Locally a missing profile is
 * stored as the placeholder "DEFAULT_PROFILE_ID", and each server call that takes a profile turns
 * that placeholder back into null.
 */
package com.obmenix.catchapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.dao.DmsDao
import com.obmenix.catchapp.db.entity.AvailableDmsEntity
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.relation.DmsAndFiles
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.dms.Dms
import com.obmenix.catchapp.network.model.dms.DmsConnectParams
import com.obmenix.catchapp.network.model.dms.DmsLocation
import com.obmenix.catchapp.network.model.dms.DmsRequestParams
import com.obmenix.catchapp.network.model.dms.UserDms
import com.obmenix.catchapp.network.model.vehicle.NewVehicleCount
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.util.AppExecutors
import com.obmenix.catchapp.util.StringUtils
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import java.util.Date

class DmsRepository(
        private val userRepository: UserRepository,
        private val apiService: ApiService,
        private val dmsDao: DmsDao,
        private val appExecutors: AppExecutors
) {
    /**
     * Tag used by the logging in getNewVehicleCount and syncDmsVehicles; getAvailableDms logs
     * under its own literal tag instead.
     */
    private val logTag = DmsRepository::class.java.name

    /**
     * Parses an equipment entry of the form "id:value" into the given map
     */
    private fun parseEquipment(result: MutableMap<String, String>, eq: String) {
        // dropLastWhile removes trailing empty pieces: "abc:" becomes ["abc"], so the value is
        // stored as ""; "a:b:c" keeps id "a" and value "b" and ignores "c"; an empty string leaves
        // no parts, so nothing is stored.
        val parts = eq.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val id = if (parts.isNotEmpty()) parts[0] else null
        val value = if (parts.size > 1) parts[1] else null
        if (id != null) {
            // A repeated id overwrites the earlier value, and a LinkedHashMap result keeps the
            // key's first position.
            result[id] = value ?: ""
        }
    }

    /**
     * Check if a vehicle exists in connected DMS on the server
     * @param userId
     * @param vin
     */
    suspend fun checkVehicleExistOnDms(userId: String?, vin: String?) =
            apiService.checkVehicleExistOnDms(userId!!, vin!!).let { response ->
                if (response.isSuccessful) response.body() else null
            }

    /**
     * @param dms New Dealership Management System for corresponding
     * @param dmsParams Connection parameters for the DMS
     * @param profileId A profile ID for syncing dms settings and equipments
     */
    fun connectDms(
        dms: AvailableDmsEntity,
        dmsParams: Map<String, String>?,
        profileId: String?
    ): Result<List<DmsEntity>> {
        // runBlocking blocks the calling thread until the network call and the DAO insert finish;
        // exceptions from either are not caught here and propagate to the caller.
        return runBlocking {
            val user = userRepository.getUserBlocking()
            val params = DmsConnectParams(dms.dmsId, dmsParams)
            // The placeholder profile is sent as null, compared case-insensitively; a null
            // profileId also stays null.
            val localProfileId = if ("DEFAULT_PROFILE_ID".equals(profileId, ignoreCase = true)) null else profileId
            val response = apiService.connectDms(user!!.id, params, localProfileId)
            if (response.isSuccessful && response.body() != null) {
                val newDms = response.body()!!
                // The server's own profileId is used for the insert, and deleteOld false keeps the
                // user's other cached DMS rows.
                Result.success(insert(user.id, newDms.profileId, listOf(newDms), false))
            } else {
                // Every unsuccessful or empty response, whatever its HTTP code, is reported as a
                // wrong username or password.
                Result.error(StatusCode.ERROR_DMS_SIGN_IN_WRONG_USERNAME_PASSWORD)
            }
        }
    }

    /**
     * Disconnect a given DMS and update database
     * @param dms
     */
    suspend fun disconnectDms(dms: DmsEntity): Boolean {
        val localProfileId = if ("DEFAULT_PROFILE_ID".equals(dms.profileId, ignoreCase = true)) null else dms.profileId
        val response = apiService.disconnectDms(dms.userId, dms.dmsId, localProfileId)
        // The body is closed only to release the response; its content is not used.
        response.body()?.close()
        val isSuccessful = response.isSuccessful
        if (isSuccessful) {
            // The cached row is removed only after the server confirms the disconnect, so a failed
            // call leaves the cache unchanged.
            dmsDao.deleteDms(dms.dmsId, dms.userId)
        }
        return isSuccessful
    }

    /**
     * Get list of locations per each connected DMS for a user from server
     */
    suspend fun dmsLocations(): Result<List<DmsLocation>> {
        return runBlocking {
            val user = userRepository.getUserBlocking()
            val response = apiService.getDmsLocations(user!!.id)
            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body())
            } else {
                Result.error(StatusCode.ERROR_LOADING_DMS_LOCATIONS)
            }
        }
    }

    /**
     * Gets list of all the DMS systems supported by the server.
     * The cached list is emitted first; if the server fetch fails,
     * an error carrying the cached available dms is emitted.
     *
     * @return A list of available dms
     */
    fun getAvailableDms(
        userId: String?,
        profileId: String?
    ): LiveData<Result<List<AvailableDmsEntity>>> {
        return liveData {
            val tag = "NetworkBoundResource"
            // The cache is read before any network work so the loading emission can show it at
            // once.
            val data = dmsDao.getAvailableDms(userId, profileId)
            emit(Result.loading(data))

            try {
                val response = apiService.availableDms()
                // A non-successful response is ignored without an error, so the following emission
                // is a success carrying the old cache.
                if (response.isSuccessful) {
                    response.body()?.let {
                        insertAvailableDms(it)
                    }
                }

                // If the DAO returns null, no success value is emitted after the loading one.
                dmsDao.getAvailableDms(userId, profileId)?.let {
                    emit(Result.success(it))
                }
            } catch (throwable: Throwable) {
                Logger.logInfo(tag, "$throwable")
                // Any failure, from the network or the insert, emits an error that carries the
                // snapshot read before the request.
                emit(Result.error(data, throwable.toString()))
            }
        }
    }

    suspend fun getConnectedDms(userId: String, dmsId: String?): DmsEntity? {
        return dmsDao.getConnectedDms(userId, dmsId)
    }

    fun getUsersDmsLiveData(user: UserEntity, profileId: String?): LiveData<List<DmsAndFiles>> {
        return dmsDao.getUsersDmsLiveData(user.id, profileId)
    }

    suspend fun getDmsBySupportType(supportType: String): List<DmsAndFiles> {
        return dmsDao.getDmsBySupportType(supportType)
    }

    fun getDmsFieldAndLabels(dms: AvailableDmsEntity, locale: String?) =
            dmsDao.getDmsFieldAndLabels(dms.dmsId, locale)

    /**
     * Gets a list of connected DMS from the cache
     */
    suspend fun getDmsList(userId: String, profileId: String): List<DmsEntity> {
        return dmsDao.getDmsList(userId, profileId)
    }

    suspend fun getDmsListByIds(userId: String, dmsIds: Array<String?>, profileId: String?): List<DmsEntity> {
        // A null result from the DAO is turned into an empty list.
        return dmsDao.getDmsList(userId, dmsIds, profileId).orEmpty()
    }

    suspend fun getEquipments(userId: String?, vehicleId: String?): Map<String, String> {
        // LinkedHashMap keeps the equipment entries in the order the server returned them.
        val result: MutableMap<String, String> = LinkedHashMap()
        try {
            // The !! checks throw NullPointerException, which the IOException handler below does
            // not catch.
            val response = apiService.getDmsEquipments(userId!!, vehicleId!!)
            if (response.isSuccessful && response.body() != null) {
                response.body()
                        ?.forEach { eq -> parseEquipment(result, eq) }
            }
        } catch (e: IOException) {
            // On an I/O failure the map returned is whatever was parsed before it, which is empty
            // when the request itself failed.
            e.printStackTrace()
        }
        return result
    }

    /**
     * Checks the first sync-capable DMS for new vehicles
     */
    suspend fun getNewVehicleCount(): Result<*> {
        return try {
            val dmsAndSettingsList = getDmsBySupportType("%sync%")
            // Only the first DMS from the list is supported for now
            if (!dmsAndSettingsList.isEmpty()) {
                val dmsAndSettings = dmsAndSettingsList[0]
                val supports = StringUtils.splitList(dmsAndSettings.dms.supports)
                // When sync is not supported, this falls through to an empty success, the same
                // result as having no DMS at all.
                if (dmsAndSettings.isSyncSupported) {
                    val settings = dmsAndSettings.settings
                    // A DMS that supports locations but has no settings, or has location "0",
                    // returns error code 12 without contacting the server.
                    if (supports.contains("locations") && (settings == null || settings.locationId == "0")) {
                        return Result.error(emptyList<NewVehicleCount>(), 0, 12, "")
                    }
                    val response = apiService.getNewVehicleCount(dmsAndSettings.dms.userId)
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            // A count of zero is reported as an empty success list, not as a
                            // one-item list.
                            if (it.count > 0) {
                                return Result.success(listOf(NewVehicleCount(dmsAndSettings.dms.dmsId, dmsAndSettings.dms.name, it.count)))
                            }
                        }
                    }
                }
            }
            Result.success(emptyList<NewVehicleCount>())
        } catch (e: IOException) {
            Logger.logInfo(logTag, "getNewVehicleCount() - error: ${e.message}")
            // Only IOException is mapped to error code 1; other exceptions propagate.
            Result.error(emptyList<NewVehicleCount>(), 0, 1, e.message)
        }
    }

    suspend fun insert(
            userId: String?,
            profileId: String?,
            userDmsList: List<UserDms>?,
            deleteOld: Boolean
    ): List<DmsEntity> {
        val list: MutableList<DmsEntity> = ArrayList()
        userDmsList?.forEach { userDms ->
            if (userDms.profileId == null) {
                // This changes the caller's UserDms objects in place before they are converted to
                // entities.
                userDms.profileId = "DEFAULT_PROFILE_ID"
            }
            list.add(DmsEntity(userDms))
        }
        // A null profileId is stored under the placeholder, and a null userId throws here before
        // anything is written.
        dmsDao.insertUsersDms(userId!!, profileId ?: "DEFAULT_PROFILE_ID", list, deleteOld)
        return list
    }

    suspend fun insertAvailableDms(dmsList: List<Dms>?) {
        val list: MutableList<AvailableDmsEntity> = ArrayList()
        dmsList?.forEach { dms ->
            list.add(AvailableDmsEntity(dms))
        }
        // A null input still calls the DAO, passing an empty list.
        dmsDao.insertAvailableDms(list)
    }

    suspend fun syncDmsVehicles(): Result<*> {
        return try {
            val user = userRepository.getUserBlocking()
            val response = apiService.syncDmsVehicles(user!!.id)
            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body())
            } else if (response.code() == 402) {
                Result.error(21)
            } else {
                Result.errorWithDetail(response.code(), 19)
            }
        } catch (e: IOException) {
            Logger.logInfo(logTag, "syncDmsVehicles() - error: ${e.message}")
            // Network errors return a null payload with code 1 and the exception message.
            Result.error(null, 0, 1, e.message)
        }
    }

    suspend fun updateDms(dms: DmsEntity) {
        // The timestamp is set only on the local entity; the server learns of changes only through
        // updateOnServer.
        dms.updatedAt = Date()
        dmsDao.update(dms)
    }

    suspend fun updateOnServer(dms: DmsEntity): Result<*> {
        val data = DmsRequestParams(dms)
        // The placeholder profile is translated to null here as well, before the PATCH.
        val localProfileId = if ("DEFAULT_PROFILE_ID".equals(dms.profileId, ignoreCase = true)) null else dms.profileId
        val response = apiService.patchUserDms(dms.userId, dms.dmsId, localProfileId, data)
        return if (response.isSuccessful && response.body() != null) {
            Result.success(response.body())
        } else {
            // Both an HTTP failure and an empty body give the same settings-update error.
            Result.error<Any>(StatusCode.ERROR_UPDATING_DMS_SETTINGS)
        }
    }

    suspend fun uploadVehicleToDms(userId: String?, dmsId: String?, vehicleId: String?): Int {
        var resp: Response<ResponseBody>? = null

        // First we may want to check if client dms and fetch the client id before upload
        val dms = dmsDao.getConnectedDms(userId, dmsId)
        try {
            // A client DMS is uploaded through its clientId with a map body; userId is added only
            // when non-null, and vehicleIds always holds the single id, which may be null.
            if (dms != null && dms.isClientDms) {
                // call client dms upload
                val content = mutableMapOf<String, Any>()
                if (userId != null) {
                    content["userId"] = userId
                }
                content["vehicleIds"] = listOf(vehicleId)

                // Go for client dms upload
                resp = apiService.uploadVehicleToClientDms(dms.clientId, dmsId, content)
            } else {
                // upload vehicle
                resp = apiService.uploadVehicleToDms(userId!!, dmsId!!, vehicleId!!)
            }
            // The raw HTTP code is returned; the caller decides what counts as success.
            return resp.code()
        } finally {
            // The finally block closes the body on every path; resp stays null if the request
            // threw.
            resp?.body()?.close()
        }
    }

    suspend fun uploadVehicleToDms(userId: String?, vehicleIds: List<String>): Int {
        // Uploads several vehicles in one request, with no client-DMS check and no dmsId.
        val content = HashMap<String, List<String>>()
        content["vehicleIds"] = vehicleIds
        val resp = apiService.uploadVehicleToDms(userId!!, content)
        resp.body()?.close()
        // The body is closed before the code is returned, so only the status reaches the caller.
        return resp.code()
    }

    suspend fun getUsersDmsList(): List<DmsEntity> {
        return dmsDao.usersDmsList()
    }

}
