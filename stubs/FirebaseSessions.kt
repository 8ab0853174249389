// Stands in for Firebase Sessions (com.google.firebase:firebase-sessions), which no registry serves.
package com.google.firebase.sessions

import java.io.Writer
import org.json.JSONObject

class SessionEvent(val eventType: String, val sessionId: String, val firstSessionId: String, val sessionIndex: Int)

/** Logs session events; here it keeps them in memory. */
class EventGDTLogger {
    val sent: MutableList<SessionEvent> = mutableListOf()

    fun log(sessionEvent: SessionEvent) {
        synchronized(sent) { sent.add(sessionEvent) }
    }
}

object SessionEvents {
    /** Writes a session event as JSON. */
    @JvmField
    val SESSION_EVENT_ENCODER = Encoder()

    class Encoder {
        fun encode(event: SessionEvent, writer: Writer) {
            val json = JSONObject()
                .put("event_type", event.eventType)
                .put("session_id", event.sessionId)
                .put("first_session_id", event.firstSessionId)
                .put("session_index", event.sessionIndex)
            writer.write(json.toString())
        }
    }
}
