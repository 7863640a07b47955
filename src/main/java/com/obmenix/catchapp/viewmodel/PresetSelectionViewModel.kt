/*
 * Exposes the repository's profile groups as LiveData, leaving out the group whose id equals the
 * profileId given at construction. FactoryVM passes that id in.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.obmenix.catchapp.db.entity.ProfileGroup
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.ProfilesRepository

class PresetSelectionViewModel(profileId: String?) : ViewModel() {
    private val profilesRepository: ProfilesRepository =
        ServiceLocator.getInstance().getProfilesRepository()

    // All profile groups except the one with the given id
    private val presets: LiveData<List<ProfileGroup>> =
        profilesRepository.getProfileGroupsLiveData().map {
            // A new list is built on each emission of the source LiveData. With a null profileId,
            // only groups whose id is also null are dropped.
            val list = mutableListOf<ProfileGroup>()
            it.forEach { group ->
                if (group.id != profileId) list.add(group)
            }
            return@map list
        }

    fun getPresets(): LiveData<List<ProfileGroup>> {
        return presets
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Takes a non-null id, though the ViewModel accepts null; modelClass is not checked.
     */
    class FactoryVM(private val profileId: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PresetSelectionViewModel(profileId) as T
        }
    }
}
