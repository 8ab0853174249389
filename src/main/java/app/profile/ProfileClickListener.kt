/*
 * Handles taps on the skill update prompt, with kind choosing the outcome. Every kind logs an
 * event with section "skill" and the other-city flag, then hides the holder's root layout and
 * sends a "SKILL" nudge through the adapter. Kind 0 logs PROFILE_ALARM_CLOSE and stops, while any
 * other kind logs PROFILE_ALARM_UPDATE and then opens the user skills bottom sheet.
 */
package app.profile

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.hideView
import com.lanletra.jobs.R

class ProfileClickListener(private val context: Context?, private val holder:  SectionViewHolder, private val adapter: ProfileAdapter, val kind: Int):
    kotlin.jvm.internal.Lambda<Unit>(1),
    Function1<View, Unit> {

    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                context?.let {
                    val params = EventParams.toBundle(
                        "section" to "skill",
                        "other_city" to AppPreferences.isOtherCitySelected()
                    )
                    // Logging needs a context and is skipped without one; hiding, nudging and
                    // navigation still run.
                    context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ALARM_CLOSE,
                        params
                    )
                }
                (holder.binding.root as RelativeLayout).hideView()
                adapter.nudgeHandler?.sendUpdateNudge("SKILL")
            }
            else -> {
                context?.let {
                    val params = EventParams.toBundle(
                        "section" to "skill",
                        "other_city" to AppPreferences.isOtherCitySelected()
                    )
                    context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ALARM_UPDATE,
                        params
                    )
                }
                (holder.binding.root as RelativeLayout).hideView()
                adapter.nudgeHandler?.sendUpdateNudge("SKILL")
                // No arguments bundle is passed to the skills sheet.
                adapter.actionHandler?.navigateTo(R.id.action_profileFragment_to_userSkillsBottomSheet, null)
            }
        }
    }
}
