package com.garvatro.oob.logging.eventtype

import com.garvatro.oob.common.logger.LoggingEventType

/**
 * Request and result events of the two network flows. They carry no fixed info: each event's
 * properties are built by NetworkEventLogger.
 */
internal enum class NetworkEventType(override val eventId: String) : LoggingEventType {
    REGISTER_DEVICE_REQUEST("register_device_request"),
    REGISTER_DEVICE_RESULT("register_device_result"),
    AUTHENTICATE_PAYMENT_REQUEST("authenticate_payment_request"),
    AUTHENTICATE_PAYMENT_RESULT("authenticate_payment_result");

    override val additionalInfo: Map<String, Any?> get() = emptyMap()
}
