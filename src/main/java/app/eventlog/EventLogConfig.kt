package app.eventlog

import com.lanletra.eventlog.db.EventDao

/**
 * The event log's shared configuration: the settings of the [EventLogConfigBuilder] that built it
 * and the store of its events. [instance] is null until a builder's build() runs.
 */
class EventLogConfig(
    val config: EventLogConfigBuilder,
    val eventDao: EventDao,
) {
    /** Run when the user's session ends (sign-out, deactivation); the owner sets what it does. */
    var onSessionEnd: () -> Unit = {}

    companion object {
        @Volatile
        @JvmStatic
        var instance: EventLogConfig? = null
    }
}
