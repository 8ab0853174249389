package analytics

import android.os.Bundle

/**
 * Receives an analytics event as a bundle of its parameters.
 */
interface AnalyticsListener {
    fun onAnalyticsEvent(bundle: Bundle)
}
