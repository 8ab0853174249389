// Stands in for Facebook's app-events logger (AppEventsLogger of com.facebook.android:facebook-core), under the renamed name k5.l_2 that the app calls.
package k5

import android.content.Context
import android.os.Bundle

/** A logger made by [b.w]; [a] logs the events. The stand-in sends nothing. */
class l_2 private constructor(@JvmField val a: LoggerImpl) {

    class LoggerImpl internal constructor(private val context: Context) {
        /** Logs [eventName] with [parameters]. */
        fun a(parameters: Bundle?, eventName: String) {
        }
    }

    companion object b {
        /** A new logger for [context]. */
        @JvmStatic
        fun w(context: Context): l_2 = l_2(LoggerImpl(context))
    }
}
