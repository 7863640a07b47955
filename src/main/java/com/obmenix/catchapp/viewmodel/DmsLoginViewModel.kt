/*
 * Provides the login fields and labels for one DMS, requested once at construction in the language
 * code current at that time.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmenix.catchapp.db.entity.AvailableDmsEntity
import com.obmenix.catchapp.ioc.ServiceLocator

class DmsLoginViewModel(
    dms: AvailableDmsEntity?
) : ViewModel(){
    private val dmsRepository = ServiceLocator.instance.getDmsRepository()
    /**
     * A null dms throws NullPointerException here. A later language change is not reflected in
     * this LiveData.
     */
    val loginLiveData = dmsRepository.getDmsFieldAndLabels(dms!!, ServiceLocator.instance.getLanguageCode())

    class Factory(private val dms: AvailableDmsEntity) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DmsLoginViewModel(dms) as T
        }
    }
}
