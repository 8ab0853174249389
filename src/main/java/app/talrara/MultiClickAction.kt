/*
 * Sends a click to TalraRaAdapter's callbacks by kind. Kind 0 calls onEmpty. Kinds 1 and 6 send
 * "lcs" to feedbackCloseTrigger only when AppPreferences.isLcsEligible(). Kinds 2 to 5, 7 and 8
 * send "tm". Any other kind passes the clicked value to onItemClick.
 */
package app.talrara

import app.config.AppPreferences
import com.lanletra.jobs.data.entities.dashboard.JobType

internal class MultiClickAction(
    private val adapter: TalraRaAdapter,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                adapter.onEmpty?.invoke()
            }
            1 -> {
                // If the user is not eligible, kinds 1 and 6 do nothing.
                if (AppPreferences.isLcsEligible()) {
                    adapter.feedbackCloseTrigger?.onResult("lcs")
                }
            }
            2 -> {
                adapter.feedbackCloseTrigger?.onResult("tm")
            }
            3 -> {
                adapter.feedbackCloseTrigger?.onResult("tm")
            }
            4 -> {
                adapter.feedbackCloseTrigger?.onResult("tm")
            }
            5 -> {
                adapter.feedbackCloseTrigger?.onResult("tm")
            }
            6 -> {
                if (AppPreferences.isLcsEligible()) {
                    adapter.feedbackCloseTrigger?.onResult("lcs")
                }
            }
            7 -> {
                adapter.feedbackCloseTrigger?.onResult("tm")
            }
            8 -> {
                adapter.feedbackCloseTrigger?.onResult("tm")
            }
            else -> {
                // p1 must be a JobType here, or the cast throws ClassCastException.
                adapter.onItemClick?.invoke(p1 as JobType)
            }
        }
    }
}
