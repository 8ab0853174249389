package app.jobs.work

import app.bottomsheets.ContextHelper
import app.eventlog.EventLogger

/**
 * A task that [owner] hands on to run later; [kind] says which. Kind 12 is the event log's
 * callback: a full batch, an event to be sent at once or a session's end queues the worker that
 * uploads the events that wait.
 */
class LogTask(private val owner: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 12) {
            val logger = owner as EventLogger
            ContextHelper.scheduleWorker(logger.config.context, "EVENT_LOG_WORKER",
                "com.lanletra.jobs.workers.EventLogWorkerEVENT_ONE_TIME_TASK", false, false)
        }
    }
}
