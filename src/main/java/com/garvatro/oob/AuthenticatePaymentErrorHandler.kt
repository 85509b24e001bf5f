/*
 * Turns a failure thrown during payment authentication into an error emitted on the caller's flow.
 * The constructor keeps the request's card, transaction, method and decision for the log entry,
 * and invoke logs the failure, maps it through the client's throwable delegate, then emits it.
 */
package com.garvatro.oob

import com.garvatro.oob.error.CheckoutOOBError
import com.garvatro.oob.error.CommonErrorMessages
import com.garvatro.oob.error.ConfigurationErrorCode
import com.garvatro.oob.error.ErrorExtensions.emitOOBError
import com.garvatro.oob.model.Decision
import com.garvatro.oob.model.Method
import com.garvatro.oob.network.api.OOBNetworkClientImpl
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 *  Helper class to handle unexpected errors for CheckoutOOBManager::authenticatePayment method.
 */
internal class AuthenticatePaymentErrorHandler(
    private val client: OOBNetworkClientImpl,
    private val transactionId: String,
    private val cardId: String,
    private val method: Method,
    private val decision: Decision
) {
    /**
     * Invokes the error handler for unexpected errors
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Result<Unit>>, throwable: Throwable) {
        // An IOException or a retrofit HttpException is not logged here; any other throwable is
        // logged as unexpected, with its raw message, which may be null.
        if (throwable !is IOException && throwable !is HttpException)
            client.logRequestForAuthenticatePaymentEvent(
                cardId = cardId,
                transactionId = transactionId,
                method = method.name,
                decision = decision.name,
                isExpectedError = false,
                errorMessage = throwable.message
            )

        // The E1006 configuration error carrying the payment failure message is the fallback
        // passed to the delegate; the third argument is false here but true in the registration
        // handler.
        val error = client.throwableDelegate.toCheckoutOOBError(
            throwable,
            CheckoutOOBError.ConfigurationError(
                errorCode = ConfigurationErrorCode.E1006_UNEXPECTED_CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_AUTHENTICATE_PAYMENT),
            false
        )

        // Because logging comes first, the log entry is written before the collector receives the
        // error.
        flowCollector.emitOOBError(error)
    }
}
