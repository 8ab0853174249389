package app.eventlog

import app.bottomsheets.ContextHelper
import com.lanletra.eventlog.db.EventDao
import eventlog.EventFileStore

/**
 * The event log's shared configuration: the settings of the [EventLogConfigBuilder] that built it
 * and the store of its events. [instance] is null until a builder's build() runs.
 */
class EventLogConfig(
    val config: EventLogConfigBuilder,
    val eventDao: EventDao,
) {
    /** Run when the user's session ends (sign-out, deactivation); the owner sets what it does. */
    var onSessionEnd: () -> Unit = {}

    /** Where the logged events wait until [EventLogWorker][com.lanletra.jobs.workers.EventLogWorker] sends them. */
    val db = EventFileStore

    /** A full batch (or an event to be sent at once): the upload worker is queued to send what waits. */
    val onBatchComplete: () -> Unit = {
        ContextHelper.scheduleWorker(config.context, "EVENT_LOG_WORKER",
            "com.lanletra.jobs.workers.EventLogWorkerEVENT_ONE_TIME_TASK", false, false)
    }

    companion object {
        @Volatile
        @JvmStatic
        var instance: EventLogConfig? = null
    }
}
