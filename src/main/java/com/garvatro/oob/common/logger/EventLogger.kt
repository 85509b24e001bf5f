/*
 * Wraps a CheckoutEventLogger as a Logger of LoggingEvent. Setup enables the remote processor with
 * environment and app metadata, resetSession stores a fresh random UUID under the CORRELATION_ID
 * metadata key, and log forwards each event unchanged.
 */
package com.garvatro.oob.common.logger

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.garvatro.eventlogger.CheckoutEventLogger
import com.garvatro.eventlogger.domain.model.RemoteProcessorMetadata
import com.garvatro.oob.Environment
import com.garvatro.oob.common.logger.model.LoggingEvent
import com.garvatro.oob.common.logger.utils.toLoggingEnvironment
import com.garvatro.oob.common.logger.utils.toLoggingName
import java.util.UUID

internal class EventLogger(private val logger: CheckoutEventLogger) : Logger<LoggingEvent> {

    @VisibleForTesting
    var needToSetup = true

    override fun setup(context: Context, environment: Environment, identifier: String, version: String) {
        // The needToSetup flag makes every setup call after the first do nothing. resetSession
        // runs before the flag is cleared, so the first session already has a correlation id.
        if (needToSetup) {
            logger.enableRemoteProcessor(
                environment.toLoggingEnvironment(),
                RemoteProcessorMetadata.from(
                    context,
                    environment.toLoggingName(),
                    identifier,
                    version,
                ),
            )
            resetSession()

            needToSetup = false
        }
    }

    override fun resetSession() {
        val correlationId = UUID.randomUUID().toString()
        logger.addMetadata("CORRELATION_ID", correlationId)
    }

    override fun log(event: LoggingEvent) {
        logger.logEvent(event)
    }
}
