// Stands in for the logger of MoEngage's core SDK (com.moengage.core.internal.logger.Logger), which no registry serves.
package app.logging2

import reporting.ErrorReporter
import taskexecutor.Logger

object AppLogger {

    /** The SDK-wide logger, for code that logs outside any workspace. */
    @JvmField
    val instance = Logger()

    /** Logs [message] at the default level. */
    @JvmStatic
    fun log(message: () -> String) {
        ErrorReporter.log(message = message)
    }

    /**
     * Logs [message] for the workspace [instanceId] at [level]; [defaults] says which arguments are
     * left at their defaults, as ErrorReporter's form takes it (bit 0 the level).
     */
    @JvmStatic
    fun log(instanceId: String, level: Int, message: () -> String, defaults: Int) {
        ErrorReporter.log(level, { "$instanceId ${message()}" }, defaults)
    }

    /** Logs [message] at [level] with [throwable], as the SDK's modules print outside a workspace. */
    @JvmStatic
    fun print(level: Int = ErrorReporter.VERBOSE, throwable: Throwable? = null, message: () -> String) {
        ErrorReporter.log(level, throwable, message)
    }
}
