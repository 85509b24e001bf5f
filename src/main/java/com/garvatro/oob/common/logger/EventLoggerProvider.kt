/*
 * Holds a single shared EventLogger, built at most once by Kotlin's lazy on the first provide call
 * using the BuildConfig product name. Local debug-level monitoring is enabled only when the build
 * flag allows it.
 */
package com.garvatro.oob.common.logger

import com.garvatro.eventlogger.CheckoutEventLogger
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.oob.BuildConfig
import com.garvatro.oob.common.logger.model.LoggingEvent

internal object EventLoggerProvider {

    private val lazyLogger = lazy(::createEventLogger)

    private fun createEventLogger(): EventLogger {
        val delegate = CheckoutEventLogger(BuildConfig.PRODUCT_NAME)
        if (BuildConfig.DEFAULT_LOGCAT_MONITORING_ENABLED) {
            delegate.enableLocalProcessor(MonitoringLevel.DEBUG)
        }
        return EventLogger(delegate)
    }

    fun provide(): Logger<LoggingEvent> = lazyLogger.value
}
