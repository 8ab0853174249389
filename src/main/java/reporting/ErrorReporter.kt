package reporting

import android.util.Log

/**
 * The SDK modules' logger. Levels: 0 logs nothing, 1 error, 2 warning, 3 info, 4 debug, 5 verbose
 * (the default). The message is built only when the level is one that is logged.
 */
object ErrorReporter {

    private const val TAG = "MoEngage"

    const val VERBOSE = 5

    @JvmStatic
    @JvmOverloads
    fun log(logLevel: Int = VERBOSE, throwable: Throwable? = null, message: () -> String) {
        val priority = when (logLevel) {
            1 -> Log.ERROR
            2 -> Log.WARN
            3 -> Log.INFO
            4 -> Log.DEBUG
            5 -> Log.VERBOSE
            else -> return
        }
        val text = message()
        if (throwable == null) {
            Log.println(priority, TAG, text)
        } else {
            Log.println(priority, TAG, text + '\n' + Log.getStackTraceString(throwable))
        }
    }

    /**
     * The form whose last argument says which arguments are left at their defaults: bit 0 the
     * level (verbose then), bit 1 the throwable (none; it is never passed in this form).
     */
    @JvmStatic
    fun log(logLevel: Int, message: () -> String, defaults: Int) {
        log(if (defaults and 1 != 0) VERBOSE else logLevel, null, message)
    }

    @JvmStatic
    fun report(logLevel: Int, throwable: Throwable?, message: () -> String) = log(logLevel, throwable, message)

    @JvmStatic
    fun report(logLevel: Int, message: () -> String, defaults: Int) = log(logLevel, message, defaults)

    @JvmStatic
    fun logThrowable(logLevel: Int, throwable: Throwable?, message: () -> String) = log(logLevel, throwable, message)

    @JvmStatic
    fun logError(logLevel: Int, throwable: Throwable?, message: () -> String) = log(logLevel, throwable, message)

    @JvmStatic
    fun logMessage(logLevel: Int, message: () -> String, defaults: Int) = log(logLevel, message, defaults)

    /** The forms for a Java message lambda whose result is typed Object (the module messages). */
    @JvmName("logMessageOf")
    fun logMessage(logLevel: Int, message: Function0<*>, defaults: Int) = log(logLevel, { message().toString() }, defaults)

    @JvmName("reportOf")
    fun report(logLevel: Int, message: Function0<*>, defaults: Int) = log(logLevel, { message().toString() }, defaults)
}
