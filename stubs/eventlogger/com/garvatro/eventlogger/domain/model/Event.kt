/*
 * Stand-in for the model classes of the maker's event-logging library, which no registry serves;
 * see CheckoutEventLogger.
 */
package com.garvatro.eventlogger.domain.model

import android.content.Context
import android.util.Log
import java.util.Date

enum class MonitoringLevel(internal val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    ERROR(Log.ERROR)
}

interface Event {
    val typeIdentifier: String
    val time: Date
    val monitoringLevel: MonitoringLevel
    val properties: Map<String, Any?>

    fun asSummary(): String = "$time $typeIdentifier [$monitoringLevel] $properties"
}

data class RemoteProcessorMetadata(
    val environment: String,
    val productIdentifier: String,
    val productVersion: String,
    val appPackageName: String,
) {
    companion object {
        fun from(context: Context, environment: String, productIdentifier: String, productVersion: String) =
            RemoteProcessorMetadata(environment, productIdentifier, productVersion, context.packageName)
    }
}
