/*
 * Device registration input: token, card, application and locale, with an optional phone number.
 */
package com.garvatro.oob.model

import androidx.annotation.Keep

@Keep
data class DeviceRegistration(
    val token: String,
    val cardId: String,
    val applicationID: String,
    val phoneNumber: PhoneNumber? = null,
    val cardLocale: CardLocale
)
