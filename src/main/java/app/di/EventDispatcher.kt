/*
 * Sends one named event with its properties to up to five analytics SDKs, each gated by its own
 * name or "All" in analyticsNames. Facebook and AppsFlyer fire only when the event name has an
 * entry in their name tables, and they send the mapped name rather than eventName. Firebase logs
 * every property as a bundle and tags the user by stored phone. MoEngage fires only for names
 * found in EVENTS. Single-session events there get a SHA-256 dedupe key and go to StateTask on the
 * application scope, while other events are tracked directly through the default instance.
 */
package app.di

import android.os.Bundle
import app.analytics2.EVENTS
import app.config.AppPreferences
import app.push2.AnalyticsFactory
import app.push2.AnalyticsHolder
import app.util.EventParams
import app.util2.appsFlyerEventNames
import app.util2.facebookEventNames
import app.util2.sha256Hash
import k5.l_2
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanletra.jobs.JobSeekerApplication
import com.webengage.sdk.android.WebEngage
import kotlinx.coroutines.launch

internal class EventDispatcher(private val application: JobSeekerApplication) :
    (String, Map<String, Any?>, Array<String>) -> Unit {
    /**
     * Each SDK block is checked on its own. An array holding "All" reaches every SDK, and an empty
     * array reaches none.
     */
    override fun invoke(eventName: String, properties: Map<String, Any?>, analyticsNames: Array<String>) {
        // WebEngage
        if ("WebEngage" in analyticsNames ||
            "All" in analyticsNames
        ) {
            WebEngage.get().analytics().track(eventName, properties)
        }

        // Facebook
        if ("Facebook" in analyticsNames ||
            "All" in analyticsNames
        ) {
            // Unmapped event names are skipped, and the mapped name is passed along with an empty
            // Bundle instead of the event properties.
            if (facebookEventNames.containsKey(eventName)) {
                facebookEventNames[eventName]?.let {
                    l_2.b
                        .w(application.applicationContext)
                        .a
                        .a(
                            Bundle(),
                            it,
                        )
                }
            }
        }

        // Firebase
        if ("Firebase" in analyticsNames ||
            "All" in analyticsNames
        ) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
            val mobileNo = AppPreferences.getPhone()
            // The user id is only set when a phone number is stored and not empty.
            if (!mobileNo.isNullOrEmpty()) {
                firebaseAnalytics.setUserId(a2.d_2.m("JS", mobileNo))
            }

            // Flattens the property map into key/value pairs so they can be spread into the vararg
            // bundleOf.
            val params =
                EventParams.bundleOf(
                    *properties.map { it.key to it.value }.toTypedArray(),
                )
            firebaseAnalytics.logEvent(
                eventName,
                params,
            )
        }

        // AppsFlyer
        if ("AppsFlyer" in analyticsNames ||
            "All" in analyticsNames
        ) {
            val afEventName = appsFlyerEventNames
            val afEvent = afEventName[eventName]
            // As with Facebook, names without a mapping are dropped, and the event carries no
            // values (null map).
            if (afEventName.containsKey(eventName)) {
                afEvent?.let {
                    AppsFlyerLib.getInstance().logEvent(
                        application.applicationContext,
                        it,
                        null as Map<String, Any>?,
                    )
                }
            }
        }

        // MoEngage
        if ("MoEngage" in analyticsNames || "All" in analyticsNames) {
            // Only the first EVENTS entry whose name equals eventName is used; it supplies
            // singleSession and the optional key.
            EVENTS
                .firstOrNull {
                    it.name == eventName
                }?.let { event ->
                    val moeProp =
                        AnimationUpdateListener(6).apply {
                            properties.forEach { (key, value) ->
                                put(value, key)
                            }
                        }

                    if (event.singleSession) {
                        val primaryKey = event.key
                        // keyValue is null when the event has no key or the properties lack it.
                        // Example: key "jobId" with jobId=42 hashes (eventName, session, 42);
                        // without jobId it hashes (eventName, session).
                        val keyValue = if (primaryKey != null) properties[primaryKey] else null
                        val dedupeKey =
                            if (keyValue != null) {
                                sha256Hash(eventName, AppPreferences.getOrCreateSessionId(), keyValue)
                            } else {
                                sha256Hash(eventName, AppPreferences.getOrCreateSessionId())
                            }

                        // When appScope is null, the single-session event is not sent at all.
                        JobSeekerApplication.appScope?.launch {
                            StateTask(application, dedupeKey, eventName, moeProp).invoke()
                        }
                    } else {
                        val context = application.applicationContext
                        val instanceId = AnalyticsHolder.defaultInstance
                        // Non-single-session events are tracked at once, and only when a default
                        // instance exists.
                        instanceId?.let { instance ->
                            val moEngageAnalytics =
                                AnalyticsFactory.forInstance(instance)
                            moEngageAnalytics.trackEvent(
                                context,
                                moeProp,
                                eventName,
                            )
                        }
                    }
                }
        }
    }
}
