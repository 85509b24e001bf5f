/*
 * Phone number split into country code and number, with Gson using country_code and number as JSON
 * keys.
 */
package com.garvatro.oob.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PhoneNumber(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("number")
    val number: String
)
