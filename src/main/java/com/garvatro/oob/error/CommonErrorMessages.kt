/*
 * Holds the fixed error messages and hints as compile-time constants, plus one function that
 * formats a hint from an HTTP status code. The texts state limits such as lengths and ranges, but
 * nothing in this object checks them.
 */
package com.garvatro.oob.error

object CommonErrorMessages {
    /**
     * Being const, each string is inlined where it is used.
     */
    const val ERROR_MESSAGE_INVALID_CARD_ID = "Card ID must be 30 characters long"
    const val ERROR_MESSAGE_INVALID_TOKEN = "Token can't be blank or empty"
    const val ERROR_MESSAGE_INVALID_APPLICATION_ID = "Application ID cannot be blank or empty"
    const val ERROR_MESSAGE_INVALID_PHONE_COUNTRY =
        "Phone number's country code must be 1-7 characters long"
    const val ERROR_MESSAGE_INVALID_PHONE_NUMBER =
        "Phone number must be 6-25 characters long exclusive of country code"
    const val ERROR_MESSAGE_INVALID_TRANSACTION_ID = "Transaction ID can't be blank or empty"
    const val ERROR_MESSAGE_NETWORK_UNAVAILABLE = "Network is unavailable"
    const val ERROR_HINT_CONNECTION_FAILURE =
        "Network connection failed. Please check internet connection"
    const val ERROR_HINT_CONNECTION_TIMEOUT = "Network connection timeout. Please try again later"

    const val ERROR_MESSAGE_FAILED_TO_REGISTER_DEVICE = "Unexpectedly failed to register device"
    const val ERROR_MESSAGE_FAILED_TO_AUTHENTICATE_PAYMENT =
        "Unexpectedly failed to authenticate the payment"

    const val ERROR_HINT_UNAUTHORIZED_REQUEST = "The request is unauthorized"
    const val ERROR_HINT_CARD_NOT_FOUND = "Card not found"

    /**
     * Inserts the code unchanged, so 404 yields "Received an unexpected HTTP response: 404"; any
     * Int is accepted, including zero or a negative one.
     */
    fun buildErrorHintUnexpectedStatusCode(statusCode: Int): String {
        return "Received an unexpected HTTP response: $statusCode"
    }
}
