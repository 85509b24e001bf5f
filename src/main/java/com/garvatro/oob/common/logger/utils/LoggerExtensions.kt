/*
 * Wraps a LoggingEventType in a LoggingEvent, using the type's additionalInfo as its properties,
 * and passes it to the logger's log.
 */
package com.garvatro.oob.common.logger.utils

import com.garvatro.oob.common.logger.Logger
import com.garvatro.oob.common.logger.LoggingEventType
import com.garvatro.oob.common.logger.model.LoggingEvent

internal fun Logger<LoggingEvent>.logEvent(event: LoggingEventType) {
    log(
        LoggingEvent(
            eventType = event,
            properties = event.additionalInfo
        )
    )
}
