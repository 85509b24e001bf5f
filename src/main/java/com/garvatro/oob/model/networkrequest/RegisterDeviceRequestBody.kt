/*
 * Gson request body for device registration, combining the out-of-band application id, a locale
 * string and an optional phone number.
 */
package com.garvatro.oob.model.networkrequest

import androidx.annotation.Keep
import com.garvatro.oob.model.PhoneNumber
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterDeviceRequestBody(
    @SerializedName("out_of_band")
    val outOfBand: OutOfBand,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("phone_number")
    val phoneNumber: PhoneNumber?
)
