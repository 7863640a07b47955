/*
 * Reads and refreshes per-profile processing features. Lookups go through ProcessingFeaturesDao,
 * while syncProcessingFeatures fetches one feature list from ApiService and stores a copy for
 * every profile group. Default feature choices are written through ProfileSettings, built either
 * from a profile id alone or together with settings loaded from UserSettingsDao. Profile groups
 * come from the repository obtained via ServiceLocator, so that locator must be ready before
 * syncing.
 */
package com.obmenix.catchapp.repository

import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.adapter.profile.ProfileSettings
import com.obmenix.catchapp.db.dao.ProcessingFeaturesDao
import com.obmenix.catchapp.db.dao.UserSettingsDao
import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.feature.ProcessingFeature
import com.obmenix.catchapp.network.rest.ApiService
import com.google.firebase.crashlytics.FirebaseCrashlytics

class VehicleFeaturesRepository(private val apiService: ApiService,
                                private val processingFeaturesDao: ProcessingFeaturesDao,
                                private val userSettingsDao: UserSettingsDao) {

    /**
     * Loads every feature for the profile and returns the first one whose name matches exactly, or
     * null if none does.
     */
    suspend fun getFeature(featureName: String, profileId: String): ProcessingFeatureEntity? {
        val features = getProcessingFeatures(profileId)
        return features.find { it.name == featureName }
    }

    suspend fun getProcessingFeatures(profileId: String): List<ProcessingFeatureEntity> {
        return processingFeaturesDao.getProcessingFeatures(profileId)
    }

    suspend fun isPlatform360Visible(): Boolean {
        // A count of zero gives false; any positive count gives true.
        return processingFeaturesDao.isPlatform360Visible() > 0
    }

    fun saveFeatures(profileId: String, features: List<String>) {
        ProfileSettings(profileId).setDefaultFeatures(features)
    }

    suspend fun syncProcessingFeatures() {
        try {
            val groups = ServiceLocator.getInstance().getProfilesRepository().getProfileGroups()
            val entities = mutableListOf<ProcessingFeatureEntity>()

            // load features from the server for every profile group
            val response = apiService.getFeatures()
            // If the response fails or has no body, entities stays empty, so the groups are not
            // replaced and nothing is inserted.
            if (response.isSuccessful && response.body() != null) {
                val list = response.body()!!
                // Each feature is copied once per group, so 3 groups and 4 features give 12
                // entities.
                groups.forEach { group ->
                    list.forEach { feature -> entities.add(
                        ProcessingFeatureEntity(group.id, feature))
                    }
                }
                ServiceLocator.getInstance().replaceItems(groups)
            }
            // save new features
            if (entities.isNotEmpty()) {
                processingFeaturesDao.insertAll(entities)
            }
        } catch (ex: Exception) {
            // Any exception, including from getProfileGroups or insertAll, is logged and reported
            // to Crashlytics instead of reaching the caller.
            Logger.logInfo(TAG,"loadPrices() - ${ex.message}")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    suspend fun updateDefaultFeatures(
        user: UserEntity,
        profileId: String,
        features: List<String>
    ) {
        // Stored settings for this profile are loaded first, so ProfileSettings is built with them
        // before the defaults are written.
        val settings = userSettingsDao.getUserAndSettings(profileId)
        ProfileSettings( profileId,settings).setDefaultFeatures(features)
    }

    companion object {
        private val TAG = VehicleFeaturesRepository::class.java.name
    }

}
