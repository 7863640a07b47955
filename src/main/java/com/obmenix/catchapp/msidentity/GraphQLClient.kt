/*
 * Fetches credential records from a GraphQL endpoint using a bearer token and turns the JSON reply
 * into UserCO objects. getCarOpticomUsers builds a GET request that carries the query in the URL
 * and runs it synchronously on the shared OkHttp client. It hands a successful body to
 * parseResponse, which walks data.optipixCredentials and converts each entry through
 * UserCO.fromJson. Every failure path ends in an empty list rather than an exception, so callers
 * cannot tell an error from an account with no records.
 */
package com.obmenix.catchapp.msidentity

import android.util.Log
import androidx.annotation.WorkerThread
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class GraphQLClient
{
    // Seconds, applied alike to connect, read and write.
    private val timeout = 15L
    private val scheme  = "https"
    private val hostUrl = "sampletenant-api.example"
    private val pathUrl = "graphql-private"
    private val tenantId = "YOUR_TENANT_ID"
    // The selected field names must match the keys UserCO.fromJson reads, or those fields come
    // back as empty strings.
    private val graphQlQuery = "query {\n" +
                                "\n" +
                                "  optipixCredentials {\n" +
                                "\n" +
                                "    carOpticomTenantId,\n" +
                                "\n" +
                                "    carOpticomTenantName,\n" +
                                "\n" +
                                "    carOpticomUserId,\n" +
                                "\n" +
                                "    carOpticomUserFirstName,\n" +
                                "\n" +
                                "    carOpticomUserLastName,\n" +
                                "\n" +
                                "    optipixUserName,\n" +
                                "\n" +
                                "    encryptedOptipixPassword\n" +
                                "\n" +
                                "  }\n" +
                                "\n" +
                                "}"

    // Built once per GraphQLClient and reused for every call, so its connection pool is shared.
    private val okHttpClient = OkHttpClient()
        .newBuilder()
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
        .build()

    // Because the request is a GET with no body, the whole query travels as the URL-encoded
    // "query" parameter, and the tenant goes in the x-tenant-id header.
    private fun buildRequest(token: String): Request{
        val url: HttpUrl = HttpUrl
            .Builder()
            .scheme(scheme)
            .host(hostUrl)
            .addPathSegment(pathUrl)
            .addQueryParameter("query", graphQlQuery)
            .build()

        return Request
            .Builder()
            .url(url)
            .method("GET",null)
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Authorization", "Bearer $token")
            .addHeader("x-tenant-id", tenantId)
            .build()
    }

    // Returns an empty list when the body, the "data" object or the "optipixCredentials" array is
    // missing, and skips any entry for which fromJson returns null.
    private fun parseResponse(body: ResponseBody?): List<UserCO> {
        val users = mutableListOf<UserCO>()
        if (body != null) {
            // string() reads the whole body and consumes it, so it can be read only once.
            val usersJsonString = body.string()
            usersJsonString?.let {
                Log.d("SAMPLEAPP", "Users JSON String length: ${usersJsonString.length}")
                // Malformed JSON throws JSONException here; the catch in getCarOpticomUsers turns
                // that into an empty list.
                val jsonObj = JSONObject(usersJsonString)
                val jsonDataObj = jsonObj?.optJSONObject("data")
                jsonDataObj?.let{
                    val usersJsonArray = jsonDataObj?.optJSONArray("optipixCredentials")
                    usersJsonArray?.let{
                        val jArrayLength = usersJsonArray.length()
                        for (userIdx in 0 until jArrayLength) {
                            // A non-object array element throws, and that discards every user
                            // parsed so far.
                            val userJsonObj = usersJsonArray.getJSONObject(userIdx)
                            UserCO.fromJson(userJsonObj)?.let{
                                users.add(it)
                            }
                        }
                    }
                }
            }
        }
        return users
    }

    // execute() blocks until the response arrives or the 15-second timeouts expire, so this must
    // not run on the main thread.
    @WorkerThread
    fun getCarOpticomUsers(token: String): List<UserCO> {
        val request = buildRequest(token)
        return try {
            // use closes the response and its body even when parsing throws.
            okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) parseResponse(response.body)
                else emptyList()
            }
        } catch (ex: Exception) {
            emptyList()
        }
    }
}
