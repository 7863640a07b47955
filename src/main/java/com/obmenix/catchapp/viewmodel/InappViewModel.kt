/*
 * Looks up a single in-app message by message id and notification id on the IO dispatcher as soon
 * as the ViewModel is constructed, then publishes it through LiveData.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.entity.InappMessage
import com.obmenix.catchapp.ioc.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InappViewModel(
    messageId : String,
    notificationId : String
) : ViewModel() {
    private val repository = ServiceLocator.instance.inappRepository
    private val message = MutableLiveData<InappMessage>()

    init {
        viewModelScope.launch(Dispatchers.IO){
            val response = repository.getMessage(
                messageId = messageId,
                notificationId = notificationId
            )
            // A null lookup posts nothing, so observers never get a value; postValue is needed
            // because this runs off the main thread.
            response?.let {
                message.postValue(
                    it
                )
            }
        }
    }
    fun getMessage() : MutableLiveData<InappMessage>{
        return message
    }

}
