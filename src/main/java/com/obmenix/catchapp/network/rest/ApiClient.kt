/*
 * Builds, once per process, the Retrofit ApiService the app calls and the OkHttp pipeline under
 * it. A request passes TimeoutInterceptor, which sets per-call timeouts, then AuthInterceptor,
 * which adds a Bearer token from the session manager, then ErrorInterceptor, which checks the
 * final response for a deactivated account. On a 401, OkHttp asks TokenRefreshAuthenticator for a
 * retry. It logs in again through refreshToken on a separate bare client and resends the request
 * with the new token. The instance, service and Gson live in static volatile fields set under the
 * class lock.
 */
package com.obmenix.catchapp.network.rest

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.text.TextUtils
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.exception.DeactivatedAccountException
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.LoginCredentials
import com.obmenix.catchapp.network.model.LoginResponse
import com.obmenix.catchapp.network.model.Session
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.error.ResponseError
import com.obmenix.catchapp.util.LiveDataCallAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient private constructor() {

    /**
     * Each read builds a new client with new interceptor objects. Because service caches the
     * ApiService made from it, this normally runs once. Requests pass the interceptors in the
     * order they are added here.
     */
    private val httpClient: OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(TimeoutInterceptor())
                .addInterceptor(AuthInterceptor())
                .addInterceptor(ErrorInterceptor())
                .authenticator(TokenRefreshAuthenticator())
            // Extra logging and simulation interceptors for debug builds only
            if ("release".equals("Debug", ignoreCase = true)) {
                builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                builder.addInterceptor(ResponseSimulatorInterceptor())
            }
            return builder.build()
        }

    private val retrofit: Retrofit
        get() = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(getGson()!!))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .baseUrl(BASE_URL)
            .client(httpClient)
            .build()

    /**
     * The unlocked null check skips the lock once the volatile field is set. The second check
     * inside the lock stops two threads that both saw null from each creating a service.
     */
    val service: ApiService?
        get() {
            if (apiService == null) {
                synchronized(ApiClient::class.java) {
                    if (apiService == null) {
                        apiService = instance!!.retrofit.create(ApiService::class.java)
                    }
                }
            }
            return apiService
        }

    object Simulator {
        const val TEST_UPLOAD_IMAGE = "TEST_UPLOAD_IMAGE"
        const val TEST_CREATE_IMAGE = "TEST_CREATE_IMAGE"
        const val TEST_PROCESS_VEHICLE = "TEST_PROCESS_VEHICLE"

        const val UPLOAD_IMAGE_SIMULATE_ERROR = "UPLOAD_IMAGE_SIMULATE_ERROR"
        const val CREATE_IMAGE_SIMULATE_ERROR = "CREATE_IMAGE_SIMULATE_ERROR"
        const val PROCESS_VEHICLE_SIMULATE_ERROR = "PROCESS_VEHICLE_SIMULATE_ERROR"
    }

    private class ResponseSimulatorInterceptor : Interceptor {
        private val TAG = ResponseSimulatorInterceptor::class.java.name

        private val prefs: SharedPreferences = ServiceLocator.getInstance().sharedPreferences

        private fun buildErrorResponse(chain: Interceptor.Chain): Response {
            return Response.Builder()
                .code(400)
                .message("Bad request")
                .body("{\"error\":\"Error body text for testing\"}".toResponseBody("application/json".toMediaType()))
                .protocol(Protocol.HTTP_2)
                .message("WORK: Bad request testing")
                .request(chain.request())
                .build()
        }

        @SuppressLint("DefaultLocale")
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            Logger.logWarning(TAG, "ResponseSimulatorInterceptor()")
            return chain.proceed(chain.request())
        }

    }


    /**
     * OkHttp calls authenticate for a 401. A returned request replaces the failed one, and null
     * ends the attempt so the 401 reaches the caller. The retry count travels in a RetryCount
     * header on the request itself.
     */
    private class TokenRefreshAuthenticator : Authenticator {

        companion object {
            private val TAG = TokenRefreshAuthenticator::class.java.name
        }

        /**
         * A request without Authorization was sent without a token, for example a
         * No-Authentication request. Refreshing would not change how it is sent.
         */
        private fun hasAuthToken(response: Response): Boolean {
            return response.request.header("Authorization") != null
        }

        @Throws(IOException::class)
        override fun authenticate(route: Route?, response: Response): Request? {
            Logger.logDebug(TAG, "TokenRefreshAuthenticator()")
            val sessionManager = ServiceLocator.getInstance().sessionManager
            val credentials = sessionManager.get("https://api.backend.example/")
            // Without a saved username and password there is nothing to log in with, so the 401
            // stands.
            if (credentials == null) {
                Logger.logDebug(TAG, "No credentials saved.")
                return null
            }

            synchronized(this) {
                if (hasAuthToken(response)) {
                    try {
                        Logger.logDebug(TAG, "hasAuthToken: true")
                        val retryCountHeader = response.request.header("RetryCount")
                        // Trace: the first 401 has no header, so the count is 0 and the retry
                        // carries 1. Later 401s carry 2 and then 3, and a 401 on the request
                        // marked 3 returns null, so at most three refreshed retries are made. A
                        // non-numeric header throws inside the try and also ends in null.
                        var retryCount = if (retryCountHeader != null) Integer.parseInt(retryCountHeader) else 0
                        if (retryCount > 2) {
                            Logger.logDebug(TAG, "retryCount>2")
                            return null
                        }

                        // refreshToken posts the credentials to v1/login on a client without these
                        // interceptors. The login call therefore gets no stale token and cannot
                        // re-enter this authenticator.
                        val refreshedSession = ApiClient.refreshToken(LoginCredentials(credentials.username, credentials.password))
                        if (refreshedSession != null) {
                            Logger.logDebug(TAG, " - token refreshed !!!")

                            val builder = response.request.newBuilder()
                            // Both headers are removed first because addHeader appends. Without
                            // the removal, the old token and count would stay alongside the new
                            // ones.
                            builder.removeHeader("Authorization")
                            builder.removeHeader("RetryCount")
                            builder.addHeader("Authorization", "Bearer " + refreshedSession.token)
                            builder.addHeader("RetryCount", "" + (++retryCount))
                            return builder.build()
                        }

                    } catch (e: Exception) {
                    }

                }
            }
            // This is reached when the request had no token, the login gave no session, or an
            // exception was thrown above and dropped by the empty catch.
            Logger.logDebug(TAG, " - token NOT refreshed !!!")

            return null
        }
    }


    private class ErrorInterceptor : Interceptor {
        private val TAG = ErrorInterceptor::class.java.name

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            Logger.logWarning(TAG, "ErrorInterceptor()")
            val original = chain.request()
            val response = chain.proceed(original)

            // OkHttp runs authenticator retries further down the chain than application
            // interceptors, so this response is the one left after any token refresh. Only a 401
            // whose body parses to the deactivated-account code is acted on; other 401s are
            // returned normally.
            if (response.code == 401) {
                // A peeked copy is read, so the body stays readable for the caller.
                val responseError = ResponseError.toResponseError(response.peekBody(Long.MAX_VALUE))
                if (responseError != null && responseError.errorCode == StatusCode.ERROR_DEACTIVATED_ACCOUNT) {
                    // The session store that AuthInterceptor and the authenticator read is cleared
                    // first. The exception then reaches the caller in place of a response,
                    // carrying the server's description.
                    ServiceLocator.getInstance().sessionManager?.deleteAll()
                    throw DeactivatedAccountException(responseError.description, null)
                }
            }
            return response
        }

    }

    private class TimeoutInterceptor : Interceptor {

        private val TAG = TimeoutInterceptor::class.java.name


        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            Logger.logWarning(TAG, "TimeoutInterceptor()")

            val original = chain.request()
            val builder = original.newBuilder()

            val extendedTimeoutHeader = original.header("Extended-Timeout")

            // Every call gets a timeout here, so the two-minute client values apply to none of
            // them.
            var extendedTimeoutSeconds = 30 // default timeout, applied in seconds
            if (extendedTimeoutHeader != null && !TextUtils.isEmpty(extendedTimeoutHeader)) {
                extendedTimeoutSeconds = Integer.parseInt(extendedTimeoutHeader)
                builder.removeHeader("Extended-Timeout")
                Logger.logDebug(TAG, "Extended-timeout seconds: $extendedTimeoutSeconds")
            }

            // With "Extended-Timeout: 300", the header is stripped before sending and connect,
            // read and write each get 300 seconds. Without the header, each gets 30 seconds. The
            // value must parse as a whole number.
            return chain.withConnectTimeout(extendedTimeoutSeconds, TimeUnit.SECONDS)
                .withReadTimeout(extendedTimeoutSeconds, TimeUnit.SECONDS)
                .withWriteTimeout(extendedTimeoutSeconds, TimeUnit.SECONDS)
                .proceed(builder.build())
        }
    }


    private class AuthInterceptor : Interceptor {

        private val TAG = AuthInterceptor::class.java.name

        private val sessionManager = ServiceLocator.getInstance().sessionManager

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            Logger.logDebug(TAG, "intercept() - request: " + chain.request().url)

            val original = chain.request()
            val builder = original.newBuilder()

            // Any No-Authentication header, whatever its value, keeps the token off the request.
            // The header itself is still sent.
            val noAuth = original.header("No-Authentication")

            if (noAuth == null) {
                // Credentials are looked up under this fixed URL string, not under BASE_URL. The
                // authenticator uses the same key.
                val credentials = sessionManager.get("https://api.backend.example/")
                if (credentials != null) {
                    Logger.logDebug(TAG, "intercept() - add token")
                    builder.addHeader("Authorization", "Bearer " + credentials.token)
                }
            }
            return chain.proceed(builder.build())
        }

    }

    companion object {

        /**
         * This uses the same double-checked locking as service, on the same class lock. Once
         * INSTANCE is set it is returned, so the instance!! in service finds a value.
         */
        @JvmStatic
        val instance: ApiClient?
            get() {
                if (INSTANCE == null) {
                    synchronized(ApiClient::class.java) {
                        if (INSTANCE == null) {
                            INSTANCE = ApiClient()
                        }
                    }
                }
                return INSTANCE
            }

        /**
         * The server's base URL; the system property catchapp.api.url points it elsewhere, e.g. at
         * a server on this machine.
         */
        private val BASE_URL: String = System.getProperty("catchapp.api.url", "https://api.backend.example/")

        @Volatile
        private var INSTANCE: ApiClient? = null

        @Volatile
        private var apiService: ApiService? = null

        @Volatile
        private var gson: Gson? = null

        /**
         * Lenient parsing accepts JSON that strict Gson rejects. The single instance is shared by
         * the Retrofit converter and refreshToken.
         */
        private fun getGson(): Gson? {
            if (gson == null) {
                synchronized(ApiClient::class.java) {
                    if (gson == null) {
                        gson = GsonBuilder().setLenient().create()
                    }
                }
            }
            return gson
        }

        @Throws(IOException::class, NullPointerException::class)
        private fun refreshToken(loginCredentials: LoginCredentials): Session? {
            val okHttpClient = OkHttpClient().newBuilder()
                .build()
            val reqBody = getGson()!!.toJson(loginCredentials, LoginCredentials::class.java)
                .toRequestBody("application/json".toMediaType())
            val request = Request.Builder()
                .url(BASE_URL + "v1/login")
                .method("POST", reqBody)
                .addHeader("Content-Type", "application/json")
                .build()
            // use closes the response on every path, including the return from inside the let.
            okHttpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                response.body?.string()?.let { stringResponse ->
                    val loginResponse = getGson()!!.fromJson(stringResponse, LoginResponse::class.java)

                    // runBlocking waits for the suspending saveSession and blocks the OkHttp
                    // thread that called authenticate. Its Session result is returned, and its
                    // token goes into the retried request.
                    return runBlocking {
                        ServiceLocator.getInstance().getLoginRepository()
                            .saveSession(loginResponse, loginCredentials, null)
                    }
                }
            }
            }
            return null
        }
    }
}
