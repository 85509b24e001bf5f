/*
 * Groups the string codes for network failures as module-internal constants, each value being its
 * name without the numeric prefix.
 */
package com.garvatro.oob.error

import androidx.annotation.Keep

/**
 * Connectivity Error Codes for Checkout OOB
 */
@Keep
internal object ConnectivityErrorCode {
    const val E1006_NO_INTERNET_CONNECTION = "NO_INTERNET_CONNECTION"
    const val E1007_CONNECTION_FAILED = "CONNECTION_FAILED"
    const val E1008_CONNECTION_TIMEOUT = "CONNECTION_TIMEOUT"
}
