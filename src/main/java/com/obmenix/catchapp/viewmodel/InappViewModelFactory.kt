/*
 * Lets a ViewModelProvider build an InappViewModel with its two ids, which the default no-argument
 * construction cannot supply.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InappViewModelFactory(
    private val messageId : String,
    private val notificationId : String
    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return InappViewModel(messageId,notificationId) as T
    }
}
