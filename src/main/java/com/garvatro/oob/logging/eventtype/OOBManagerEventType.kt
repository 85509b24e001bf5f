/*
 * A sealed set of LoggingEventType cases, each a data class holding its eventId and additionalInfo
 * map, so a when over it can be exhaustive.
 */
package com.garvatro.oob.logging.eventtype

import com.garvatro.oob.common.logger.LoggingEventType

sealed class OOBManagerEventType : LoggingEventType {

    data class SDKInitialize(override val eventId: String, override val additionalInfo: Map<String, Any?>) : OOBManagerEventType()

    data class BiometricsNotEnrolled(override val eventId: String, override val additionalInfo: Map<String, Any?>) : OOBManagerEventType()
}
