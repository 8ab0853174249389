package app.learn

import android.os.Bundle
import app.anim.RefreshCallback
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.ui.learn.BookmarkLearnContentFragment

class BookmarkFragmentCallbacks(
    val fragment : BookmarkLearnContentFragment,
) : androidx.fragment.app.a1, RefreshCallback {

    /**
     * Any result, whatever its key or bundle, reloads the feed from the start.
     */
    override fun g(bundle: Bundle, requestKey: String) {
        fragment.viewModel.fetchLearnFeed(LearnFeedRequestBody(reset = true))
    }

    override fun onRefresh() {
        // Requires a live binding, or !! throws; the feed is then reset.
        fragment.binding!!.rvBookmarks.m0(0)
        fragment.viewModel.fetchLearnFeed(LearnFeedRequestBody(reset = true))
    }
}
