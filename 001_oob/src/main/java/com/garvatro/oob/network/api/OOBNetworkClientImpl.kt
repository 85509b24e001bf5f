package com.garvatro.oob.network.api

import com.garvatro.oob.common.ThrowableDelegate
import com.garvatro.oob.error.CheckoutOOBError
import com.garvatro.oob.error.ErrorExtensions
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

@Singleton
internal class OOBNetworkClientImpl @Inject constructor(
    private val networkValidator: NetworkValidator,
    val throwableDelegate: ThrowableDelegate,
    private val repository: OOBNetworkRepository,
    private val logger: NetworkLogger
) : OOBNetworkClient {

    private fun logAuthenticatePaymentRequest(
        cardId : String,
        transactionId : String,
        method : String,
        decision : String,
    ) {
        logger.logAuthenticatePaymentRequestEvent(
            cardId = cardId,
            transactionId = transactionId,
            method = method,
            decision = decision,
        )
    }

    private fun logRegisterDeviceRequest(
        cardId : String,
        applicationId : String?,
        cardLocale : String,
        phoneNumber : PhoneNumber?
    ) {
        logger.logRegisterDeviceRequestEvent(
            cardId = cardId,
            applicationId = applicationId,
            cardLocale = cardLocale,
            phoneNumber = phoneNumber
        )
    }

    /**
     * An extension on the collector so the error can be emitted from inside the flow builder. The
     * failure is logged before it is emitted.
     */
    private suspend fun FlowCollector<Result<Unit>>.logResultAndEmitError(
        networkEvent: NetworkEventType,
        isConnectivityError : Boolean,
        errorCode : String,
        errorType : String,
        errorMessage : String
    ) {
        logger.logResultEvent(
            networkEvent = networkEvent,
            success = false,
            error = ErrorData(
                type = errorType,
                code = errorCode,
                message = errorMessage
            )
        )

        with(ErrorExtensions) {
            // Connectivity failures become ConnectivityError; every other code is reported as a
            // configuration error.
            if (isConnectivityError) {
                emitOOBError(CheckoutOOBError.ConnectivityError(errorCode,errorMessage))
            } else {
                emitConfigurationError(code = errorCode, message = errorMessage)
            }
        }
    }

    // Expected failures are logged as a plain request, anything else as an unexpected configuration error
    private fun logRequestForRegisterDeviceEvent(
        cardId: String,
        applicationId: String,
        cardLocale: String,
        phoneNumber: PhoneNumber?,
        isExpectedError: Boolean,
        errorMessage: String
    ) {
        if (isExpectedError) {
            logger.logRegisterDeviceRequestEvent(cardId, applicationId, cardLocale, phoneNumber)
            return
        }
        logger.logRegisterDeviceRequestEvent(
            cardId,
            applicationId,
            cardLocale,
            phoneNumber,
            "ConfigurationError",
            "UNEXPECTED_CONFIGURATION_ERROR",
            errorMessage
        )
    }

    // Expected failures are logged as a plain request, anything else as an unexpected configuration error
    private fun logRequestForAuthenticatePaymentEvent(
        cardId: String,
        transactionId: String,
        method: String,
        decision: String,
        isExpectedError: Boolean,
        errorMessage: String
    ) {
        if (isExpectedError) {
            logger.logAuthenticatePaymentRequestEvent(cardId, transactionId, method, decision)
            return
        }
        logger.logAuthenticatePaymentRequestEvent(
            cardId,
            transactionId,
            method,
            decision,
            "ConfigurationError",
            "UNEXPECTED_CONFIGURATION_ERROR",
            errorMessage
        )
    }

    /**
     * No connectivity or argument checks run here, so every failure arrives through the catch
     * block below.
     */
    override suspend fun registerDevice(
        token: String,
        cardId: String,
        applicationID: String,
        cardLocale: CardLocale,
        phoneNumber: PhoneNumber?
    ): Flow<Result<Unit>>? = flow {
        logRegisterDeviceRequest(
            cardId = cardId,
            applicationId = applicationID,
            cardLocale = cardLocale.name,
            phoneNumber = phoneNumber
        )
        // Success is emitted only if this call returns without throwing.
        repository.registerDevice(token, cardId, applicationID, cardLocale, phoneNumber)
        emit(Result.success(Unit))
    }.catch { throwable ->
        val isExpectedError = throwableDelegate.isExpectedError(throwable)
        logRequestForRegisterDeviceEvent(
            cardId,
            applicationID,
            cardLocale.name,
            phoneNumber,
            isExpectedError,
            throwable.message.orEmpty()
        )
        // The delegate decides which Result is emitted for the throwable.
        throwableDelegate.emitError(this, throwable)
    }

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
            logResultAndEmitError(
                networkEvent = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                isConnectivityError = true,
                errorCode = "NO_INTERNET_CONNECTION",
                errorType = "ConfigurationError",
                errorMessage = "Network is unavailable"
            )
            return@flow
        }

        // Only a blank value is rejected here; the length in the message is not checked.
        if (cardId.isBlank()) {
            logResultAndEmitError(
                networkEvent = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                isConnectivityError = false,
                errorCode = "INVALID_CARD_ID",
                errorType = "ConfigurationError",
                errorMessage = "Card ID must be 30 characters long"
            )
            return@flow
        }

        if (transactionId.isBlank()) {
            logResultAndEmitError(
                networkEvent = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                isConnectivityError = false,
                errorCode = "INVALID_TRANSACTION_ID",
                errorType = "ConfigurationError",
                errorMessage = "Transaction ID can't be blank or empty"
            )
            return@flow
        }

        if (token.isBlank()) {
            logResultAndEmitError(
                networkEvent = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                isConnectivityError = false,
                errorCode = "INVALID_TOKEN",
                errorType = "ConfigurationError",
                errorMessage = "Token can't be blank or empty"
            )
            return@flow
        }

        // The request is logged only after every check passes, so rejected calls log just a failed
        // result.
        logAuthenticatePaymentRequest(cardId = cardId, transactionId = transactionId, method = method.name, decision = decision.name)

        when (val response = repository.authenticatePayment(
            token,
            cardId,
            AuthenticationResultRequestBody(
                transactionId = transactionId,
                method = method.name,
                decision = decision.name
            )
        )) {
            is AuthenticationResultResponseBody.Success -> {
                // The result is logged before the session reset so it still belongs to the current
                // session.
                logger.logResultEvent(
                    networkEvent = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                    success = true,
                    additionalInfo = mapOf("cardId" to cardId)
                )
                logger.resetSession()
                emit(Result.success(Unit))
            }

            is AuthenticationResultResponseBody.Fail -> {
                logger.logResultEvent(
                    networkEvent = NetworkEventType.AUTHENTICATE_PAYMENT_RESULT,
                    success = false,
                    error = ErrorData(
                        type = "UnprocessableContentError",
                        httpStatusCode = "422",
                        authenticatePaymentResponse = response
                    )
                )

                // The first server error code is used; a null or empty list falls back to "422".
                val errorCode = response.errorCodes?.firstOrNull() ?: "422"
                with(ErrorExtensions) {
                    emitOOBError(
                            CheckoutOOBError.UnprocessableContentError(
                                code = errorCode,
                                message = "Unexpectedly failed to authenticate the payment"
                            )
                        )
                }
            }
        }
    }.catch { throwable ->
        val isExpectedError = throwableDelegate.isExpectedError(throwable)
        // Expected failures are logged as a plain request; any other failure is logged as an
        // unexpected configuration error carrying the exception message, or an empty string when
        // there is none.
        logRequestForAuthenticatePaymentEvent(
            cardId,
            transactionId,
            method.name,
            decision.name,
            isExpectedError,
            throwable.message.orEmpty()
        )
        throwableDelegate.emitError(this, throwable)
    }
}
