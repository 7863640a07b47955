/*
 * Declares the backend's REST endpoints as a Retrofit interface, so that Retrofit generates each
 * HTTP call and every method maps one endpoint to a typed request and a parsed response. Callers
 * pass ids as path segments, options as query parameters or headers, and payloads as
 * converter-serialized bodies or multipart parts. Every method is a suspend function and must be
 * called from a coroutine. A non-2xx status comes back as an unsuccessful Response rather than an
 * exception, while transport failures still throw. The companion constants name custom request
 * headers that some endpoints set statically.
 */
package com.obmenix.catchapp.network.rest

import androidx.annotation.WorkerThread

import com.obmenix.catchapp.db.def.UserFileType
import com.obmenix.catchapp.network.model.Background
import com.obmenix.catchapp.network.model.FileModel
import com.obmenix.catchapp.network.model.ImageModel
import com.obmenix.catchapp.network.model.LoginCredentials
import com.obmenix.catchapp.network.model.LoginResponse
import com.obmenix.catchapp.network.model.collage.Collage
import com.obmenix.catchapp.network.model.collage.CollagePreset
import com.obmenix.catchapp.network.model.collage.CollageRequestParams
import com.obmenix.catchapp.network.model.device.Device
import com.obmenix.catchapp.network.model.device.DeviceResponse
import com.obmenix.catchapp.network.model.dms.Dms
import com.obmenix.catchapp.network.model.dms.DmsConnectParams
import com.obmenix.catchapp.network.model.dms.DmsLocation
import com.obmenix.catchapp.network.model.dms.DmsRequestParams
import com.obmenix.catchapp.network.model.dms.DmsVehicleInfo
import com.obmenix.catchapp.network.model.dms.UserDms
import com.obmenix.catchapp.network.model.feature.ProcessingFeature
import com.obmenix.catchapp.network.model.fillableImage.PlaceholderWithValues
import com.obmenix.catchapp.network.model.frame.Frame
import com.obmenix.catchapp.network.model.importer.ImportImagesResponse
import com.obmenix.catchapp.network.model.importer.Importer
import com.obmenix.catchapp.network.model.importer.ImporterConnectParams
import com.obmenix.catchapp.network.model.importer.UserImporter
import com.obmenix.catchapp.network.model.inapp.InappResponse
import com.obmenix.catchapp.network.model.marker.Marker
import com.obmenix.catchapp.network.model.plate.LicensePlate
import com.obmenix.catchapp.network.model.preset.Preset
import com.obmenix.catchapp.network.model.profile.Profile
import com.obmenix.catchapp.network.model.user.User
import com.obmenix.catchapp.network.model.user.UserSettings
import com.obmenix.catchapp.network.model.vehicle.BodyType
import com.obmenix.catchapp.network.model.vehicle.NewVehicleCount
import com.obmenix.catchapp.network.model.vehicle.Vehicle
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.network.model.vehicle.details.DetailsResponse
import com.obmenix.catchapp.network.model.vehicle.vin.DecodeInfo

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Relative paths such as "v1/login" have no leading slash, so Retrofit appends them to the base
 * URL's path instead of replacing it. Retrofit requires that base URL to end with a slash. On an
 * unsuccessful Response, body() is null and the server's payload is in errorBody().
 */
interface ApiService {
    @Headers(NO_AUTHENTICATION + ":" + true, EXTENDED_TIMEOUT_SECONDS + ":" + 300)
    @GET
    suspend fun downloadImage(@Url path: String): Response<ResponseBody>

    @Headers("TEST_UPLOAD_IMAGE:true", EXTENDED_TIMEOUT_SECONDS + ":" + 300)
    @Multipart
    @POST("v1/users/{userId}/vehicles/{vehicleId}/images")
    suspend fun createAndUploadVehicleImage(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String?,
            @Part("lastImage") lastImage: RequestBody,
            @Part("presetTargetId") presetTargetId: RequestBody?,
            @Part("fileName") fileName: RequestBody?,
            @Part imageFile: MultipartBody.Part?
    ): Response<ImageModel>

    /**
     * Carries the same No-Authentication marker as downloadImage, but with an Extended-Timeout of
     * 20 instead of 300. The credentials object is written as the request body by the configured
     * converter.
     */
    @Headers(NO_AUTHENTICATION + ":" + true, EXTENDED_TIMEOUT_SECONDS + ":" + 20)
    @POST("v1/login")
    suspend fun login(@Body loginCredentials: LoginCredentials?): Response<LoginResponse>

    @GET("v1/users/{userId}")
    suspend fun getUser(@Path("userId") userId: String): Response<User>

    /**
     * Builds exactly the same GET request as getVehicleImagesSuspend below, returning the
     * vehicle's images as a list.
     */
    @GET("v1/users/{userId}/vehicles/{vehicleId}/images")
    suspend fun getVehicleImages(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String
    ): Response<List<ImageModel>>

    @GET("v1/users/{userId}/vehicles/{vehicleId}/images")
    suspend fun getVehicleImagesSuspend(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String
    ): Response<List<ImageModel>>


    /**
     * Paging goes in request headers, not the query. For example, getVehicles("u1", 2, 20, true,
     * false, "A", "B") sends GET v1/users/u1/vehicles with headers page: 2, limit: 20,
     * withoutCount: true, plus query exact=false and one vin[] entry per vararg value, A then B.
     * Null vin elements are skipped, and an empty vararg sends no vin[] at all.
     */
    @GET("v1/users/{userId}/vehicles")
    suspend fun getVehicles(
            @Path("userId") userId: String,
            @Header("page") page: Int,
            @Header("limit") limit: Int,
            @Header("withoutCount") withoutCount: Boolean,
            @Query("exact") exact: Boolean,
            @Query("vin[]") vararg vin: String?
    ): Response<List<Vehicle>>

    /**
     * Same header paging and vin[] query scheme as getVehicles, scoped by a client id segment
     * instead of a user id.
     */
    @GET("v1/clients/{clientId}/vehicles")
    suspend fun getVehiclesFromClient(
            @Path("clientId") clientId: String,
            @Header("page") page: Int,
            @Header("limit") limit: Int,
            @Header("withoutCount") withoutCount: Boolean,
            @Query("exact") exact: Boolean,
            @Query("vin[]") vararg vin: String?
    ): Response<List<Vehicle>>

    /**
     * Retrofit percent-encodes the timestamp as a single path segment, so a '/' inside it cannot
     * split the path. The body is parsed as a plain list of strings.
     */
    @GET("v1/users/{userId}/deleted-vehicles/{timestamp}")
    suspend fun getDeletedVehicles(
            @Path("userId") userId: String,
            @Path("timestamp") timestamp: String
    ): Response<List<String>>

    @HTTP(method = "DELETE", path = "v1/users/{userId}/vehicles/{vehicleId}/images", hasBody = true)
    @JvmSuppressWildcards
    suspend fun deleteVehicleImages(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String,
            @Body imagesToDelete: Map<String, List<String>>
    ): Response<ResponseBody>

    @GET("v1/users/{userId}/vehicles/{vehicleId}")
    suspend fun getVehicle(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String
    ): Response<Vehicle>

    /**
     * Addressed by vehicle id alone, with no user segment in the path.
     */
    @GET("v1/vehicles/{vehicleId}/details")
    suspend fun getVehicleDetails(
            @Path("vehicleId") vehicleId: String
    ): Response<DetailsResponse>

    @GET("v1/vehicleBodyTypes")
    suspend fun bodyTypes(): Response<List<BodyType>>

    @PATCH("v1/users/{userId}/vehicles/{vehicleId}")
    @JvmSuppressWildcards
    suspend fun updateVehicle(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String,
            @Body params: Map<String, Any>
    ): Response<Vehicle>

    /**
     * Only vin is required. Every other part is nullable and is left out of the form when null.
     * lat and lng travel as text parts, so the caller must turn the numbers into RequestBody
     * values first.
     */
    @Multipart
    @POST("v1/users/{userId}/vehicles")
    suspend fun createVehicle(
            @Path("userId") userId: String,
            @Part("vin") vin: RequestBody,
            @Part("externalId") externalId: RequestBody?,
            @Part("dmsId") dmsId: RequestBody?,
            @Part("vehicleBodyTypeId") vehicleBodyTypeId: RequestBody?,
            @Part("lat") lat: RequestBody?,
            @Part("lng") lng: RequestBody?,
            @Part files: MultipartBody.Part?
    ): Response<VehicleInfo>

    @POST("v1/users/{userId}/vehicles")
    suspend fun copyVehicle(
            @Path("userId") userId: String,
            @Body data: Map<String, String>
    ): Response<VehicleInfo>

    /**
     * The Kotlin parameter is named force, but it goes on the wire as forceQc, whereas
     * processVehicle uses the query name force.
     */
    @PATCH("v2/users/{userId}/images/{imageId}/process")
    suspend fun processImage(
            @Path("userId") userId: String,
            @Path("imageId") imageId: String,
            @Query("forceQc") force: Boolean
    ): Response<ResponseBody>

    /**
     * Every call carries the static header "TEST_PROCESS_VEHICLE:true" alongside the force query
     * flag.
     */
    @Headers("TEST_PROCESS_VEHICLE:true")
    @PATCH("v2/users/{userId}/vehicles/{vehicleId}/process")
    suspend fun processVehicle(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String,
            @Query("force") force: Boolean
    ): Response<ResponseBody>

    /**
     * x, y and fileType are required parts, while title, type, description and image are dropped
     * when null. The markerType parameter is sent as the part named "type".
     */
    @Multipart
    @POST("v2/images/{imageId}/markers")
    suspend fun createMarkerForImage(
            @Path("imageId") imageId: String,
            @Part("title") title: RequestBody?,
            @Part("type") markerType: RequestBody?,
            @Part("description") description: RequestBody?,
            @Part("x") x: RequestBody,
            @Part("y") y: RequestBody,
            @Part("fileType") fileType: RequestBody,
            @Part image: MultipartBody.Part?
    ): Response<Marker>

    /**
     * A null fileType omits the query parameter, so the request is just the bare path.
     */
    @GET("v2/images/{imageId}/markers")
    suspend fun getMarkersForImage(
            @Path("imageId") imageId: String,
            @Query("fileType") fileType: String?
    ): Response<List<Marker>>

    /**
     * Unlike createMarkerForImage, all five text parts are non-null, so every field is always
     * sent, and no image part can be attached.
     */
    @Multipart
    @PATCH("v2/images/{imageId}/markers/{markerId}")
    suspend fun updateMarkerForImage(
            @Path("imageId") imageId: String,
            @Path("markerId") markerId: String,
            @Part("title") title: RequestBody,
            @Part("type") markerType: RequestBody,
            @Part("description") description: RequestBody,
            @Part("x") x: RequestBody,
            @Part("y") y: RequestBody
    ): Response<Marker>

    /**
     * The deleted marker is parsed from the body of the DELETE response.
     */
    @DELETE("v2/images/{imageId}/markers/{markerId}")
    suspend fun deleteMarkerForImage(
            @Path("imageId") imageId: String,
            @Path("markerId") markerId: String
    ): Response<Marker>


    @PATCH("v1/users/{userId}/notifications/{notificationId}")
    @JvmSuppressWildcards
    suspend fun updateInappMessage(
            @Path("userId") userId: String,
            @Path("notificationId") notificationId: String,
            @Body data: Map<String, Any>
    ): Response<ResponseBody>

    /**
     * isSeen and status are both non-null, so both query parameters are always present in the URL.
     */
    @GET("v1/users/{userId}/notifications")
    @WorkerThread
    suspend fun getInappMessages(
            @Path("userId") userId: String,
            @Query("isSeen") isSeen: Boolean,
            @Query("status") status: String
    ): Response<InappResponse>

    @GET("v1/features")
    suspend fun getFeatures(): Response<List<ProcessingFeature>>

    @GET("v1/users/{userId}/frames")
    suspend fun getUserFrames(@Path("userId") userId: String?): Response<List<Frame>>

    @GET("v1/users/{userId}/backgrounds")
    suspend fun getUserBackgrounds(@Path("userId") userId: String): Response<List<Background>>

    @GET("v1/users/{userId}/profiles")
    suspend fun getProfiles(
            @Path("userId") userId: String
    ): Response<List<Profile>>

    /**
     * Even for one profile id, the body is parsed as a list of profiles.
     */
    @GET("v1/users/{userId}/profiles/{profileId}")
    suspend fun getProfile(
            @Path("userId") userId: String?,
            @Path("profileId") profileId: String?
    ): Response<List<Profile>>

    /**
     * A null type omits the query parameter.
     */
    @GET("v1/users/{userId}/files")
    suspend fun getUserFiles(
            @Path("userId") userId: String,
            @Query("type") @UserFileType.UserFileTypeDef type: String?
    ): Response<List<FileModel>>

    @GET("v1/users/{userId}/license-plates")
    suspend fun getLicencePlates(@Path("userId") userId: String?): Response<List<LicensePlate>>

    @POST("v1/users/{userId}/vin-decode")
    suspend fun vinDecode(
            @Path("userId") userId: String?,
            @Body body: Map<String, String>
    ): Response<DecodeInfo>

    /**
     * profileId is an optional query parameter that is dropped when null. The preset, DMS,
     * importer and collage calls below repeat the same pattern.
     */
    @PATCH("v1/users/{userId}/settings")
    suspend fun patchUserSettings(
            @Path("userId") userId: String,
            @Query("profileId") profileId: String?,
            @Body userSettings: UserSettings
    ): Response<UserSettings>

    @GET("v1/users/{userId}/presets")
    suspend fun getUserPresets(
            @Path("userId") userId: String,
            @Query("profileId") profileId: String?
    ): Response<List<Preset>>

    /**
     * Preset and target are both addressed by path, and the map body is sent with wildcards
     * suppressed.
     */
    @PATCH("v1/users/{userId}/presets/{presetId}/targets/{presetTargetId}")
    @JvmSuppressWildcards
    suspend fun activateFrameOnTarget(
            @Path("userId") userId: String,
            @Path("presetId") presetId: String,
            @Path("presetTargetId") presetTargetId: String,
            @Body data: Map<String, Any>
    ): Response<ResponseBody>

    @POST("v2/users/{userId}/importers/{importerId}/import-vehicle-images/{vehicleId}")
    suspend fun importVehicleImages(
            @Path("userId") userId: String,
            @Path("importerId") importerId: String,
            @Path("vehicleId") vehicleId: String
    ): Response<ImportImagesResponse>

    @GET("v2/dms")
    suspend fun availableDms(): Response<List<Dms>>

    @GET("v2/clients/{clientId}/dms")
    suspend fun getClientsDms(@Path("clientId") clientId: String?): Response<List<UserDms>>

    /**
     * Parameter order does not matter to Retrofit: the body and the query are placed by their
     * annotations, not by their position.
     */
    @POST("v2/users/{userId}/dms")
    suspend fun connectDms(
            @Path("userId") userId: String,
            @Body params: DmsConnectParams,
            @Query("profileId") profileId: String?
    ): Response<UserDms>

    @PATCH("v2/users/{userId}/dms/{dmsId}")
    suspend fun patchUserDms(
            @Path("userId") userId: String,
            @Path("dmsId") dmsId: String,
            @Query("profileId") profileId: String?,
            @Body userDms: DmsRequestParams
    ): Response<UserDms>

    @DELETE("v2/users/{userId}/dms/{dmsId}")
    suspend fun disconnectDms(
            @Path("userId") userId: String,
            @Path("dmsId") dmsId: String,
            @Query("profileId") profileId: String?
    ): Response<ResponseBody>

    @GET("v2/users/{userId}/dms-functions/locations")
    suspend fun getDmsLocations(@Path("userId") userId: String): Response<List<DmsLocation>>

    @GET("v2/users/{userId}/dms-functions/vehicle-equipment/{vehicleId}")
    suspend fun getDmsEquipments(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String
    ): Response<List<String>>

    @GET("v2/users/{userId}/dms-functions/new-vehicle-count")
    suspend fun getNewVehicleCount(@Path("userId") userId: String): Response<NewVehicleCount>

    /**
     * The synced vehicles come back as the body list of the POST.
     */
    @POST("v2/users/{userId}/dms-functions/sync")
    suspend fun syncDmsVehicles(@Path("userId") userId: String): Response<List<VehicleInfo>>

    @GET("v2/users/{userId}/dms-functions/check-vehicle/{vin}")
    suspend fun checkVehicleExistOnDms(
            @Path("userId") userId: String,
            @Path("vin") vin: String
    ): Response<List<DmsVehicleInfo>>

    /**
     * Batch form: the ids travel in the body map. The overload below sends a single vehicle
     * through path segments instead. Kotlin tells the two apart by their parameter lists.
     */
    @POST("v2/users/{userId}/dms-functions/upload-vehicles")
    @JvmSuppressWildcards
    suspend fun uploadVehicleToDms(
            @Path("userId") userId: String,
            @Body vehicleIds: Map<String, List<String>>
    ): Response<ResponseBody>

    @POST("v2/users/{userId}/dms/{dmsId}/upload-vehicle/{vehicleId}")
    suspend fun uploadVehicleToDms(
            @Path("userId") userId: String,
            @Path("dmsId") dmsId: String,
            @Path("vehicleId") vehicleId: String
    ): Response<ResponseBody>

    @POST("v2/clients/{clientId}/dms/{dmsId}/upload-vehicles")
    @JvmSuppressWildcards
    suspend fun uploadVehicleToClientDms(
            @Path("clientId") clientId: String?,
            @Path("dmsId") dmsId: String?,
            @Body data: Map<String, Any>
    ): Response<ResponseBody>

    @PATCH("v2/users/{userId}/vehicles/{vehicleId}/panorama")
    suspend fun createPanorama(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String,
            @Body data: Map<String, String>
    ): Response<ResponseBody>

    /**
     * Neither this nor createGif sends any body or query; the vehicle is chosen entirely by the
     * path.
     */
    @PATCH("v2/users/{userId}/vehicles/{vehicleId}/collage")
    suspend fun createCollage(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String
    ): Response<ResponseBody>

    @PATCH("v2/users/{userId}/vehicles/{vehicleId}/gif")
    suspend fun createGif(
            @Path("userId") userId: String,
            @Path("vehicleId") vehicleId: String
    ): Response<ResponseBody>

    @GET("v2/users/{userId}/importers")
    suspend fun getUserImporters(
            @Path("userId") userId: String,
            @Query("profileId") profileId: String?
    ): Response<List<UserImporter>>

    @GET("v2/importers")
    suspend fun allImporters(): Response<List<Importer>>

    @POST("v2/users/{userId}/importers")
    suspend fun connectImporter(
            @Path("userId") userId: String,
            @Body params: ImporterConnectParams,
            @Query("profileId") profileId: String?
    ): Response<UserImporter>

    /**
     * Same optional profileId query as connectImporter, plus a partial-update map body with
     * wildcards suppressed.
     */
    @PATCH("v2/users/{userId}/importers/{importerId}")
    @JvmSuppressWildcards
    suspend fun updateImporter(
            @Path("userId") userId: String,
            @Path("importerId") importerId: String,
            @Body params: Map<String, Any>,
            @Query("profileId") profileId: String?
    ): Response<UserImporter>

    @DELETE("v2/users/{userId}/importers/{importerId}")
    suspend fun disconnectImporter(
            @Path("userId") userId: String,
            @Path("importerId") importerId: String,
            @Query("profileId") profileId: String?
    ): Response<ResponseBody>

    /**
     * Registers a device from a converter-serialized body and returns its parsed registration
     * response.
     */
    @POST("v1/devices")
    suspend fun subscribeDevice(@Body device: Device): Response<DeviceResponse>

    @DELETE("v1/devices/{deviceId}")
    suspend fun deleteDevice(@Path("deviceId") deviceId: String): Response<ResponseBody>

    @POST("v1/users/{userId}/collages/{collageId}/presets")
    suspend fun assignCollageToPreset(
            @Path("userId") userId: String,
            @Path("collageId") collageId: String,
            @Body params: CollageRequestParams,
            @Query("profileId") profileId: String?
    ): Response<List<CollagePreset>>

    /**
     * The collage and preset ids are path segments, and profileId is omitted when null.
     */
    @DELETE("v1/users/{userId}/collages/{collageId}/presets/{presetId}")
    suspend fun removeCollageFormPreset(
            @Path("userId") userId: String,
            @Path("collageId") collageId: String,
            @Path("presetId") presetId: String,
            @Query("profileId") profileId: String?
    ): Response<ResponseBody>

    @GET("v1/users/{userId}/collages")
    suspend fun getCollages(@Path("userId") userId: String?): Response<List<Collage>>

    @HTTP(method = "DELETE", hasBody = true, path = "v1/users/{userId}/vehicles")
    @JvmSuppressWildcards
    suspend fun deleteVehicle(
            @Path("userId") userId: String,
            @Body vehicleIds: Map<String, List<String>>
    ): Response<Map<String, List<String>>>

    /**
     * This GET and the POST below share one path: the POST sends the whole list and receives the
     * list parsed from the response.
     */
    @GET("v2/vehicles/{vehicleId}/text-placeholder-values")
    suspend fun getFillablePlaceholders(@Path("vehicleId") vehicleId: String): Response<List<PlaceholderWithValues>>

    @POST("v2/vehicles/{vehicleId}/text-placeholder-values")
    suspend fun setFillablePlaceholders(
            @Path("vehicleId") vehicleId: String,
            @Body data: List<PlaceholderWithValues>
    ): Response<List<PlaceholderWithValues>>

    /**
     * Declared const so that they can appear inside annotation arguments, which Kotlin requires to
     * be compile-time constants.
     */
    companion object {
        // Header name that downloadImage and login set to true.
        const val NO_AUTHENTICATION = "No-Authentication"
        // Header name whose value on each call is a number of seconds: 300 for the image calls and
        // 20 for login.
        const val EXTENDED_TIMEOUT_SECONDS = "Extended-Timeout"
        const val BASIC_AUTHORIZATION = "Basic-Auth"
    }
}
