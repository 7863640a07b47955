/*
 * Models an error response and parses it from an HTTP body. toResponseError reads the body as text
 * and parses it as a JSONObject. It then hands off to the JSONObject extension, which copies the
 * four fields and uses defaults for missing keys.
 */
package com.obmenix.catchapp.network.model.error

import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

data class ResponseError(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("errorCode")
    val errorCode: Int = 0,
    @SerializedName("stack")
    val stack: String? = null
) {
    override fun toString(): String {
        return "ResponseError{" +
                "description='" + description + '\'' +
                ", code=" + code +
                ", errorCode=" + errorCode +
                ", stack=" + stack +
                '}'
    }

    companion object {
        /**
         * A null body also yields null.
         */
        fun toResponseError(body: ResponseBody?): ResponseError? {
            // Reads the whole body, which OkHttp allows only once. Non-JSON text yields null.
            return body?.string()?.let {
                try {
                    JSONObject(it).toResponseError()
                } catch (e: JSONException) {
                    null
                }
            }
        }

        /**
         * A missing description gives an empty string rather than the null default. Stack is kept
         * only if it is a JSON array, turned back into text such as ["a"], and otherwise becomes
         * null.
         */
        fun JSONObject?.toResponseError(): ResponseError? {
            return this?.let {
                // The opt calls fall back to defaults on missing keys.
                ResponseError(
                    description = this.optString("description"),
                    code = this.optInt("code"),
                    errorCode = this.optInt("errorCode"),
                    stack = this.optJSONArray("stack")?.toString()
                )
            }
        }
    }
}
