/*
 * Masks phone numbers for logs: 5551234567 becomes ******4567, values of four or fewer characters
 * become all stars, and a blank value gives ****.
 */
package com.garvatro.oob.logging

import com.garvatro.oob.model.PhoneNumber

internal fun PhoneNumber.toMaskedLogMap(): Map<String, String> = mapOf(
    "number" to number.maskForLogging(),
    "countryCode" to countryCode,
)

private fun String.maskForLogging(): String {
    if (isBlank()) return "****"
    if (length <= 4) return "*".repeat(length)
    return "*".repeat(length - 4) + takeLast(4)
}
