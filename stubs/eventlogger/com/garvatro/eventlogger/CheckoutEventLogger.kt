/*
 * Stand-in for the maker's event-logging library (com.garvatro.eventlogger), which no registry
 * serves. Only the members the SDK calls are here. Its remote processor stands in for the maker's
 * log service: each event is written to android.util.Log under REMOTE_TAG, with its level, its
 * properties, the metadata added so far and the remote processor's metadata.
 */
package com.garvatro.eventlogger

import android.util.Log
import com.garvatro.eventlogger.domain.model.Event
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.eventlogger.domain.model.RemoteProcessorMetadata

enum class Environment { SANDBOX, PRODUCTION }

class CheckoutEventLogger(private val productName: String) {

    private val metadata = linkedMapOf<String, String>()
    private var localLevel: MonitoringLevel? = null
    private var remote: Pair<Environment, RemoteProcessorMetadata>? = null

    /**
     * Writes events at [level] or above to logcat under the product name.
     */
    fun enableLocalProcessor(level: MonitoringLevel) {
        localLevel = level
    }

    fun enableRemoteProcessor(environment: Environment, remoteProcessorMetadata: RemoteProcessorMetadata) {
        remote = environment to remoteProcessorMetadata
    }

    /**
     * Sent with every later event; a key added again replaces its value.
     */
    fun addMetadata(key: String, value: String) {
        metadata[key] = value
    }

    fun logEvent(event: Event) {
        val level = event.monitoringLevel
        localLevel?.takeIf { level >= it }?.let { Log.println(level.priority, productName, event.asSummary()) }
        remote?.let { (environment, remoteMetadata) ->
            Log.println(
                level.priority,
                REMOTE_TAG,
                "$environment ${event.typeIdentifier} level=$level properties=${event.properties} " +
                    "metadata=$metadata $remoteMetadata"
            )
        }
    }

    companion object {
        const val REMOTE_TAG: String = "CheckoutEventLogger"
    }
}
