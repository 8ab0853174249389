package feed

import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import app.talrara.ListItem
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.network.NetworkState
import com.lanletra.jobs.ui.talrara.TalraRaFragment

/**
 * The search results' observers and click listeners, by [kind]:
 * 15 the pages of jobs (into the list), 12 the number of jobs found (the title), 11 the state of
 * the page requests (loading), 2 and 3 the fixed and floating filter buttons (the filter sheet with
 * the filters the results can be narrowed by), 26 the empty state's "try another" chip (back to the
 * search box), 21 the bell (the notifications). The other kinds watch what this build does not
 * serve (see JobsViewModel) and do nothing.
 */
class JobFeedCallback(private val fragment: TalraRaFragment, private val kind: Int) : (Any?) -> Unit {

    private var submission: Job? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val view = fragment.view ?: return
        when (kind) {
            15 -> {
                val adapter = view.findViewById<RecyclerView>(R.id.job_feed_recycler_view).adapter as JobFeedAdapter? ?: return
                if (value == null) return
                // A new search's pages replace the last one's, whose submission is cancelled.
                submission?.cancel()
                submission = fragment.viewLifecycleOwner.lifecycleScope.launch { adapter.submitData(value as PagingData<ListItem>) }
            }
            12 -> {
                val count = value as Int? ?: return
                view.findViewById<Toolbar>(R.id.toolbar).title = fragment.getString(R.string.feed_jobs_count, count)
            }
            11 -> if (value == NetworkState.LOADING) fragment.showLoadingState()
            2, 3 -> {
                val filters = fragment.getJobsViewModel().searchFilters()?.filterNotNull()
                fragment.showFilterBottomSheet(if (kind == 2) "buttonFilter" else "floatingButtonFilter", filters as List<FilterItem>?)
            }
            26 -> {
                val search = view.findViewById<AutoCompleteTextView>(R.id.searchAutocompleteTV)
                search.setText("")
                search.requestFocus()
            }
            21 -> {
                val navController = fragment.findNavController()
                if (navController.graph.findNode(R.id.notificationsFragment) != null) navController.navigate(R.id.notificationsFragment)
            }
        }
    }
}
