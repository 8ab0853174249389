package app.talrara

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import feed.JobFeedAdapter
import androidx.lifecycle.ViewModelProvider
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.SRPViewModel
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView2

// The search results' parts under the names that this package's result listener reads them by.

/** The list of jobs and the app bar above it, on the results' view. */
class TalraRaResultViews(val jobsRecyclerView: RecyclerView, val appBar: AppBarLayout, val searchInput: RegistrationAutoCompleteTextView2) {
    /** The filter buttons and chips under the search box. */
    val hideableFiltersLayout: LinearLayout get() = appBar.findViewById(R.id.hideableFiltersLayout)

    /** The search box's row in the app bar. */
    val searchContainer: View get() = appBar.findViewById(R.id.searchLayout)
}

val TalraRaFragment.binding: TalraRaResultViews
    get() = TalraRaResultViews(
        requireView().findViewById(R.id.job_feed_recycler_view),
        requireView().findViewById(R.id.appBarLayout),
        requireView().findViewById(R.id.searchAutocompleteTV)
    )

/** The search term the results are for. */
var TalraRaFragment.searchQuery: String
    get() = searchTagValue
    set(value) {
        searchTagValue = value
    }

val TalraRaFragment.srpViewModel: SRPViewModel get() = getSrpViewModel()

/** The screen's metadata view model (the same one it holds), for recording a searched label. */
val TalraRaFragment.metadataViewModel: Lazy<MetadataViewModel>
    get() = lazyOf(ViewModelProvider(this)[MetadataViewModel::class.java])

/** The results' list adapter, while the view is there. */
val TalraRaFragment.jobAdapter: JobFeedAdapter?
    get() = view?.findViewById<RecyclerView>(R.id.job_feed_recycler_view)?.adapter as JobFeedAdapter?

/** Searches again with the screen's search term and filters. */
fun TalraRaFragment.runSearch() = TalraRaFragment.runSearch(this)
