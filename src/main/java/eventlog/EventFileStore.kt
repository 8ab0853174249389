package eventlog

import app.events.Event
import app.impression.ImpressionLogger
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicLong

/**
 * The folders where logged events and impressions wait, one JSON file each, until a worker sends
 * them; a file is deleted once its batch is sent.
 */
object EventFileStore {

    lateinit var eventLogDir: File

    /** Keeps the names of events stored in the same millisecond apart. */
    private val sequence = AtomicLong()

    /** Stores [event] as the log-events endpoint takes it: its name, time and parameters. */
    fun insertEvent(event: Event) {
        val json = JSONObject()
            .put("event_name", event.name)
            .put("timestamp", event.timestamp)
            .put("params", JSONObject(event.data))
        File(eventLogDir, "${event.timestamp}-${sequence.incrementAndGet()}.json").writeText(json.toString())
    }

    /** The number of events waiting to be sent. */
    fun getEventCount(): Int = eventLogDir.listFiles()?.size ?: 0

    /** The impression files waiting in the impression logger's folder; none when it is missing. */
    fun impressionFiles(): List<File> = (ImpressionLogger.impressionDir.listFiles() ?: emptyArray()).toList()

    fun delete(files: List<File>) {
        files.forEach { it.delete() }
    }
}
