/*
 * Groups the string codes for configuration errors as module-internal constants; each value is its
 * name without the numeric prefix, e.g. E1001_INVALID_TOKEN holds "INVALID_TOKEN".
 */
package com.garvatro.oob.error

import androidx.annotation.Keep

/**
 * Configuration Error Codes for Checkout OOB
 */
@Keep
internal object ConfigurationErrorCode {
    const val E1000_INVALID_CARD_ID = "INVALID_CARD_ID"
    const val E1001_INVALID_TOKEN = "INVALID_TOKEN"
    const val E1002_INVALID_PHONE_COUNTRY = "INVALID_PHONE_COUNTRY"
    const val E1003_INVALID_PHONE_NUMBER = "INVALID_PHONE_NUMBER"
    const val E1004_INVALID_APPLICATION_ID = "INVALID_APPLICATION_ID"
    const val E1005_INVALID_TRANSACTION_ID = "INVALID_TRANSACTION_ID"
    const val E1006_UNEXPECTED_CONFIGURATION_ERROR = "UNEXPECTED_CONFIGURATION_ERROR"
}
