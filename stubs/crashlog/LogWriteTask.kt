// Stands in for Crashlytics' task that writes one breadcrumb to the log (part of
// com.google.firebase:firebase-crashlytics, which no registry serves).
package crashlog

import com.google.firebase.crashlytics.CrashlyticsController

/** Writes [message], [timestamp] ms into the session, through [controller]. */
class LogWriteTask(
    private val controller: CrashlyticsController,
    private val timestamp: Long,
    private val message: String,
) : Runnable {
    override fun run() {
        controller.writeToLog(timestamp, message)
    }
}
