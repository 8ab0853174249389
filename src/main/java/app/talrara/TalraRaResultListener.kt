/*
 * Handles fragment results for TalraRaFragment and picks one of three actions by mode; the request
 * key is never read, and only the last mode reads the bundle.
 */
package app.talrara

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.ActionGlobalFFJFragmentCompletionArgs
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import app.util.EventParams
import app.util.logFragmentEvent
import com.lanletra.jobs.ui.talrara.TalraRaFragment

/**
 * Mode 0 resets the filters and searches again, mode 1 scrolls the feed back to the top,
 * any other mode opens the completion screen with the received job count.
 */
class TalraRaResultListener(
    private val fragment: TalraRaFragment,
    private val mode: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (mode) {
            0 -> {
                // This is set before runSearch; while it stays true, mode 1 will not scroll the
                // feed to the top.
                fragment.isLoading = true
                fragment.searchFilters = null
                fragment.contextualFilters = null
                fragment.jobTypeFilters = null
                fragment.salaryFilters = null
                // Tracking params are cleared in place while the filter fields are set to null, so
                // the next runSearch sees none of the previous filters.
                fragment.trackingParams.clear()
                fragment.titleFilters = null
                fragment.filterParams = null

                fragment.runSearch()
            }
            1 -> {
                val adapter = fragment.jobAdapter
                // No scroll happens when there is no adapter, when the feed holds three items or
                // fewer, or when a search is still loading.
                if (adapter != null && adapter.itemCount > 3 && !fragment.isLoading) {
                    // Only an idle list is moved, so a scroll already in progress is left alone.
                    if (fragment.binding.jobsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        fragment.binding.appBar.setExpanded(true)
                        fragment.binding.jobsRecyclerView.layoutManager?.scrollToPosition(0)
                        fragment.logFragmentEvent(
                            AnalyticsEvent.SCROLL_TO_TOP,
                            EventParams.of("source" to "srp")
                        )
                    }
                }
            }
            else -> {
                // Bundle.getInt returns 0 when jobCount is absent.
                val jobCount = bundle.getInt("jobCount")
                val navController = fragment.findNavController()
                val directions = ActionGlobalFFJFragmentCompletionArgs().setJobCount(jobCount)
                NavigationUtils.navigate(navController, directions)
            }
        }
    }
}
