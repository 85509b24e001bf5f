/*
 * Turns network request and result notifications into LoggingEvent objects and passes each one to
 * the injected Logger. The two request methods share buildLoggingEvent, which copies only the
 * non-null fields into a property map. logResultEvent builds its own map from ErrorData and the
 * caller's extras. Phone numbers reach the map only in masked form. resetSession forwards straight
 * to the logger.
 */
package com.garvatro.oob.logging

import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.oob.common.logger.Logger
import com.garvatro.oob.common.logger.model.LoggingEvent
import com.garvatro.oob.logging.eventtype.NetworkEventType
import com.garvatro.oob.logging.model.ErrorData
import com.garvatro.oob.model.PhoneNumber

internal class NetworkEventLogger(private val logger: Logger<LoggingEvent>) : NetworkLogger {

    /**
     * An absent optional value leaves no key at all rather than a null entry, so consumers see
     * only the fields that were supplied.
     */
    private fun buildLoggingEvent(
        type: NetworkEventType,
        cardId: String,
        applicationId: String? = null,
        locale: String? = null,
        phoneNumber: PhoneNumber? = null,
        acsTransactionId: String? = null,
        method: String? = null,
        decision: String? = null,
        errorType: String?,
        errorCode: String?,
        errorDetail: String?,
    ): LoggingEvent {
        val map = HashMap<String, Any?>()
        map["cardId"] = cardId
        errorType?.let { map["error_type"] = it }
        errorCode?.let { map["error_code"] = it }
        errorDetail?.let { map["error_detail"] = it }
        applicationId?.let { map["applicationId"] = it }
        acsTransactionId?.let { map["acsTransactionId"] = it }
        method?.let { map["method"] = it }
        decision?.let { map["decision"] = it }
        locale?.let { map["locale"] = it }
        // The raw PhoneNumber is never stored; a number such as 5551234567 is logged as ******4567
        // next to its country code.
        phoneNumber?.let { map["phoneNumber"] = it.toMaskedLogMap() }
        // The level depends only on errorCode, so an errorType or errorDetail without a code still
        // logs at INFO.
        val level = if (errorCode == null) MonitoringLevel.INFO else MonitoringLevel.ERROR
        return LoggingEvent(
            eventType = type,
            monitoringLevel = level,
            properties = map
        )
    }

    /**
     * Logs a REGISTER_DEVICE_REQUEST event; errorMessage is stored under the error_detail key.
     */
    override fun logRegisterDeviceRequestEvent(
        cardID: String,
        applicationID: String,
        locale: String,
        phoneNumber: PhoneNumber?,
        errorType: String?,
        errorCode: String?,
        errorMessage: String?
    ) = logger.log(
        loggingEvent = buildLoggingEvent(
            type = NetworkEventType.REGISTER_DEVICE_REQUEST,
            cardId = cardID,
            applicationId = applicationID,
            locale = locale,
            phoneNumber = phoneNumber,
            errorType = errorType,
            errorCode = errorCode,
            errorDetail = errorMessage
        )
    )

    /**
     * Logs an AUTHENTICATE_PAYMENT_REQUEST event, in which the ACS transaction id, method and
     * decision are always present.
     */
    override fun logAuthenticatePaymentRequestEvent(
        cardID: String,
        acsTransactionID: String,
        method: String,
        decision: String,
        errorType: String?,
        errorCode: String?,
        errorMessage: String?
    ) = logger.log(
        loggingEvent = buildLoggingEvent(
            type = NetworkEventType.AUTHENTICATE_PAYMENT_REQUEST,
            cardId = cardID,
            acsTransactionId = acsTransactionID,
            method = method,
            decision = decision,
            errorType = errorType,
            errorCode = errorCode,
            errorDetail = errorMessage
        )
    )

    override fun logResultEvent(
        networkEventType: NetworkEventType,
        isSuccessful: Boolean,
        errorData: ErrorData?,
        additionalInfo: Map<String, Any?>
    ) {
        // Unlike the request events, is_successful is always written, and the level follows
        // isSuccessful alone, so a failure with null errorData still logs at ERROR.
        val map = HashMap<String, Any?>()
        map["is_successful"] = isSuccessful
        errorData?.type?.let { map["error_type"] = it }
        errorData?.httpStatusCode?.let { map["http_status_code"] = it }
        errorData?.code?.let { map["error_code"] = it }
        errorData?.httpStatusCode?.let { map["http_status_code"] = it }
        errorData?.message?.let { map["error_detail"] = it }
        errorData?.registerDeviceResponse?.let {
            map["server_error_response"] = mapOf(
                "requestID" to it.requestID,
                "errorType" to it.errorType,
                "errorCodes" to it.errorCodes
            )
        }
        // If ErrorData carries both server responses, this one is written last and replaces the
        // register-device summary under server_error_response.
        errorData?.authenticatePaymentResponse?.let {
            map["server_error_response"] = mapOf(
                "requestID" to it.requestID,
                "errorType" to it.errorType,
                "errorCodes" to it.errorCodes
            )
        }
        // The extras are merged last, so a key such as error_type in additionalInfo overwrites the
        // value taken from ErrorData.
        if (additionalInfo.isNotEmpty()) {
            map.putAll(additionalInfo)
        }
        val level = if (isSuccessful) MonitoringLevel.INFO else MonitoringLevel.ERROR
        logger.log(loggingEvent = LoggingEvent(eventType = networkEventType, monitoringLevel = level, properties = map))
    }

    override fun resetSession() {
        logger.resetSession()
    }
}
