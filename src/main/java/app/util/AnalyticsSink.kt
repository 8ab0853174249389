package app.util

import android.os.Bundle
import android.util.Log
import java.util.Collections

/**
 * Where the app's analytics helpers hand their events. The application sets the receivers at
 * start: [dispatcher] has the shape of the app's event dispatcher (event name, properties, the
 * backends to send to), [eventLog] stores an event for the app's own event log, and
 * [userProperty] records a user property. An event logged while a receiver is unset goes only to
 * the debug log.
 */
object AnalyticsSink {

    private const val TAG = "Analytics"

    /** Every backend; the dispatcher sends to each one that knows the event. */
    private val ALL = arrayOf("All")

    @JvmStatic
    @Volatile
    var dispatcher: ((String, Map<String, Any?>, Array<String>) -> Unit)? = null

    /** The Boolean asks for the stored events to be sent now instead of with the next batch. */
    @JvmStatic
    @Volatile
    var eventLog: ((String, Map<String, Any?>, Boolean) -> Unit)? = null

    @JvmStatic
    @Volatile
    var userProperty: ((String, String?) -> Unit)? = null

    /** Names of the events logged with logOnce in this process. */
    private val loggedOnce: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Sends [name] with [params] to every receiver. With [logOnce] an event name is sent only the
     * first time in this process; with [sendNow] the event log sends its batch at once.
     */
    @JvmStatic
    fun send(name: String, params: Map<String, Any?>, sendNow: Boolean = false, logOnce: Boolean = false) {
        if (logOnce && !loggedOnce.add(name)) return
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "$name $params")
        }
        dispatcher?.invoke(name, params, ALL)
        eventLog?.invoke(name, params, sendNow)
    }

    @JvmStatic
    fun send(name: String, params: Bundle?, sendNow: Boolean = false, logOnce: Boolean = false) {
        send(name, toMap(params), sendNow, logOnce)
    }

    @JvmStatic
    fun setUserProperty(name: String, value: String?) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "user property $name = $value")
        }
        userProperty?.invoke(name, value)
    }

    /** The bundle's entries in key order; an absent bundle gives an empty map. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun toMap(bundle: Bundle?): Map<String, Any?> {
        if (bundle == null) return emptyMap()
        val map = LinkedHashMap<String, Any?>()
        for (key in bundle.keySet().sorted()) {
            map[key] = bundle.get(key)
        }
        return map
    }
}
