/*
 * Persists one event as a database row whose payload is the server data serialized to JSON, then
 * may fire the batch callback, returning its result or Unit.
 */
package app.eventlog

import app.events.Event
import app.eventlog.EventLogger as EventLogConfig
import org.json.JSONObject

internal class EventBatchInserter(
    val eventName: String,
    val serverData: Map<String, Any>,
    val timestamp: Long,
    val config: EventLogConfig,
    val flushOnly :  Boolean,
) {

    suspend operator fun invoke(): Any {

        val serverDataJson = JSONObject()

        serverData.forEach { (key, value) -> serverDataJson.put(key, value) }

        val eventEntity = Event(null, eventName, serverDataJson.toString(), timestamp, false)

        config.db.insertEvent(eventEntity)

        // flushOnly fires the callback whatever the count; otherwise, with batchSize 15, it fires
        // once 15 or more events are stored.
        return if(flushOnly){
            config.onBatchComplete.invoke()
        }
        // compares the stored event count with the configured batch size
        else if (config.db.getEventCount() >= config.config.batchSize) {
            config.onBatchComplete.invoke()
        } else {
            Unit
        }
    }
}
