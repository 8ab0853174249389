// Stands in for the logger of MoEngage's core SDK as its modules call it (com.moengage.core.internal.logger.Logger.print), which no registry serves.
package logging

import app.sdk.SdkLogger

object Logger {
    /** Logs [message] on [logger] at [level]; [defaults] says which arguments are left at their defaults (bit 0 the level). */
    @JvmStatic
    fun print(logger: SdkLogger, level: Int, message: () -> String, defaults: Int) {
        if (defaults and 1 != 0) logger.log(message = message) else logger.log(level, null, message)
    }
}
