/*
 * Turns a failure thrown during device registration into an error emitted on the caller's flow.
 * The constructor keeps the application id, card id, locale and optional phone number for the log
 * entry, and invoke logs unexpected failures, maps the throwable through the client's throwable
 * delegate and emits the outcome, in that order.
 */
package com.garvatro.oob

import com.garvatro.oob.error.CheckoutOOBError
import com.garvatro.oob.error.CommonErrorMessages
import com.garvatro.oob.error.ConfigurationErrorCode
import com.garvatro.oob.error.ErrorExtensions.emitOOBError
import com.garvatro.oob.model.CardLocale
import com.garvatro.oob.model.PhoneNumber
import com.garvatro.oob.network.api.OOBNetworkClientImpl
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * Helper class to handle unexpected errors for CheckoutOOBManager::registerDevice method.
 */
internal class RegisterDeviceErrorHandler(
    private val client: OOBNetworkClientImpl,
    private val applicationId: String,
    private val cardId: String,
    private val cardLocale: CardLocale,
    private val phoneNumber: PhoneNumber?
) {
    /**
     * Invokes the error handler for unexpected errors
     */
    suspend operator fun invoke(
        flowCollector: FlowCollector<Result<Unit>>,
        throwable: Throwable
    ) {
        // Network failures (IOException) and retrofit HttpException skip the log; any other
        // throwable is logged with isExpectedError false and the locale's value rather than the
        // locale itself.
        if (throwable !is IOException && throwable !is HttpException)
            // A null throwable message is replaced with fixed text, unlike the payment handler.
            client.logRequestForRegisterDeviceEvent(
                cardId = cardId,
                applicationId = applicationId,
                cardLocale = cardLocale.value,
                phoneNumber = phoneNumber,
                isExpectedError = false,
                errorMessage = throwable.message ?: CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_REGISTER_DEVICE
            )

        // The fallback passed to the delegate is the E1006 configuration error with the
        // registration failure message; the third argument is true here, unlike the false passed
        // by the payment handler.
        val error = client.throwableDelegate.toCheckoutOOBError(
            throwable,
            CheckoutOOBError.ConfigurationError(
                errorCode = ConfigurationErrorCode.E1006_UNEXPECTED_CONFIGURATION_ERROR,
                errorMessage = CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_REGISTER_DEVICE),
            true
        )

        // The error is emitted only after any logging has finished.
        flowCollector.emitOOBError(error)
    }
}
