package app.eventlog

import android.content.Context
import app.diagnostics.EventLogModule
import app.eventlog.HttpRequest
import app.eventlog.EventLogger as EventLogConfig
import eventlog.CommonProperties
import okhttp3.OkHttpClient

/**
 * Builder class for creating an [EventLogConfig] instance.
 *
 * Allows configuring aspects such as interceptors, batch size, and other
 * logging or SDK-level parameters before building the configuration.
 *
 * @param context The context used during configuration.
 */
class EventLogConfigBuilder(val context: Context) {

    /** List of registered interceptors. */
    internal val interceptors = arrayListOf<Interceptor>()

    internal var eventSender: HttpRequest? = null

    internal var callback: CityClickListener? = null

    /** Whether debug mode is enabled. */
    var debugEnabled = false

    /** Number of stored events at which the batch callback is invoked. */
    var batchSize = 15

    var scope: OkHttpClient? = null

    /** The name of the SDK. */
    var sdkName: String = "EventSDK"

    /** Properties added to every event; a new session replaces them with a fresh copy. */
    var commonProperties: CommonProperties? = null

    /**
     * Builds the [EventLogConfig] instance once and returns it.
     *
     * @return The shared [EventLogConfig] instance.
     */
    fun build(): EventLogConfig {

        // Double-checked locking creates the shared config once; settings from any later builder
        // are ignored.
        if (EventLogConfig.instance == null) {
            synchronized(EventLogConfig::class.java) {
                if (EventLogConfig.instance == null) {
                    // The application context is used so the database does not keep a
                    // shorter-lived context alive.
                    val eventDao = EventLogModule.getDatabase(context.applicationContext).eventDao()
                    EventLogConfig.instance =
                        EventLogConfig(
                            this,
                            eventDao,
                        )
                }
            }
        }
        return EventLogConfig.instance as EventLogConfig
    }
}
