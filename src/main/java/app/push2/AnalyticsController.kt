package app.push2

import android.content.Context
import app.di.AnimationUpdateListener
import app.sdk.SdkInstance
import app.task.Job2

/** Tracks the events of one SDK instance. */
class AnalyticsController(val sdkInstance: SdkInstance) {

    /** Queues the event [eventName] with [properties] on the instance's task handler. */
    fun trackEvent(context: Context, properties: AnimationUpdateListener, eventName: String) {
        val attributes = properties.attributes
        sdkInstance.taskHandler.submit(
            Job2("TRACK_EVENT", false, Runnable {
                sdkInstance.logger.log(4) { "trackEvent() : $eventName $attributes" }
            })
        )
    }
}
