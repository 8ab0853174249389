/*
 * Swaps which of two education views a CategoryViewHolder shows: mode 0 logs an event, hides
 * dropEducation and shows downEducation, while other modes do the reverse.
 */
package app.talrara

import android.view.View
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.showView

/**
 * Mode 0 collapses the fraud education banner and logs it, any other mode expands it again.
 */
class EducationClickHandler(
    private val viewHolder: CategoryViewHolder,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // The event is logged through dropEducation's context before that view is hidden,
                // with source srp and force set.
                viewHolder.binding.dropEducation.context.logEventWithDefaults(
                    AnalyticsEvent.FRAUD_BANNER_ACTIVITY,
                    EventParams.of("expanded_state" to true, "source" to "srp"), force = true
                )
                viewHolder.binding.dropEducation.hideView()
                viewHolder.binding.downEducation.showView()
            }
            else -> {
                // This direction logs nothing, so only the mode 0 swap is tracked.
                viewHolder.binding.downEducation.hideView()
                viewHolder.binding.dropEducation.showView()
            }
        }
    }
}
