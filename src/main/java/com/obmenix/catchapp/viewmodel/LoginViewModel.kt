/*
 * Drives the login screen's state: loginUser reuses a stored session when its token is valid, and
 * otherwise logs in again through LoginRepository. Every outcome is posted to resultLiveData as
 * loading, success or error. Each emission there also re-subscribes userLiveData to the user
 * repository. Logout and the profile-group lookup run in viewModelScope and report back through
 * callbacks on the main thread.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.msidentity.GraphQLClient
import com.obmenix.catchapp.network.common.SessionManager
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.LoginCredentials
import com.obmenix.catchapp.repository.LoginRepository
import com.obmenix.catchapp.repository.ProfilesRepository
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.repository.ResultCallback
import com.obmenix.catchapp.repository.UserRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {

    companion object {
        private val TAG = LoginViewModel::class.java.name
    }

    /**
     * Passed to every login request; call setAction before loginUser, because the value is read
     * only when renewal runs.
     */
    private var action: String? = null
    private val graphQLClient = GraphQLClient()
    private val userRepository: UserRepository = ServiceLocator.getInstance().getUserRepository()
    private val loginRepository: LoginRepository = ServiceLocator.getInstance().getLoginRepository()
    private val profilesRepository: ProfilesRepository = ServiceLocator.getInstance().getProfilesRepository()
    private val sessionManager: SessionManager = ServiceLocator.getInstance().getSessionManager()
    /**
     * Written with postValue, because loginUser posts to it from Dispatchers.Default.
     */
    val resultLiveData = MutableLiveData<Result<*>>()
    /**
     * Emits nothing until resultLiveData has a value; after that, each result switches to a fresh
     * repository LiveData, and equal consecutive users are dropped.
     */
    val userLiveData = resultLiveData.switchMap { userRepository.getUserLiveData().distinctUntilChanged() }

    private suspend fun renewToken(credentials: LoginCredentials, action: String?) {
        try {
            val result = loginRepository.login(credentials, action)
            resultLiveData.postValue(result)
            // The result is posted before this check, so observers see a -1 failure while
            // Crashlytics records it as non-fatal.
            if (result.type == -1) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Throwable("Renew token: ${result.message}"))
            }
        } catch (t: UnknownHostException) {
            // Only an unresolvable host is mapped to NO_INTERNET_CONNECTION; other exceptions are
            // not caught here.
            FirebaseCrashlytics.getInstance().recordException(t)
            resultLiveData.postValue(Result.errorWithCode<Any>(StatusCode.NO_INTERNET_CONNECTION))
        }
    }

    fun logout(callback: ResultCallback<*>?) = viewModelScope.launch {
        val result = userRepository.logout()
        // Switches to the main thread so the callback may update the UI.
        withContext(Dispatchers.Main) {
            callback?.onResult(result)
        }
    }

    fun getUnsettedProfiles(callback: ResultCallback<*>?) = viewModelScope.launch(Dispatchers.Default) {
        val result = profilesRepository.unsettedProfileGroups()
        withContext(Dispatchers.Main) {
            // The repository result is always wrapped as a success.
            callback?.onResult(Result.success(result))
        }
    }

    fun loginUser(credentials: LoginCredentials?) {
        viewModelScope.launch(Dispatchers.Default + SupervisorJob()) {
            // Loading is posted first, so observers see it before any outcome.
            resultLiveData.postValue(Result.loading<Any>())
            val currentSession = sessionManager.get("https://api.backend.example/")
            if (currentSession != null) {
                // A valid token alone is not enough: an unsupported user type also leads to
                // renewal. A reused session is posted with loading set to false.
                if (currentSession.isTokenValid() && currentSession.isSupportedUserType()) {
                    resultLiveData.postValue(Result.successWithLoading(currentSession, false))
                } else if (credentials != null) {
                    renewToken(credentials, action)
                } else {
                    // No new credentials given: renew with the ones stored in the session
                    renewToken(LoginCredentials(currentSession.getUsername(), currentSession.getPassword()), action)
                }
            } else {
                if (credentials != null) {
                    renewToken(credentials, action)
                } else {
                    // No stored session and no credentials leave nothing to log in with.
                    resultLiveData.postValue(
                        Result.errorWithCode<Any>(StatusCode.USER_NOT_LOGGED_IN)
                    )
                }
            }
        }
    }

    fun setAction(action: String?) {
        this.action = action
    }
}
