/*
 * Probes once, when the companion object is first initialized, whether an InboxHandler
 * implementation can be loaded and instantiated by reflection, and reports a missing-handler
 * message if loading, construction or the cast throws.
 */
package app.inbox

import reporting.ErrorReporter
import app.log.ModuleLogMessage
import com.moengage.core.internal.inbox.InboxHandler

abstract class InboxHandlerLoader {
    companion object {
        @JvmField
        val loadStatus: Int

        init {
            loadStatus = 0
            try {
                val className: String = "com.moengage.inbox.core.internal.InboxHandlerImpl"
                Class.forName(className).newInstance() as InboxHandler
            } catch (e: Throwable) {
                ErrorReporter.logMessage(0, ModuleLogMessage.INBOX_HANDLER_MISSING, 3)
            }
        }
    }
}
