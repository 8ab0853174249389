package com.lanletra.jobs.ui.v4.home

import android.os.Bundle
import android.view.View
import app.dashboard.model.BaseModel
import app.impression.ImpressionLogger
import app.models.AnalyticsEvent
import app.models.TransportMode
import app.requestbody.ImpressionBody
import app.talrara.ActionTalraRaFragmentSelf
import app.util.logFragmentEvent
import analytics.firstTouchPoint
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.login.AppLanguageBottomSheet
import ui.hide
import ui.show

/** The language icon opens the language picker; a new language recreates the dashboard. */
class LanguageToggleClick(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AppLanguageBottomSheet().apply {
            source = "home"
        }.show(fragment.childFragmentManager, "AppLanguageBottomSheet")
    }
}

/** The dashboard's job sections arrived: the loader goes and the list loads them. */
class JobsObserver(
    private val fragment: HomeFragment,
    private val isJobAppliedUpdated: Boolean,
    private val selectedTabItem: String?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.cancelTimer()
        fragment.saveScrollStateAndRefresh()
    }
}

/** The home items changed: the dashboard's models go to the list. */
class HomeItemsObserver(private val fragment: HomeFragment) : (List<Any>?) -> Unit {
    override fun invoke(items: List<Any>?) {
        HomeFragment.getHomeAdapter(fragment).submitList(items.orEmpty().filterIsInstance<BaseModel>())
    }
}

/** A failed load shows the no-connectivity page in place of the list; null shows the list. */
class DashboardStateObserver(private val fragment: HomeFragment) : (String?) -> Unit {
    override fun invoke(error: String?) {
        val binding = HomeFragment.getBinding(fragment)
        binding.refreshLayout.isRefreshing = false
        if (error == null) {
            binding.errorBinding.root.hide()
            binding.recyclerView.show()
            binding.refreshLayout.isEnabled = true
        } else {
            fragment.onShowContentResult("dashboard_state", Bundle())
        }
    }
}

/** The voice-search tooltip (the image over the mic) shows while the state is true. */
class TooltipStateObserver(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(shown: Boolean?) {
        val tooltip = HomeFragment.getBinding(fragment).imgOpacity
        if (shown == true) tooltip.show() else tooltip.hide()
    }
}

/** While the list is covered by another screen, its widgets pause. */
class VisibilityStateObserver(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        val adapter = HomeFragment.getHomeAdapter(fragment)
        if (visible == false) adapter.pauseWidgets() else adapter.resumeWidgets()
    }
}

/** The referral banner came into view. */
class ReferralBannerImpressionListener(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        logFragmentEvent(fragment, AnalyticsEvent.REFERRAL_IMPRESSION, Bundle().apply { putString("source", "home") })
    }
}

/** The nearby localities' section came into view: it is logged as a home section impression. */
class NearByImpressionListener(private val fragment: HomeFragment) : (List<LocalityFilterArrayItem>) -> Unit {
    override fun invoke(items: List<LocalityFilterArrayItem>) {
        logSectionImpression(fragment, "nearby", items.size)
    }
}

/** The job categories' section came into view: it is logged as a home section impression. */
class CategoryByImpressionListener(private val fragment: HomeFragment) : (List<JobCategory>) -> Unit {
    override fun invoke(items: List<JobCategory>) {
        logSectionImpression(fragment, "category", items.size)
    }
}

private fun logSectionImpression(fragment: HomeFragment, section: String, count: Int) {
    logFragmentEvent(fragment, AnalyticsEvent.HOME_TASK_IMPRESSION, Bundle().apply {
        putString("task_type", section)
        putInt("item_count", count)
    })
}

/** The jobs of a section came into view: each is logged as a job impression from home. */
class JobByImpressionListener(private val fragment: HomeFragment) : (List<Job>) -> Unit {
    override fun invoke(jobs: List<Job>) {
        val now = System.currentTimeMillis()
        jobs.forEachIndexed { position, job ->
            ImpressionLogger.logImpression(
                ImpressionBody(
                    job_id = job.jobId,
                    timestamp = now,
                    position = position,
                    source = "home",
                    active_hr = job.activeHr,
                    high_demand = job.highDemand
                )
            )
        }
    }
}

/** A video in the learn widget opens the learn tab. */
class SeekhoWidgetClickListener(private val fragment: HomeFragment) : (LearnFeedItem, Int) -> Unit {
    override fun invoke(item: LearnFeedItem, position: Int) {
        logFragmentEvent(fragment, AnalyticsEvent.SEEKHO_WIDGET_CLICKED, Bundle().apply {
            putString("source", "home")
            item.contentId?.let { putInt("content_id", it) }
            putInt("position", position)
        })
        (fragment.requireActivity() as DashboardActivity).selectLearnTab()
    }
}

/** A bus or metro chip of the easy-to-reach section opens the nearby jobs reached that way. */
class EasyToReachClickListener(private val fragment: HomeFragment) : (TransportMode) -> Unit {
    override fun invoke(mode: TransportMode) {
        fragment.argumentsViewModel.setSearchTerm("")
        val action = ActionTalraRaFragmentSelf().apply {
            setSource(firstTouchPoint("HOME_EASY_TO_REACH"))
            setSearchkeyword("")
            setTalraRaType("NEAR_BY")
            argumentMap.put("extraData", mode.name)
        }
        fragment.argumentsViewModel.getSrpArguments().setValue(action.arguments)
        (fragment.requireActivity() as DashboardActivity).openTalraRa()
    }
}
