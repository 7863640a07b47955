/*
 * Exposes unread low- and normal-priority in-app messages from the repository as LiveData for an
 * inbox screen. It also starts IO-dispatcher coroutines to refresh messages and to mark one
 * message as seen.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.catchapp.db.def.InappPriority
import com.obmenix.catchapp.db.def.ReadStatus
import com.obmenix.catchapp.db.entity.InappMessage
import com.obmenix.catchapp.ioc.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InappInboxViewModel : ViewModel() {
    private val repository = ServiceLocator.instance.inappRepository
    /**
     * Built once when the ViewModel is created and returned unchanged by getUnreadMessages, so
     * every observer shares this single query result.
     */
    private val unreadMessages : LiveData<List<InappMessage>?> = repository.getAllByReadStatus(
        ReadStatus.UNREAD,
        listOf(
            InappPriority.LOW,
            InappPriority.NORMAL,
        )
    )
    fun getUnreadMessages(): LiveData<List<InappMessage>?> {
        return unreadMessages
    }
    fun loadInappMessages(){
        viewModelScope.launch(Dispatchers.IO){
            repository.fetchAndSaveInappMessages(false, "active")
        }
    }

    /**
     * Sends the change as a one-entry map keyed by field name; viewModelScope cancels the
     * coroutine if the ViewModel is cleared first.
     */
    fun updateSeenStatus(inappMessage: InappMessage){
        viewModelScope.launch(Dispatchers.IO){
            repository.updateInappMessage(inappMessage = inappMessage, data = linkedMapOf(
                "isSeen" to true
            ))
        }
    }
}
