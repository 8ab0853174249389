package app.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.models.AnalyticsEvent

/*
 * The app's analytics calls. Each hands its event to AnalyticsSink under the event's name;
 * sendNow (also named immediate, sendImmediately or force by callers) asks the event log to send
 * at once, and logOnce sends an event only the first time in this process; isSerialized (params
 * written from a JSON object) changes nothing in how they are sent.
 */

fun Context.logEventWithDefaults(
    event: AnalyticsEvent,
    params: Bundle? = null,
    sendNow: Boolean = false,
    logOnce: Boolean = false,
    immediate: Boolean = false,
    sendImmediately: Boolean = false,
    force: Boolean = false,
) {
    AnalyticsSink.send(event.displayName, params, sendNow || immediate || sendImmediately || force, logOnce)
}

fun Context.logEventWithDefaults(watusiEvent: AnalyticsEvent, extraParams: Bundle?) {
    AnalyticsSink.send(watusiEvent.displayName, extraParams)
}

/** [forJobInView] sends the event once, like logOnce. */
fun Context.logEventWithDefaults(
    event: AnalyticsEvent,
    params: Map<String, Any?>,
    sendNow: Boolean = false,
    forJobInView: Boolean = false,
) {
    AnalyticsSink.send(event.displayName, params, sendNow, forJobInView)
}

@JvmName("logEventWithDefaultsFor")
fun logEventWithDefaults(
    context: Context?,
    event: AnalyticsEvent,
    params: Bundle? = null,
    sendNow: Boolean = false,
    logOnce: Boolean = false,
    isSerialized: Boolean = false,
) {
    AnalyticsSink.send(event.displayName, params, sendNow, logOnce)
}

fun Fragment.logEventWithDefaults(event: AnalyticsEvent, eventParams: Bundle? = null, sendNow: Boolean = false) {
    AnalyticsSink.send(event.displayName, eventParams, sendNow)
}

/** [sendNow] asks the event log to send at once; [logOnce] sends the event only once in this process. */
fun Context.logAnalyticsEvent(event: AnalyticsEvent, params: Bundle? = null, sendNow: Boolean = false, logOnce: Boolean = false) {
    AnalyticsSink.send(event.displayName, params, sendNow, logOnce)
}

/** [logToServer] asks the event log to send at once. */
fun Context.logEvent(event: AnalyticsEvent, params: Bundle? = null, logToServer: Boolean = false) {
    AnalyticsSink.send(event.displayName, params, logToServer)
}

@JvmName("logEventFor")
fun logEvent(context: Context?, event: AnalyticsEvent, params: Bundle? = null) {
    AnalyticsSink.send(event.displayName, params)
}

fun Fragment.logEvent(event: AnalyticsEvent, params: Bundle? = null) {
    AnalyticsSink.send(event.displayName, params)
}

fun Fragment.logEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
    AnalyticsSink.send(event.displayName, params)
}

@JvmName("logEventFromFragment")
fun logEvent(fragment: Fragment, event: AnalyticsEvent, params: Bundle? = null) {
    AnalyticsSink.send(event.displayName, params)
}

/** [crashlyticsLog] also writes the event to the app's log. */
fun Fragment.logFragmentEvent(event: AnalyticsEvent, params: Bundle? = null, crashlyticsLog: Boolean = false) {
    if (crashlyticsLog) {
        android.util.Log.i("Analytics", "${javaClass.simpleName}: ${event.displayName}")
    }
    AnalyticsSink.send(event.displayName, params)
}

@JvmName("logFragmentEventFor")
fun logFragmentEvent(fragment: Fragment, event: AnalyticsEvent, params: Bundle? = null) {
    AnalyticsSink.send(event.displayName, params)
}

/** [forceSend] asks the event log to send at once. */
fun Fragment.trackEvent(event: AnalyticsEvent, params: Bundle? = null, forceSend: Boolean = false) {
    AnalyticsSink.send(event.displayName, params, forceSend)
}

fun Context.trackEvent(event: AnalyticsEvent, params: Bundle? = null) {
    AnalyticsSink.send(event.displayName, params)
}

fun Context.trackEvent(event: AnalyticsEvent, params: Map<String, Any?>, hasUserProps: Boolean = false) {
    AnalyticsSink.send(event.displayName, params)
}

@JvmName("trackEventFor")
fun trackEvent(fragment: Fragment, event: AnalyticsEvent, params: Bundle? = null) {
    AnalyticsSink.send(event.displayName, params)
}

/** Logs that the screen [screenName], shown by the class [screenClass], is in view. */
fun logScreenView(context: Context?, screenName: String, screenClass: String) {
    AnalyticsSink.send(SCREEN_VIEW, EventParams.of(SCREEN_NAME to screenName, SCREEN_CLASS to screenClass))
}

fun logFragmentScreenView(fragment: Fragment, screenName: String, screenClass: String) {
    logScreenView(fragment.context, screenName, screenClass)
}

@JvmName("logScreenViewOf")
fun Fragment.logFragmentScreenView(screenName: String, screenClass: String) = logFragmentScreenView(this, screenName, screenClass)

/** Records [value] as the analytics user property [name]. */
fun setAnalyticsUserProperty(context: Context?, value: String?, name: String) {
    AnalyticsSink.setUserProperty(name, value)
}

internal const val SCREEN_VIEW = "screen_view"
internal const val SCREEN_NAME = "screen_name"
internal const val SCREEN_CLASS = "screen_class"
