/*
 * Holds one credential record from the GraphQL reply, and fromJson maps same-named JSON keys onto
 * its fields.
 */
package com.obmenix.catchapp.msidentity

import org.json.JSONObject

data class UserCO(
    val carOpticomTenantId: String?,
    val carOpticomUserId: String?,
    val carOpticomTenantName: String?,
    val carOpticomUserFirstName: String?,
    val carOpticomUserLastName: String?,
    val optipixUserName: String?,
    val encryptedOptipixPassword: String?
){
    companion object {
        /**
         * optString gives an empty string for a missing key, so a record comes back even when keys
         * are absent.
         */
        fun fromJson(json: JSONObject): UserCO? {
            return try {
                UserCO(
                    carOpticomTenantId = json.optString("carOpticomTenantId"),
                    carOpticomUserId = json.optString("carOpticomUserId"),
                    carOpticomTenantName = json.optString("carOpticomTenantName"),
                    carOpticomUserFirstName = json.optString("carOpticomUserFirstName"),
                    carOpticomUserLastName = json.optString("carOpticomUserLastName"),
                    optipixUserName = json.optString("optipixUserName"),
                    encryptedOptipixPassword = json.optString("encryptedOptipixPassword")
                )
            } catch (ex: Exception) {
                // parseResponse drops entries that come back null.
                null
            }
        }
    }
}
