/*
 * Groups error text fields with an optional failed authentication or device registration response
 * body.
 */
package com.garvatro.oob.logging.model

import com.garvatro.oob.model.networkresponse.AuthenticationResultResponseBody
import com.garvatro.oob.model.networkresponse.RegisterDeviceResponseBody

/**
 * Every field defaults to null, so callers set only what they have.
 */
internal data class ErrorData(
    val type: String? = null,
    val code: String? = null,
    val message: String? = null,
    val httpStatusCode: String? = null,
    val authenticatePaymentResponse: AuthenticationResultResponseBody.Fail? = null,
    val registerDeviceResponse: RegisterDeviceResponseBody.Fail? = null
)
