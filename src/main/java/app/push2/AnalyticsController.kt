package app.push2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.di.AnimationUpdateListener
import app.sdk.SdkInstance
import app.task.Job2

/** Tracks the events of one SDK instance. */
class AnalyticsController(val sdkInstance: SdkInstance) {

    private var callbacksRegistered = false

    /** Whether the user agreed to push messages; null until asked. */
    var pushOptIn: Boolean? = null
        private set

    /** Queues the event [eventName] with [properties] on the instance's task handler. */
    fun trackEvent(context: Context, properties: AnimationUpdateListener, eventName: String) {
        val attributes = properties.attributes
        sdkInstance.taskHandler.submit(
            Job2("TRACK_EVENT", false, Runnable {
                sdkInstance.logger.log(4) { "trackEvent() : $eventName $attributes" }
            })
        )
    }

    /** Follows the app's activities starting and stopping; registers once. */
    fun registerApplicationCallbacks(application: Application) {
        synchronized(this) {
            if (callbacksRegistered) return
            callbacksRegistered = true
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                sdkInstance.logger.log(5) { "onActivityStarted() : ${activity.javaClass.name}" }
            }

            override fun onActivityStopped(activity: Activity) {
                sdkInstance.logger.log(5) { "onActivityStopped() : ${activity.javaClass.name}" }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Records whether the user agreed to push messages. */
    fun setOptIn(optIn: Boolean) {
        pushOptIn = optIn
        sdkInstance.logger.log(3) { "setOptIn() : $optIn" }
    }

    /** Queues a report of whether push messages are on. */
    fun trackPushStatus() {
        val optIn = pushOptIn
        sdkInstance.taskHandler.submit(
            Job2("TRACK_PUSH_STATUS", false, Runnable {
                sdkInstance.logger.log(4) { "trackPushStatus() : opted in $optIn" }
            })
        )
    }
}
