package com.lanletra.jobs.ui.v4.home

/**
 * The referral banner's taps, handed to the home screen behind the dashboard adapter. (Its
 * impressions reach the home screen through the adapter's visibility tracking.)
 */
class ReferralListener(private val adapter: HomeDashboardAdapter) {

    /** The banner's task (inviting friends) is opened as the home screen's task. */
    fun onReferralClick(task: com.lanletra.jobs.data.entities.dashboard.Task?) {
        val fragment = adapter.homeFragment ?: return
        if (task != null) fragment.onTaskCompleted(task) else fragment.onViewAllJobs(false)
    }
}
