/*
 * Describes an event kind by its id and its extra key-value details.
 */
package com.garvatro.oob.common.logger

internal interface LoggingEventType {
    val eventId: String

    val additionalInfo: Map<String, Any?>
}
