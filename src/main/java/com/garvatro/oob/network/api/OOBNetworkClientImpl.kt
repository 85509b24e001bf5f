/*
 * Turns each client call into a cold flow of Result<Unit> values, so nothing is checked, logged or
 * sent until a caller collects it. For authenticatePayment the body checks connectivity and the
 * arguments, logs the request, calls the repository and maps the Success or Fail response to an
 * emitted result, and the private and public logging helpers shape what NetworkLogger records.
 * Failures are emitted as error values through ErrorExtensions rather than thrown, and any
 * exception from the body reaches catch, where a handler object gets this client and the original
 * arguments. The logger session is shared state: a successful payment result is logged and then
 * the session is reset.
 */
package com.garvatro.oob.network.api

import com.garvatro.oob.AuthenticatePaymentErrorHandler
import com.garvatro.oob.RegisterDeviceErrorHandler
import com.garvatro.oob.common.ThrowableDelegate
import com.garvatro.oob.common.logger.utils.CONFIGURATION_ERROR
import com.garvatro.oob.common.logger.utils.UNPROCESSABLE_CONTENT_ERROR
import com.garvatro.oob.error.CheckoutOOBError
import com.garvatro.oob.error.CommonErrorMessages
import com.garvatro.oob.error.ConfigurationErrorCode
import com.garvatro.oob.error.ConnectivityErrorCode
import com.garvatro.oob.error.ErrorExtensions
import com.garvatro.oob.error.UnprocessableContentErrorCode
import com.garvatro.oob.logging.NetworkLogger
import com.garvatro.oob.logging.eventtype.NetworkEventType
import com.garvatro.oob.logging.model.ErrorData
import com.garvatro.oob.model.CardLocale
import com.garvatro.oob.model.Decision
import com.garvatro.oob.model.Method
import com.garvatro.oob.model.PhoneNumber
import com.garvatro.oob.model.networkrequest.AuthenticationResultRequestBody
import com.garvatro.oob.model.networkresponse.AuthenticationResultResponseBody
import com.garvatro.oob.network.NetworkValidator
import com.garvatro.oob.network.repository.OOBNetworkRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The dependencies are public vals, and this instance is passed to RegisterDeviceFlow and to both
 * error handlers.
 */
@Singleton
internal class OOBNetworkClientImpl @Inject constructor(
    val networkValidator: NetworkValidator,
    val throwableDelegate: ThrowableDelegate,
    val repository: OOBNetworkRepository,
    val logger: NetworkLogger
) : OOBNetworkClient {

    /**
     * Method and decision arrive as strings, so callers pass the enum name, for example
     * method.name.
     */
    private fun logAuthenticatePaymentRequest(
        cardId : String,
        transactionId : String,
        method : String,
        decision : String,
    ) {
        logger.logAuthenticatePaymentRequestEvent(
            cardID = cardId,
            acsTransactionID = transactionId,
            method = method,
            decision = decision,
        )
    }

    /**
     * Here the locale arrives as a String rather than the CardLocale model.
     */
    fun logRegisterDeviceRequest(
        cardId : String,
        applicationId : String,
        cardLocale : String,
        phoneNumber : PhoneNumber?
    ) {
        logger.logRegisterDeviceRequestEvent(
            cardID = cardId,
            applicationID = applicationId,
            locale = cardLocale,
            phoneNumber = phoneNumber
        )
    }

    /**
     * Takes the collector so the error can be emitted from inside a flow builder. The failure is
     * logged before it is emitted.
     */
    suspend fun logResultAndEmitError(
        collector: FlowCollector<Result<Unit>>,
        eventType: NetworkEventType,
        userRetry : Boolean,
        code : String,
        errorType : String,
        errorMessage : String
    ) {
        // The log entry has isSuccessful = false and carries the caller's type, code and message,
        // so the record matches the error about to be emitted.
        logger.logResultEvent(
            networkEventType = eventType,
            isSuccessful = false,
            errorData = ErrorData(
                type = errorType,
                code = code,
                message = errorMessage
            )
        )

        // Brings the ErrorExtensions extension functions into scope so they can be called on the
        // collector.
        with(ErrorExtensions) {
            // Connectivity failures become ConnectivityError; every other code is reported as a
            // configuration error.
            if (userRetry) {
                // The code and message passed in are forwarded unchanged.
                collector.emitOOBError(CheckoutOOBError.ConnectivityError(code,errorMessage))
            } else {
                collector.emitConfigurationError(code = code, message = errorMessage)
            }
        }
    }

    // Expected failures are logged as a plain request, anything else as an unexpected configuration error
    fun logRequestForRegisterDeviceEvent(
        cardId: String,
        applicationId: String,
        cardLocale: String,
        phoneNumber: PhoneNumber?,
        isExpectedError: Boolean,
        errorMessage: String
    ) {
        // An expected failure logs only the request fields, with no error type, code or message.
        if (isExpectedError) {
            logger.logRegisterDeviceRequestEvent(cardId, applicationId, cardLocale, phoneNumber)
            return
        }
        // The arguments are positional, so their order must match the logger's parameter order:
        // card, application, locale, phone number, then error type, code and message.
        logger.logRegisterDeviceRequestEvent(
            cardId,
            applicationId,
            cardLocale,
            phoneNumber,
            CONFIGURATION_ERROR,
            ConfigurationErrorCode.E1006_UNEXPECTED_CONFIGURATION_ERROR,
            errorMessage
        )
    }

    // Expected failures are logged as a plain request, anything else as an unexpected configuration error
    fun logRequestForAuthenticatePaymentEvent(
        cardId: String,
        transactionId: String,
        method: String,
        decision: String,
        isExpectedError: Boolean,
        errorMessage: String?
    ) {
        // Unlike the register variant, the message here may be null and is forwarded as is.
        if (isExpectedError) {
            logger.logAuthenticatePaymentRequestEvent(cardId, transactionId, method, decision)
            return
        }
        logger.logAuthenticatePaymentRequestEvent(
            cardId,
            transactionId,
            method,
            decision,
            CONFIGURATION_ERROR,
            ConfigurationErrorCode.E1006_UNEXPECTED_CONFIGURATION_ERROR,
            errorMessage
        )
    }

    /**
     * The suspend function does no work itself; it only builds the flow, and each collection runs
     * the body again.
     */
    override suspend fun registerDevice(
        token: String,
        cardId: String,
        applicationID: String,
        cardLocale: CardLocale,
        phoneNumber: PhoneNumber?
    ): Flow<Result<Unit>> = flow {
        // A new RegisterDeviceFlow is built on each collection and is given the flow's collector,
        // so it emits directly into this flow.
        RegisterDeviceFlow(this@OOBNetworkClientImpl, cardId, token, applicationID, phoneNumber, cardLocale)
            .invoke(this)
    }.catch { throwable ->
        RegisterDeviceErrorHandler(this@OOBNetworkClientImpl, applicationID, cardId, cardLocale, phoneNumber)
            .invoke(this, throwable)
    }

    /**
     * The trailing catch covers exceptions from this body, including the repository call, and
     * hands them with the original arguments to AuthenticatePaymentErrorHandler. Exceptions thrown
     * by the downstream collector are not caught by it.
     */
    override suspend fun authenticatePayment(
        transactionId: String,
        token: String,
        cardId: String,
        method: Method,
        decision: Decision
    ): Flow<Result<Unit>> = flow {
        // Checks run in a fixed order: network, card ID, transaction ID, then token. The first
        // failure emits one error and ends the flow without a request.
        if (!networkValidator.isNetworkAvailable()) {
            // userRetry is true only for this check, so a missing network becomes a
            // ConnectivityError, although the log entry's type is still CONFIGURATION_ERROR.
            logResultAndEmitError(
                collector = this,
                eventType = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                userRetry = true,
                code = ConnectivityErrorCode.E1006_NO_INTERNET_CONNECTION,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_NETWORK_UNAVAILABLE
            )
            // Returning from the builder completes the flow, so the collector sees exactly one
            // error and no request is sent.
            return@flow
        }

        // Only a blank value is rejected here; the length in the message is not checked.
        if (cardId.isBlank()) {
            // userRetry is false, so this and the next two checks emit a configuration error
            // carrying their own code.
            logResultAndEmitError(
                collector = this,
                eventType = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                userRetry = false,
                code = ConfigurationErrorCode.E1000_INVALID_CARD_ID,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_INVALID_CARD_ID
            )
            // Ends the flow before the transaction ID and token are checked, so a call with a
            // blank card ID and a blank token reports only the card ID error.
            return@flow
        }

        // Like the card ID check, this rejects only empty or whitespace values.
        if (transactionId.isBlank()) {
            logResultAndEmitError(
                collector = this,
                eventType = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                userRetry = false,
                code = ConfigurationErrorCode.E1005_INVALID_TRANSACTION_ID,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_INVALID_TRANSACTION_ID
            )
            // Ends the flow here, so the token is never checked and no request is logged.
            return@flow
        }

        // Like the card ID check, this rejects only empty or whitespace values.
        if (token.isBlank()) {
            logResultAndEmitError(
                collector = this,
                eventType = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                userRetry = false,
                code = ConfigurationErrorCode.E1001_INVALID_TOKEN,
                errorType = CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_INVALID_TOKEN
            )
            // Ends the flow without sending the request.
            return@flow
        }

        // The request is logged only after every check passes, so rejected calls log just a failed
        // result.
        logAuthenticatePaymentRequest(cardId = cardId, transactionId = transactionId, method = method.name, decision = decision.name)

        // A null repository result becomes Fail(null, null, null), so it takes the failure branch;
        // its null errorCodes then select the fallback code.
        when (val response = repository.authenticatePayment(
            token,
            cardId,
            AuthenticationResultRequestBody(
                acsTransactionId = transactionId,
                authenticationMethod = method.name,
                authenticationResult = decision.name
            )
        ) ?: AuthenticationResultResponseBody.Fail(null, null, null)) {
            is AuthenticationResultResponseBody.Success -> {
                // The result is logged before the session reset so it still belongs to the current
                // session.
                logger.logResultEvent(
                    networkEventType = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                    isSuccessful = true,
                    additionalInfo = mapOf("cardId" to cardId)
                )
                // Resetting here means later events start a new logger session, which happens only
                // after a successful payment.
                logger.resetSession()
                // Success emits Result.success(Unit) and the flow then completes.
                emit(Result.success(Unit))
            }

            is AuthenticationResultResponseBody.Fail -> {
                // The status code is always logged as the fixed string "422", and the whole
                // response body is attached for diagnosis.
                logger.logResultEvent(
                    networkEventType = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                    isSuccessful = false,
                    errorData = ErrorData(
                        type = UNPROCESSABLE_CONTENT_ERROR,
                        httpStatusCode = "422",
                        authenticatePaymentResponse = response
                    )
                )

                // The first server error code is used; a null or empty list falls back to "422".
                val errorCode = response.errorCodes?.firstOrNull() ?: UnprocessableContentErrorCode.E1009_UNPROCESSABLE_CONTENT
                // The emitted error's message is the same for every server code; only errorCode
                // varies, for example the first entry of a list of two codes.
                with(ErrorExtensions) {
                    // The failure is emitted as a value rather than thrown, so catch does not
                    // handle it.
                    emitOOBError(
                            CheckoutOOBError.UnprocessableContentError(
                                errorCode = errorCode,
                                errorMessage = CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_AUTHENTICATE_PAYMENT
                            )
                        )
                }
            }
        }
    }.catch { throwable ->
        AuthenticatePaymentErrorHandler(this@OOBNetworkClientImpl, transactionId, cardId, method, decision)
            .invoke(this, throwable)
    }
}
