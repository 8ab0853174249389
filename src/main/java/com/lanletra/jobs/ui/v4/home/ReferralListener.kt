package com.lanletra.jobs.ui.v4.home

/** The referral banner's taps and impressions, reported through the dashboard adapter. */
class ReferralListener(private val adapter: HomeDashboardAdapter) {

    fun onReferralShown() {
        adapter.referralBannerImpression?.invoke()
    }

    /** The banner's task (inviting friends) is opened as the home screen's task. */
    fun onReferralClick(task: com.lanletra.jobs.data.entities.dashboard.Task?) {
        val fragment = adapter.homeFragment ?: return
        if (task != null) fragment.onTaskCompleted(task) else fragment.onViewAllJobs(false)
    }
}
