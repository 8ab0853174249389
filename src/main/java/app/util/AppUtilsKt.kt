package app.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.models.AnalyticsEvent

/**
 * The analytics calls in the form the Java callers use: after the arguments comes a mask whose
 * bit n (counted from the event, bit 0) says that argument n is left at its default (no params,
 * false) whatever was passed.
 */
object AppUtilsKt {

    private fun isDefault(mask: Int, index: Int) = mask and (1 shl index) != 0

    @JvmStatic
    fun logEventWithDefaults(
        context: Context?,
        event: AnalyticsEvent,
        params: Bundle?,
        sendNow: Boolean,
        logOnce: Boolean,
        mask: Int,
    ) {
        AnalyticsSink.send(
            event.displayName,
            if (isDefault(mask, 1)) null else params,
            !isDefault(mask, 2) && sendNow,
            !isDefault(mask, 3) && logOnce,
        )
    }

    @JvmStatic
    fun logEvent(context: Context?, event: AnalyticsEvent, params: Bundle?, sendNow: Boolean, logOnce: Boolean, mask: Int) {
        logEventWithDefaults(context, event, params, sendNow, logOnce, mask)
    }

    @JvmStatic
    fun logFragmentEvent(fragment: Fragment, event: AnalyticsEvent, params: Bundle?, crashlyticsLog: Boolean, mask: Int) {
        fragment.logFragmentEvent(
            event,
            if (isDefault(mask, 1)) null else params,
            !isDefault(mask, 2) && crashlyticsLog,
        )
    }

    @JvmStatic
    fun logFragmentScreenView(fragment: Fragment, screenName: String, screenClass: String) {
        app.util.logFragmentScreenView(fragment, screenName, screenClass)
    }
}
