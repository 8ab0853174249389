package analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.models.AnalyticsEvent
import app.util.logEvent

/** Logs [event] with [params] from this screen. */
fun Fragment.logAnalyticsEvent(event: AnalyticsEvent, params: Bundle?) = logEvent(event, params)

/** Logs this screen as shown under [screenName], from [activity]. */
fun Fragment.logFragmentScreenView(screenName: String, activity: String) =
    app.util.logFragmentScreenView(this, screenName, activity)
