package com.lanletra.jobs.ui.v4.home

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The fragment results the home screen listens for, and its pull to refresh. Kind 0 is
 * on_view_profile, 1 load_dashboard_data, 2 no_internet, 3 go_to_srp, 4 ffj_bucket_complete,
 * 5 scroll_to_top_home and 6 the refresh layout's pull.
 */
class FragmentResultBridge(private val fragment: HomeFragment, private val kind: Int) :
    FragmentResultListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> fragment.refreshNotifications(true)
            1 -> fragment.onRefreshResult(requestKey, result)
            2 -> fragment.onShowContentResult(requestKey, result)
            3 -> fragment.onViewAllJobs(false)
            4 -> fragment.loadJobsForDashboard(isFFJCompleted = true)
            5 -> fragment.onScrollToTopRequested(requestKey, result)
        }
    }

    override fun onRefresh() {
        fragment.onRefreshResult("pull_to_refresh", Bundle())
    }
}
