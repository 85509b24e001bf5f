package com.garvatro.oob

import com.garvatro.oob.error.CheckoutOOBError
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
private class RegisterDeviceErrorHandler(
    private val client: OOBNetworkClientImpl,
    private val token: String,
    private val cardId: String,
    private val cardLocale: CardLocale,
    private val phoneNumber: PhoneNumber
) {
    /**
     * Invokes the error handler for unexpected errors
     */
    suspend operator fun invoke(
        flowCollector: FlowCollector<Result<Unit>>,
        throwable: Throwable
    ) {
        // IOException and HttpException skip this failure log; every other throwable is recorded
        // as an unsuccessful registration.
        if (throwable !is IOException && throwable !is HttpException)
            // A null throwable message is replaced with fixed text, unlike the payment handler.
            // The card locale is reported as the device locale.
            client.logRequestForRegisterDeviceEvent(
                token = token,
                cardId = cardId,
                deviceLocale = cardLocale.value,
                phoneNumber = phoneNumber,
                success = false,
                message = throwable.message ?: "Unexpectedly failed to register device"
            )

        // The ConfigurationError is the fallback when the delegate cannot map the throwable. The
        // last argument is true here, unlike the payment handler's false.
        val error = client.throwableDelegate.toCheckoutOOBError(
            throwable,
            CheckoutOOBError.ConfigurationError(
                code = "UNEXPECTED_CONFIGURATION_ERROR",
                message = "Unexpectedly failed to register device"),
            true
        )

        flowCollector.emitOOBError(error)
    }
}
