/*
 * Gives the main screen the current user and in-app messages, fetched through repositories taken
 * from the ServiceLocator. Message work runs in viewModelScope on the IO dispatcher, so it is
 * cancelled when the ViewModel is cleared. Results go to a ResultCallback only when a message is
 * found; a null lookup delivers nothing.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obmenix.catchapp.db.def.InappPriority
import com.obmenix.catchapp.db.def.ReadStatus
import com.obmenix.catchapp.db.entity.InappMessage
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.InappRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel : ViewModel() {

    private val userRepository: UserRepository =
        ServiceLocator.getInstance().getUserRepository()
    private val inappRepository: InappRepository =
        ServiceLocator.getInstance().getInappRepository()

    /**
     * Asks for one HIGH priority, UNREAD message; the callback runs on the IO coroutine itself.
     */
    fun getInappMessage(callback: ResultCallback<*>) {
        viewModelScope.launch(Dispatchers.IO) {
            inappRepository.getSingleMessageByPriority(
                InappPriority.HIGH, ReadStatus.UNREAD
            )?.let {
                callback.onResult(Result.success(it))
            }
        }
    }

    fun getInappMessage(messageId: String, notificationId: String, callback: ResultCallback<*>)
    {
        viewModelScope.launch(Dispatchers.IO) {
            // Both the message id and the notification id take part in the lookup.
            val  message = inappRepository.getMessage(messageId, notificationId)

            message?.let {
                // Deliver the result on the main thread
                withContext(Dispatchers.Main) {
                    callback.onResult(Result.success(it))
                }
            }
        }
    }

    /**
     * Suspends in the caller's coroutine and returns whatever the repository gives, possibly null.
     */
    suspend fun getCurrentUser(): UserEntity? {
        return userRepository.getUserBlocking()
    }

    fun updateSeenStatus(inappMessage: InappMessage) {
        viewModelScope.launch(Dispatchers.IO)
        {
            // Only isSeen is sent, as a partial update keyed by field name.
            val updateMap = mutableMapOf<String, Any>()
            updateMap["isSeen"] = true
            inappRepository.updateInappMessage(inappMessage, updateMap)
        }

    }
}
