/*
 * Maps each of the two library Environment values onto the event logger's Environment and onto a
 * lowercase name; adding a value won't compile until both mappings cover it.
 */
package com.garvatro.oob.common.logger.utils

import com.garvatro.oob.Environment
import com.garvatro.eventlogger.Environment as LoggingAPIEnvironment

internal fun Environment.toLoggingEnvironment(): LoggingAPIEnvironment {
    return when (this) {
        Environment.PRODUCTION -> LoggingAPIEnvironment.PRODUCTION
        Environment.SANDBOX -> LoggingAPIEnvironment.SANDBOX
    }
}

fun Environment.toLoggingName(): String {
    return when (this) {
        Environment.PRODUCTION -> "production"
        Environment.SANDBOX -> "sandbox"
    }
}
