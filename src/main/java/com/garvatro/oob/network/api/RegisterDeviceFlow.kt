/*
 * Registers the device for out-of-band authentication of a card and reports the outcome through a
 * flow collector. invoke runs its checks in a fixed order. When a check fails, it logs a result
 * event through the client, emits one error and returns. Only when all checks pass does it log the
 * request, call the client's repository and map the response to a success or a configuration
 * error.
 */
package com.garvatro.oob.network.api

import com.garvatro.oob.common.Utils
import com.garvatro.oob.common.logger.utils.CONFIGURATION_ERROR
import com.garvatro.oob.error.CommonErrorMessages
import com.garvatro.oob.error.ConfigurationErrorCode
import com.garvatro.oob.error.ConnectivityErrorCode
import com.garvatro.oob.error.ErrorExtensions.emitConfigurationError
import com.garvatro.oob.logging.eventtype.NetworkEventType
import com.garvatro.oob.logging.model.ErrorData
import com.garvatro.oob.model.CardLocale
import com.garvatro.oob.model.PhoneNumber
import com.garvatro.oob.model.networkrequest.OutOfBand
import com.garvatro.oob.model.networkrequest.RegisterDeviceRequestBody
import com.garvatro.oob.model.networkresponse.RegisterDeviceResponseBody
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the inputs for one registration. phoneNumber may be null, in which case both phone checks
 * are skipped and null is placed in the request body.
 */
internal class RegisterDeviceFlow(
    private val client: OOBNetworkClientImpl,
    private val cardId: String,
    private val token: String,
    private val applicationId: String,
    private val phoneNumber: PhoneNumber?,
    private val cardLocale: CardLocale
) {

    /**
     * The outcome goes to the collector instead of being returned. An exception thrown by the
     * repository call is not caught here, so it leaves nothing emitted.
     */
    suspend fun invoke(
        collector: FlowCollector<Result<Unit>>,
    ) {
        val eventType = NetworkEventType.REGISTER_DEVICE_RESULT
        // Connectivity is checked before any input, so an offline call with a blank cardId reports
        // no connection rather than an invalid card id. This is the only error with userRetry set
        // to true; the input errors below all set it to false.
        if (!client.networkValidator.isNetworkAvailable()) {
            client.logResultAndEmitError(
                collector = collector,
                eventType = eventType,
                userRetry = true,
                code = ConnectivityErrorCode.E1006_NO_INTERNET_CONNECTION,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_NETWORK_UNAVAILABLE
            )
            return
        }
        // isBlank rejects both empty and whitespace-only values, for example "  ".
        if (cardId.isBlank()) {
            client.logResultAndEmitError(
                collector = collector,
                eventType = eventType,
                userRetry = false,
                code = ConfigurationErrorCode.E1000_INVALID_CARD_ID,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_INVALID_CARD_ID
            )
            return
        }
        if (token.isBlank()) {
            client.logResultAndEmitError(
                collector = collector,
                eventType = eventType,
                userRetry = false,
                code = ConfigurationErrorCode.E1001_INVALID_TOKEN,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_INVALID_TOKEN
            )
            return
        }
        if (applicationId.isBlank()) {
            client.logResultAndEmitError(
                collector = collector,
                eventType = eventType,
                userRetry = false,
                code = ConfigurationErrorCode.E1004_INVALID_APPLICATION_ID,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_INVALID_APPLICATION_ID
            )
            return
        }
        // The country code is checked before the number, so a phone with both fields invalid
        // reports only E1002.
        if (phoneNumber != null && !Utils.isValidPhoneCountryCode(phoneNumber.countryCode)) {
            client.logResultAndEmitError(
                collector = collector,
                eventType = eventType,
                userRetry = false,
                code = ConfigurationErrorCode.E1002_INVALID_PHONE_COUNTRY,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_INVALID_PHONE_COUNTRY
            )
            return
        }
        if (phoneNumber != null && !Utils.isValidPhoneNumber(phoneNumber.number)) {
            client.logResultAndEmitError(
                collector = collector,
                eventType = eventType,
                userRetry = false,
                code = ConfigurationErrorCode.E1003_INVALID_PHONE_NUMBER,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_INVALID_PHONE_NUMBER
            )
            return
        }
        // The request is logged only after every check has passed, so a rejected input yields a
        // result event with no request log before it.
        client.logRegisterDeviceRequest(
            cardId = cardId,
            applicationId = applicationId,
            cardLocale = cardLocale.value,
            phoneNumber = phoneNumber
        )

        // cardLocale.value is sent as the locale, and the phone number goes into the body
        // unchanged.
        val response = client.repository.registerDevice(
            token = token,
            cardId = cardId,
            body = RegisterDeviceRequestBody(
                outOfBand = OutOfBand(
                    applicationId = applicationId
                ),
                locale = cardLocale.value,
                phoneNumber = phoneNumber
            )
        )
        // Only a Success response counts as registered. Any other value takes the else branch and
        // is reported as the same generic failure.
        when (response) {
            is RegisterDeviceResponseBody.Success -> {
                client.logger.logResultEvent(
                    networkEventType = eventType,
                    isSuccessful = true,
                    additionalInfo = mapOf(
                        "cardId" to cardId,
                        "applicationId" to applicationId
                    )
                )
                // The success event is logged before the logger session is reset, and collectors
                // see success only after the reset.
                client.logger.resetSession()
                collector.emit(Result.success(Unit))
            }
            else -> {
                // The same code and message go to the log and to the collector, so the logged
                // error matches what callers receive.
                client.logger.logResultEvent(
                    networkEventType = eventType,
                    isSuccessful = false,
                    errorData = ErrorData(
                        type = CONFIGURATION_ERROR,
                        message = CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_REGISTER_DEVICE,
                        code = ConfigurationErrorCode.E1006_UNEXPECTED_CONFIGURATION_ERROR
                    )
                )
                collector.emitConfigurationError(
                    code = ConfigurationErrorCode.E1006_UNEXPECTED_CONFIGURATION_ERROR,
                    message = CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_REGISTER_DEVICE
                )
            }
        }
    }
}
