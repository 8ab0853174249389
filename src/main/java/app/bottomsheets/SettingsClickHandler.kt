/*
 * Handles taps on settings rows, with the action chosen by the index the handler was built with:
 * rate us, privacy policy or terms. For the two links, it logs an analytics event carrying the
 * other-city flag, then opens the URL in a custom tab.
 */
package app.bottomsheets

import android.content.Context
import android.view.View
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.openUrlInCustomTab
import com.lanletra.jobs.R
import kotlin.jvm.internal.Lambda

class SettingsClickHandler(val v: Context?, val which: Int) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(p1: View) {
        // Indices 0 and 1 share the rate-us action and 2 opens privacy. Every other value,
        // negative ones included, opens terms.
        when (which) {
            0, 1 -> SettingsItemHolder.openRateUsSheet(v)
            2 -> {
                // With a null context, both the event and the link are skipped without error.
                v?.let {
                    it.logEventWithDefaults(
                        watusiEvent = AnalyticsEvent.SETTINGS_PRIVACY,
                        extraParams = EventParams.toBundle(
                            Pair("other_city", AppPreferences.isOtherCitySelected())
                        )
                    )
                }
                v?.let {
                    it.openUrlInCustomTab(it.getString(R.string.privacy_url), null)
                }
            }
            else -> {
                v?.let {
                    it.logEventWithDefaults(
                        watusiEvent = AnalyticsEvent.SETTINGS_TERMS,
                        extraParams = EventParams.toBundle(
                            Pair("other_city", AppPreferences.isOtherCitySelected())
                        )
                    )
                }
                v?.let {
                    it.openUrlInCustomTab(it.getString(R.string.terms_url), null)
                }
            }
        }
    }
}
