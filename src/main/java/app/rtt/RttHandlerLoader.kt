/*
 * When the object is first initialised, tries once to load a handler class by name and create an
 * instance of it. Any Throwable is caught and reported as a missing module, so the failure does
 * not propagate.
 */
package app.rtt

import com.moengage.core.internal.rtt.RttHandler
import app.logging2.AppLogger
import app.log.ModuleLogMessage
import reporting.ErrorReporter
import util.StringUtils

object RttHandlerLoader {
    @JvmField
    val initStatus: Int = 0

    init {
        try {
            val className = "com.moengage.rtt.internal.RttHandleImpl"
            val handler = Class.forName(className).newInstance() as RttHandler
            StringUtils.checkInstance(handler)
        } catch (e: Throwable) {
            val logger = AppLogger.instance
            ErrorReporter.report(3, ModuleLogMessage.RTT_MISSING, 2)
        }
    }
}
