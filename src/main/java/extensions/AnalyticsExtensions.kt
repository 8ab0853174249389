@file:JvmName("AnalyticsExtensions")

package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.models.AnalyticsEvent

/** Tracks [event] for [fragment] (app.util's trackEvent); flag and mask are the callers' defaults. */
fun trackEvent(fragment: Fragment, event: AnalyticsEvent, params: Bundle?, flag: Boolean, mask: Int) =
    app.util.trackEvent(fragment, event, params)

/** Logs [fragment]'s screen view (app.util's logFragmentScreenView). */
fun trackScreen(fragment: Fragment, screenName: String, screenClass: String) =
    app.util.logFragmentScreenView(fragment, screenName, screenClass)
