/*
 * Adapts a LoggingEventType to the logger library's Event, with INFO level and no properties by
 * default. The time is fixed when the object is constructed, and the type identifier is copied
 * from the event id.
 */
package com.garvatro.oob.common.logger.model

import com.garvatro.eventlogger.domain.model.Event
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.oob.common.logger.LoggingEventType
import java.util.Date

internal class LoggingEvent(
    internal val eventType: LoggingEventType,
    override val monitoringLevel: MonitoringLevel = MonitoringLevel.INFO,
    override val properties: Map<String, Any?> = mapOf(),
) : Event {
    override val time: Date = Date()
    override val typeIdentifier: String = eventType.eventId
    override fun asSummary(): String {
        return super.asSummary()
    }
}
