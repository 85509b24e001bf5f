package com.garvatro.oob.error

import androidx.annotation.Keep

/**
 * Checkout OOB Errors
 */
@Keep
sealed class CheckoutOOBError : Exception() {

    /**
     * Configuration Error
     *
     * @property errorCode The error code
     * @property errorMessage The error message
     */
    @Keep
    data class ConfigurationError(val errorCode: String, val errorMessage: String) :
        CheckoutOOBError()

    /**
     * Connectivity Error
     *
     * @property errorCode The error code
     * @property errorMessage The error message
     */
    @Keep
    data class ConnectivityError(val errorCode: String, val errorMessage: String) :
        CheckoutOOBError()

    /**
     * Unprocessable Content Error
     *
     * @property errorCode The error code
     * @property errorMessage The error message
     */
    @Keep
    data class UnprocessableContentError(val errorCode: String, val errorMessage: String) :
        CheckoutOOBError()

    /**
     * HTTP Error
     *
     * @property errorCode The error code
     * @property errorMessage The error message
     */
    @Keep
    data class HttpError(val errorCode: String, val errorMessage: String) :
        CheckoutOOBError()
}
