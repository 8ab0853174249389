/*
 * Reloads the bookmarked learn feed from the start, both when a fragment result arrives and when
 * the user pulls to refresh. Both paths send the same request with reset and bookmark set to true.
 */
package app.learn

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshCallback
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.ui.learn.BookmarkLearnContentFragment

class BookmarkFragmentCallbacks(
    val fragment : BookmarkLearnContentFragment,
) : FragmentResultListener, RefreshCallback {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        fragment.viewModel().fetchLearnFeed(LearnFeedRequestBody(reset = true, bookmark = true))
    }

    override fun onRefresh() {
        // binding must be non-null here, so a refresh is handled only while the fragment's view
        // exists; jumping to the top first keeps the reset list from opening at an old offset.
        fragment.binding!!.rvBookmarks.scrollToPosition(0)
        fragment.viewModel().fetchLearnFeed(LearnFeedRequestBody(reset = true, bookmark = true))
    }
}
