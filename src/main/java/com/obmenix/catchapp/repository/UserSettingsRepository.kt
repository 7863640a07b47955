/*
 * Sends a profile's stored settings to the server through the API service and turns the HTTP
 * response into a Result.
 */
package com.obmenix.catchapp.repository

import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.network.model.user.UserSettings
import com.obmenix.catchapp.network.rest.ApiService

class UserSettingsRepository internal constructor(
    private val apiService: ApiService,
    private val userRepository: UserRepository
) {

    private val className = UserSettingsRepository::class.java.name

    suspend fun syncUserSettings(profileId: String?): Result<UserSettings> {

        // Null or empty ids fall back to the default profile, which is also the lookup key in the
        // user repository.
        val idProfile = if (profileId.isNullOrEmpty()) "DEFAULT_PROFILE_ID" else profileId

        val profileSettings = userRepository.getUserAndSettings(idProfile)!!

        // The default profile is sent to the server without a profile id
        val response = apiService.patchUserSettings(
            profileSettings.userId,
            if ("DEFAULT_PROFILE_ID".equals(idProfile, true)) null else idProfile,
            UserSettings(profileSettings)
        )
        val responseBody = response.body();
        // Success needs both a 2xx status and a non-null body; otherwise the HTTP status message
        // becomes the error.
        if (response.isSuccessful && responseBody != null) {
            Logger.logDebug(
                className,
                "Updating user settings on server completed successfully."
            )
            return Result.success(responseBody)
        } else {
            return Result.errorMessage(response.message())
        }
    }

}
