/*
 * Gson object nesting the application id inside a device registration request.
 */
package com.garvatro.oob.model.networkrequest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OutOfBand(
    @SerializedName("application_id")
    val applicationId: String
)
