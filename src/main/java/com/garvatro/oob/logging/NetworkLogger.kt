/*
 * Declares the logging calls for device registration and payment authentication requests, their
 * results, and a session reset. The defaults let callers leave out the phone number, error fields,
 * ErrorData and extras when there is nothing to report.
 */
package com.garvatro.oob.logging

import com.garvatro.oob.logging.eventtype.NetworkEventType
import com.garvatro.oob.logging.model.ErrorData
import com.garvatro.oob.model.PhoneNumber

internal interface NetworkLogger {

    fun logRegisterDeviceRequestEvent(
        cardID: String,
        applicationID: String,
        locale: String,
        phoneNumber: PhoneNumber? = null,
        errorType: String? = null,
        errorCode: String? = null,
        errorMessage: String? = null
    )

    fun logAuthenticatePaymentRequestEvent(
        cardID: String,
        acsTransactionID: String,
        method: String,
        decision: String,
        errorType: String? = null,
        errorCode: String? = null,
        errorMessage: String? = null
    )

    /**
     * The default empty additionalInfo adds no keys to the result event.
     */
    fun logResultEvent(
        networkEventType: NetworkEventType,
        isSuccessful: Boolean,
        errorData: ErrorData? = null,
        additionalInfo: Map<String, Any?> = emptyMap()
    )

    fun resetSession()
}
