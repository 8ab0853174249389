package app.sdk

import reporting.ErrorReporter

/** The logger of one SDK instance: each line is tagged with the instance's workspace. */
class SdkLogger(private val instanceId: String) {

    /** Levels as ErrorReporter's: 1 error, 2 warning, 3 info, 4 debug, 5 verbose. */
    fun log(level: Int = ErrorReporter.VERBOSE, throwable: Throwable? = null, message: () -> String) {
        ErrorReporter.log(level, throwable) { "$instanceId ${message()}" }
    }

    /** Logs [message] at the default level. */
    fun logMessage(message: () -> String) = log(message = message)
}
