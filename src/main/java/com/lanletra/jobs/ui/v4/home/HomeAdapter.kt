package com.lanletra.jobs.ui.v4.home

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.models.TransportMode
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/** The home screen's list adapter: the dashboard adapter, as the home screen names it. */
typealias HomeAdapter = HomeDashboardAdapter

fun HomeDashboardAdapter.setReferralBannerImpressionListener(listener: () -> Unit) {
    referralBannerImpression = listener
}

fun HomeDashboardAdapter.setNearByImpressionListener(listener: (List<LocalityFilterArrayItem>) -> Unit) {
    nearByImpression = listener
}

fun HomeDashboardAdapter.setCategoryImpressionListener(listener: (List<JobCategory>) -> Unit) {
    categoryByImpression = listener
}

fun HomeDashboardAdapter.setJobImpressionListener(listener: (List<Job>) -> Unit) {
    jobByImpression = listener
}

fun HomeDashboardAdapter.setSeekhoWidgetClickListener(listener: (LearnFeedItem, Int) -> Unit) {
    seekhoWidgetClicked = listener
}

fun HomeDashboardAdapter.setEasyToReachClickListener(listener: (TransportMode) -> Unit) {
    easyToReachClicked = listener
}

fun HomeDashboardAdapter.setTaskListener(listener: TaskListener) {
    taskListener = listener
}

fun HomeDashboardAdapter.setOnListUpdatedListener(listener: () -> Unit) {
    onListUpdated = listener
}

/** The carousels in the order the dashboard shows its sections: applied jobs first. */
fun HomeDashboardAdapter.getFirstCarousel(): RecyclerView? = rvApplyJob

fun HomeDashboardAdapter.getSecondCarousel(): RecyclerView? = rvTypeOfJobs

fun HomeDashboardAdapter.getThirdCarousel(): RecyclerView? = rvCategoryJob

fun HomeDashboardAdapter.getFourthCarousel(): RecyclerView? = rvLocality

/** The task section, which shows all its tasks or only the first ones. */
fun HomeDashboardAdapter.getExpandableSection(): TaskSectionAdapter? = taskSectionAdapter

/** The rows' state that outlives the view: the city carousel's position and the last animation. */
fun HomeDashboardAdapter.getAdapterState(): Bundle = Bundle().apply {
    putParcelable("city_carousel", rvCity?.layoutManager?.onSaveInstanceState())
    putBoolean("final_animation", isFinalAnimation)
}

fun HomeDashboardAdapter.restoreAdapterState(state: Bundle?) {
    state ?: return
    isFinalAnimation = state.getBoolean("final_animation", isFinalAnimation)
    rvCity?.layoutManager?.onRestoreInstanceState(state.getParcelable("city_carousel"))
}

/** While the screen is away, no impressions are reported. */
fun HomeDashboardAdapter.pauseWidgets() {
    timerJob?.cancel()
    clearTracking()
}

fun HomeDashboardAdapter.resumeWidgets() {
    initVisibilityTracker()
}
