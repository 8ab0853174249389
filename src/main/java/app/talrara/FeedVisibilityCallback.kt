/*
 * Handles a boolean result from the fragment's job list. Mode 0 treats the flag as whether the
 * user was asked for money. It logs that answer with source "srp", and on true it opens the
 * fraud-interaction sheet. Every other mode ignores the flag and refreshes the adapter's rows that
 * are on screen at that moment.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import com.lanletra.jobs.ui.v4.home.FraudInteractionBottomSheet

class FeedVisibilityCallback(val fragment: TalraRaFragment, val mode: Int) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        when(mode) {
            0 -> {
                // Logging is skipped when the fragment has no context, but the sheet and the
                // session reset below still run.
                if (fragment.context != null) {
                    logEventWithDefaults(
                        fragment.requireContext(),
                        AnalyticsEvent.HOME_SAFE_HAI_INTERACTION,
                        params = EventParams.toBundle(
                            "askedForMoney" to p1,
                            "source" to "srp"
                        )
                    )
                }
                // The session count is reset to 0 on both outcomes. Only a true answer opens the
                // sheet, and it is attached to the parent fragment manager.
                if (p1) {
                    FraudInteractionBottomSheet().apply {
                        setSource("srp")
                        setListener(FraudInteractionCallback(fragment, 5))
                    }.show(fragment.parentFragmentManager, "FraudInteractionBottomSheet")
                    AppPreferences.setSessionCount(0)
                } else {
                    AppPreferences.setSessionCount(0)
                }
            }

            else -> {
                /* this version's JobFeedAdapter has no numeric fetch state: its fetchState hears the load states */ /*
                fragment.talraRaAdapter?.fetchState = 2
                */

                // Only refresh visible items, not all items
                if (fragment.binding!!.jobsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (fragment.talraRaAdapter != null) {
                        // The cast throws if the list uses any other layout manager. With no
                        // visible rows, both positions are RecyclerView.NO_POSITION (-1).
                        val firstVisiblePosition =
                            (fragment.binding!!.jobsRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
                        val lastVisiblePosition =
                            (fragment.binding!!.jobsRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition()
                        fragment.talraRaAdapter!!.refreshRange(
                            firstVisiblePosition,
                            lastVisiblePosition
                        )
                    }
                }

            }
        }
    }
}
