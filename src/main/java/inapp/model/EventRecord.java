/*
 * Holds an event's name, its JSON payload and two timestamps: when the event happened and when it
 * was received.
 */
package inapp.model;

import org.json.JSONObject;

public final class EventRecord {
    public final long eventTime;
    public final String name;
    public final JSONObject payload;
    public final long receivedTime;

    /**
     * The arguments run event time, received time, name, payload.
     */
    public EventRecord(long j, long j2, String str, JSONObject jSONObject) {
        this.eventTime = j;
        this.receivedTime = j2;
        this.name = str;
        this.payload = jSONObject;
    }
}
