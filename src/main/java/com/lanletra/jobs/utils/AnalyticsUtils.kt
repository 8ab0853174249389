package com.lanletra.jobs.utils

import android.content.Context
import androidx.fragment.app.Fragment
import app.models.AnalyticsEvent
import app.util.logFragmentScreenView
import app.util.trackEvent

/** The analytics calls of the learn image page, on the app's event log. */
object AnalyticsUtils {
    fun logScreenView(fragment: Fragment, screenName: String, screenClass: String) =
        logFragmentScreenView(fragment, screenName, screenClass)

    fun logEvent(context: Context, event: AnalyticsEvent, params: Map<String, Any?>) =
        context.trackEvent(event, params)
}
