package app.quaravik.ui

import core.storage.CoreLogMessages
import reporting.ErrorReporter

/**
 * Runs the action on behalf of a posted task; kind selects whether a failure escapes or is
 * reported.
 */
internal class ActionRunnable(
    val kind: Int,
    val action: () -> Unit,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 runs unguarded, so any exception propagates out of run.
            0 -> action()
            // Any other kind reports a failing action instead of letting it escape
            else -> try {
                action()
            } catch (e: Throwable) {
                ErrorReporter.report(1, e, CoreLogMessages.POST_ON_MAIN_THREAD_ERROR)
            }
        }
    }
}
