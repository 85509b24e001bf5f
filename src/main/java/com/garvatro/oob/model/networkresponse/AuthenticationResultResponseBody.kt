/*
 * Sealed outcome of submitting an authentication result: a Success with no fields, or a Fail with
 * error details.
 */
package com.garvatro.oob.model.networkresponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class AuthenticationResultResponseBody {

    object Success : AuthenticationResultResponseBody()
    /**
     * Nullable fields: Gson leaves any key missing from the JSON as null.
     */
    data class Fail(
        @SerializedName("request_id")
        internal val requestID: String?,
        @SerializedName("error_type")
        internal val errorType: String?,
        @SerializedName("error_codes")
        internal val errorCodes: List<String>?
    ) : AuthenticationResultResponseBody()
}
