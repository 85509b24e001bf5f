/*
 * Gson deserializer that turns a device registration response into Success or Fail, judged only by
 * whether the JSON object has a "_links" key.
 */
package com.garvatro.oob.model.networkresponse

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class RegisterDeviceResponseBodyDeserializer : JsonDeserializer<RegisterDeviceResponseBody> {

    /**
     * Returned when no Fail can be built, such as when json or context is null.
     */
    private val fallbackFailure: RegisterDeviceResponseBody.Fail = RegisterDeviceResponseBody.Fail(
        requestID = "invalid_request",
        errorType = "Something went wrong, try again later",
        errorCodes = emptyList()
    )

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RegisterDeviceResponseBody {
        val jsonObject: JsonObject? = json?.asJsonObject
        return when {
            // Example: {"_links":{}} gives Success; {"error_type":"x"} is mapped field by field
            // into a Fail with errorType "x".
            jsonObject != null && !jsonObject.isJsonNull && jsonObject.has("_links") -> RegisterDeviceResponseBody.Success
            else -> context?.deserialize<RegisterDeviceResponseBody.Fail>(
                jsonObject,
                RegisterDeviceResponseBody.Fail::class.java
            )
                ?: fallbackFailure
        }
    }
}
