package com.garvatro.oob.error

import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.flow.FlowCollector

object ErrorExtensions {

    /**
     * Emits an OOB error to the flow collector
     *
     * @param error the OOB error to emit
     */
    suspend fun FlowCollector<Result<Unit>>.emitOOBError(error: CheckoutOOBError) {
        // The error is sent as a failed Result rather than thrown, so collectors receive it as a
        // value.
        emit(Result.failure(error))
    }

    /**
     * Emits a configuration error to the flow collector
     *
     * @param code the error code
     * @param message the error message
     */
    suspend fun FlowCollector<Result<Unit>>.emitConfigurationError(
        code: String,
        message: String
    ) {
        emitOOBError(
            CheckoutOOBError.ConfigurationError(
                errorCode = code,
                errorMessage = message
            )
        )
    }

    /**
     * SocketTimeoutException is not a SocketException, so a timeout returns false here, while
     * ConnectException counts as a failure.
     */
    internal fun IOException.isConnectionFailure(): Boolean {
        return this is SocketException ||
                this is UnknownHostException ||
                this is SSLException
    }
}
