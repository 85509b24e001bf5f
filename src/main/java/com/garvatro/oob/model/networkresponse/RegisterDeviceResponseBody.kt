/*
 * Sealed outcome of device registration; RegisterDeviceResponseBodyDeserializer picks Success when
 * the response has "_links", otherwise Fail.
 */
package com.garvatro.oob.model.networkresponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class RegisterDeviceResponseBody {

    object Success : RegisterDeviceResponseBody()
    /**
     * Gson fills these from the error JSON; missing keys stay null.
     */
    data class Fail(
        @SerializedName("request_id")
        internal val requestID: String?,
        @SerializedName("error_type")
        internal val errorType: String?,
        @SerializedName("error_codes")
        internal val errorCodes: List<String>?
    ) : RegisterDeviceResponseBody()
}
