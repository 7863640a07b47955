/*
 * Signs a user in through the API and turns a successful reply into a stored session. login sends
 * the credentials; on an HTTP success saveSession builds a Session from the user, role, token and
 * submitted password, saves it through sessionManager and hands the user to the user repository.
 * login returns success only for a supported user type, otherwise an error Result carrying the
 * HTTP status and an error code.
 */
package com.obmenix.catchapp.repository

import android.util.Log
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.common.SessionManager
import com.obmenix.catchapp.network.model.LoginCredentials
import com.obmenix.catchapp.network.model.LoginResponse
import com.obmenix.catchapp.network.model.Session
import com.obmenix.catchapp.network.model.error.ResponseError
import com.obmenix.catchapp.network.rest.ApiService
import java.util.concurrent.TimeUnit

class LoginRepository(private val apiService: ApiService,
                      private val sessionManager: SessionManager) {
    private val TAG = this.javaClass.name
    /**
     * One day, 86,400,000 ms, given to every Session built here.
     */
    private val sessionDurationMillis: Long = TimeUnit.DAYS.toMillis(1)

    suspend fun login(loginCredentials: LoginCredentials, action: String?): Result<Session?> {
        val response = apiService.login(loginCredentials)
        return if (response.isSuccessful) {
            val session = saveSession(response.body(), loginCredentials, action)
            if (session!=null && session.isSupportedUserType)
               Result.success(session)
            else
                Result.errorFull(null,response.code(),50,null)
        } else {
            val errorBody = response.errorBody()
            // A missing error body, or one whose parsed code is null, reports error code 0.
            val err = if (errorBody != null) {
                ResponseError.toResponseError(errorBody)
            } else null
            Result.errorFull(
                null, response.code(), err?.errorCode?:0, response.message()
            )
        }

    }

    suspend fun saveSession(loginResponse: LoginResponse?,
                            credentials: LoginCredentials, action: String?): Session? {
        loginResponse?:return null
        Log.d(TAG, "saveCallResult")
        val user = loginResponse.user
        val userRole = user?.role
        // Both user and role are required; otherwise nothing is saved and null is returned.
        if (user != null && userRole != null) {
            val session: Session = Session(user.id, user.email,
                credentials.password, loginResponse.token, userRole.name, userRole.type,
                sessionDurationMillis)
            sessionManager.save("https://api.backend.example/", session)
            ServiceLocator.getInstance().getUserRepository().saveUser(user, action)
          return session
        }
        return null
    }

}
