/*
 * Keeps in-app messages for the stored user in the local database and syncs them with ApiService.
 * fetchAndSaveInappMessages downloads the user's messages, keeps each notification's content in
 * the device language with an English fallback, and inserts one row per kept content. Read methods
 * pass enum values through to inappDao queries. updateInappMessage sends changes to the server and
 * drops the local row only when the server accepts them.
 */
package com.obmenix.catchapp.repository

import android.security.keystore.UserNotAuthenticatedException
import androidx.lifecycle.LiveData
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.CatchPhotoDatabase
import com.obmenix.catchapp.db.def.InappContentType
import com.obmenix.catchapp.db.def.InappLanguage
import com.obmenix.catchapp.db.def.InappPriority
import com.obmenix.catchapp.db.def.ReadStatus
import com.obmenix.catchapp.db.entity.InappMessage
import com.obmenix.catchapp.network.rest.ApiService
import java.util.Locale

class InappRepository(private val apiService: ApiService, private val database: CatchPhotoDatabase) {

    private val tag = InappRepository::class.java.name

    private val inappDao = database.inappDao()
    private val userDao = database.userDao()

    suspend fun fetchAndSaveInappMessages(isSeen: Boolean, status: String) {
        try {
            // Without a stored user nothing is requested; the exception thrown below is caught by
            // this same try and only logged, so callers never see it.
            val user = userDao.userBlocking()
            if (user != null) {
                val response = apiService.getInappMessages(user.id, isSeen, status)
                // An unsuccessful response leaves the database unchanged and is not logged.
                if (response.isSuccessful) {
                    val localeLang = InappLanguage.fromLocale(Locale.getDefault()).lang
                    val messages = mutableListOf<InappMessage>()
                    response.body()?.results?.let { results ->
                        for (result in results) {
                            // With a device language of, say, de, only contents tagged de are
                            // kept; if none exist the English ones are used, and if neither exists
                            // the notification adds no rows. Several matching contents each become
                            // a row.
                            var languageContents = result.notification.languageContents.filter {
                                it.language == localeLang
                            }
                            if (languageContents.isEmpty()) {
                                languageContents =
                                    result.notification.languageContents.filter {
                                        it.language == InappLanguage.ENGLISH.lang
                                    }
                            }
                            messages.addAll(languageContents.map {
                                InappMessage(
                                    user.id,
                                    it,
                                    InappPriority.fromString(result.notification.priority),
                                    InappContentType.fromString(result.notification.contentType)
                                )
                            })
                        }
                    }
                    // Runs even when the body or results are null, inserting an empty list.
                    inappDao.insert(messages)
                }
            } else {
                throw UserNotAuthenticatedException()
            }
        } catch (e: Exception) {
            Logger.logInfo(tag, e.message)
        }
    }

    suspend fun getMessage(messageId: String, notificationId: String): InappMessage? {
        return inappDao.get(messageId, notificationId)
    }

    fun getAllByReadStatus(
        readStatus: ReadStatus,
        priorities: List<InappPriority>
    ): LiveData<List<InappMessage>?> {
        return inappDao.getAllByReadStatus(
            readStatus.status,
            priorities.map { it.value }
        )
    }

    suspend fun getSingleMessageByPriority(
        priority: InappPriority,
        readStatus: ReadStatus
    ): InappMessage? {
        return inappDao.getSingleMessageByPriority(priority.value, readStatus.status)
    }

    suspend fun updateInappMessage(
        inappMessage: InappMessage,
        data: Map<String, Any>
    ): Result<*> {
        return try {
            with(inappMessage) {
                val response = apiService.updateInappMessage(
                    userId, notificationId, data
                )
                if (response.isSuccessful) {
                    // The local row is found by messageId, while the request used notificationId.
                    inappDao.delete(userId, messageId)
                }
                // A rejected response still yields success carrying false, so callers must read
                // the boolean; only exceptions produce errorMessage.
                Result.success(response.isSuccessful)
            }
        } catch (e: Exception) {
            Result.errorMessage<Any>(e.message)
        }
    }
}
