package com.garvatro.oob.common.logger

import android.content.Context
import com.garvatro.oob.BuildConfig
import com.garvatro.oob.Environment

/**
 * The SDK's event logger: set up once for an environment, then every event goes through log.
 */
internal interface Logger<T> {
    fun setup(
        context: Context,
        environment: Environment,
        identifier: String = BuildConfig.LOGGING_PRODUCT_IDENTIFIER,
        version: String = BuildConfig.PRODUCT_VERSION,
    )

    /**
     * Starts a new session, so the events after it carry a new correlation id.
     */
    fun resetSession()

    fun log(loggingEvent: T)
}
