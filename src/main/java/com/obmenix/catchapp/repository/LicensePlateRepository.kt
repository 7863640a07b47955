/*
 * Keeps the signed-in user's license plates in the local database, with each plate's image cached
 * as a file under "plate-images". loadLicensePlates reads the stored user, fetches that user's
 * plates from the API and passes a successful body to saveLicensePlates. saveLicensePlates builds
 * one entity per plate, sets its localPath through downloadImage, and inserts the whole list.
 * queryLicensePlates reads the stored rows back.
 */
package com.obmenix.catchapp.repository

import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.dao.LicensePlatesDao
import com.obmenix.catchapp.db.dao.UserDao
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.plate.LicensePlate
import com.obmenix.catchapp.network.rest.ApiService
import com.obmenix.catchapp.util.FileExtensions
import retrofit2.Response
import java.io.File

class LicensePlateRepository(
    private val apiService: ApiService,
    database: CatchPhotoDatabase
) {
    private val licensePlatesDao: LicensePlatesDao = database.licensePlatesDao()
    private val userDao: UserDao = database.userDao()
    private val imageDirectory: File =
        File(ServiceLocator.getInstance().externalFilesDirectory, "plate-images")

    // Returns the local path of the image, downloading it first if it is not cached yet
    private suspend fun downloadImage(
        pathUrl: String?,
        directory: File,
        fileName: String?
    ): String? {
        return if (pathUrl == null) null else try {
            // The extension is taken from the last dot, so "img/p.png" with fileName "42" becomes
            // "42.png"; a URL with no dot gives index -1, substring throws, and the catch returns
            // null.
            val extIndex = pathUrl.lastIndexOf(".")
            val ext = pathUrl.substring(extIndex)
            val file = File(directory, fileName + ext)
            // A file that already exists is reused without any network call.
            if (file.exists()) file.absolutePath else {
                val response = apiService.downloadImage(pathUrl)
                if (response.isSuccessful && (response.body() != null)) {
                    FileExtensions.writeResponseBodyToFile(response.body(), file)
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun loadLicensePlates() {
        // With no stored user nothing is fetched or saved.
        val user = userDao.userBlocking()
            ?: return
        val response = apiService.getLicencePlates(user.id)
        if (response.isSuccessful) {
            saveLicensePlates(response.body()!!)
        }
    }

    suspend fun queryLicensePlates(): List<LicensePlateImageEntity> {
        return licensePlatesDao.licensePlates()
    }

    suspend fun fetchLicensePlates(userId: String?): Response<List<LicensePlate>> {
        return apiService.getLicencePlates(userId)
    }

    suspend fun saveLicensePlates(licensePlates: List<LicensePlate>?) {
        val images: MutableList<LicensePlateImageEntity> = ArrayList()
        // The dummy entry is always inserted first, even when the plate list is null or empty.
        images.add(LicensePlateImageEntity.DUMMY_IMAGE)
        licensePlates?.forEach {
            val image = LicensePlateImageEntity(it)
            // localPath stays null when the plate has no path or the download fails.
            image.localPath = downloadImage(image.path, imageDirectory, image.fileName)
            images.add(image)
        }
        licensePlatesDao.insert(images)
    }

    companion object {
        private val TAG = LicensePlateRepository::class.java.name
    }
}
