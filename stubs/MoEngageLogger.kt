// Stands in for the logger type of MoEngage's core SDK (com.moengage.core.internal.logger.Logger), which no registry serves.
package taskexecutor

import reporting.ErrorReporter

/** Logs through the SDK's reporter, at its levels (1 error to 5 verbose). */
class Logger {
    fun log(level: Int, throwable: Throwable?, message: () -> String) {
        ErrorReporter.log(level, throwable, message)
    }
}
