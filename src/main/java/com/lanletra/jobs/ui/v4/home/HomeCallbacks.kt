package com.lanletra.jobs.ui.v4.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.config.AppPreferences
import app.navigation.NavigationUtils
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.NotificationResponse
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ui.hide
import ui.show
import wrappers.Resource

/** The user's data changed: the location label follows it. */
class UserDataObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.updateUserLocation()
    }
}

/** The location in the shared view model changed. */
class UserLocationObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.updateUserLocation()
    }
}

/** Another screen asked for home to refresh. */
class RefreshHomeObserver(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(refresh: Boolean?) {
        if (refresh == true) fragment.saveScrollStateAndRefresh()
    }
}

/** The notifications screen reports a new count when it closes: the bell's count is fetched again. */
class NotificationCountObserver(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(changed: Boolean?) {
        if (changed == true) fragment.refreshNotifications(true)
    }
}

/** The bell shows the unread count that the server gave. */
class BellCountObserver(private val fragment: HomeFragment) : (Resource<NotificationResponse?>?) -> Unit {
    override fun invoke(result: Resource<NotificationResponse?>?) {
        result?.data?.count?.let { HomeFragment.getBinding(fragment).ulNotification.count = it }
    }
}

/** A job was applied to (or not) from the job of the day: the dashboard's jobs are loaded again. */
/** Job details hands back the task it was opened for (or true), under "Applied_on_jod". */
class AppliedJobObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(applied: Any?) {
        if (applied == true || applied is Task) fragment.loadJobsForDashboard(isJobAppliedUpdated = true)
    }
}

class NotAppliedJobObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(notApplied: Any?) {
        if (notApplied == true || notApplied is Task) fragment.loadJobsForDashboard(isJobAppliedUpdated = false)
    }
}

/** A profile, audio or fraud task finished on its own screen: the dashboard is refreshed. */
class ProfileObserver(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(done: Boolean?) {
        if (done == true) fragment.saveScrollStateAndRefresh()
    }
}

class AudioObserver(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(done: Boolean?) {
        if (done == true) fragment.saveScrollStateAndRefresh()
    }
}

class FraudSectionObserver(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(done: Boolean?) {
        if (done == true) fragment.saveScrollStateAndRefresh()
    }
}

/** The application's state changed (a silent push, a new session): the dashboard is refreshed. */
class ApplicationObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != null) fragment.saveScrollStateAndRefresh()
    }
}

/** The recorder's live data also carries a bitmap for the home screen; other values are ignored. */
class RecorderObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is Bitmap) fragment.saveScrollStateAndRefresh()
    }
}

class BitmapObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is Bitmap) fragment.saveScrollStateAndRefresh()
    }
}

/** Opens the notifications screen from the bell. */
class NotificationBellClick(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        HomeFragment.setLastNotificationRefreshTimeStamp(fragment, System.currentTimeMillis())
        NavigationUtils.safeNavigate(
            NavigationUtils.navController(fragment), R.id.homeFragment, R.id.notificationsFragment, null
        )
    }
}

/** Retries after the no-connectivity page: the page goes and the dashboard loads again. */
class RetryClick(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = HomeFragment.getBinding(fragment)
        binding.errorBinding.root.hide()
        binding.recyclerView.show()
        binding.refreshLayout.isEnabled = true
        fragment.onRefreshResult("retry", android.os.Bundle())
    }
}

/** The location label asks for the user's current location again. */
class LocationClick(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.requireActivity() as DashboardActivity).requestCurrentLocation("home")
    }
}

/** The mic in the search box starts a voice search. */
class MicClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startVoiceSearch()
    }
}

/** The invisible view over the header takes the search box's focus away. */
class InvisibleViewClick(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        HomeFragment.getBinding(fragment).searchInput.clearFocus()
    }
}

/** Back on home leaves the app, as the dashboard's first tab. */
class BackPressedCallback(private val fragment: HomeFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.requireActivity().finish()
    }
}

/** The dashboard's list reports its new items. */
class OnListUpdatedListener(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        HomeFragment.getBinding(fragment).refreshLayout.isRefreshing = false
        HomeFragment.getScrollState(fragment)?.let {
            HomeFragment.getBinding(fragment).recyclerView.layoutManager?.onRestoreInstanceState(it)
            HomeFragment.setScrollState(fragment, null)
        }
    }
}

/** Scrolling the list takes the search box's focus away, so the keyboard goes. */
class ScrollListener(private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            HomeFragment.getBinding(fragment).searchInput.clearFocus()
        }
    }
}

/** After the scroll to top, the search box takes its own height again. */
class ScrollToTopAnimatorListener(private val fragment: HomeFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        HomeFragment.getBinding(fragment).searchInput.requestLayout()
    }
}

/** A completed task is marked on the dashboard. */
class TaskCompleteObserver(private val fragment: HomeFragment, private val task: Task) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.saveScrollStateAndRefresh()
    }
}

class DismissTaskObserver(private val fragment: HomeFragment, private val task: Task) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.saveScrollStateAndRefresh()
    }
}

/** The LCS form was dismissed: the dashboard loads without it. */
class LcsDismissObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.saveScrollStateAndRefresh()
    }
}

/** An impression that failed to record may be recorded on the next showing. */
class LcsImpressionObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result == null) HomeFragment.setLcsImpression(fragment, false)
    }
}

/** The TAMO status arrived: the spinner stops and the dashboard loads again. */
class TamoObserver(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(status: Any?) {
        fragment.saveScrollStateAndRefresh()
    }
}

/** The FFJ worker's states, reduced to whether one has finished. */
object FfjWorkInfoMapper : (List<WorkInfo>) -> Boolean {
    override fun invoke(infos: List<WorkInfo>): Boolean = infos.any { it.state.isFinished }
}

/** A finished FFJ worker brings the dashboard's jobs in again. */
class FfjWorkObserver(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(finished: Boolean) {
        if (finished) fragment.loadJobsForDashboard(isFFJCompleted = true)
    }
}

/** The fraud bottom sheet's answer for the item at index. */
class FraudInteractionListener(private val fragment: HomeFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        fragment.saveScrollStateAndRefresh()
    }
}

/** The loading animation's end starts the tooltips. */
class BottomSheetListener(private val fragment: HomeFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        HomeFragment.getBinding(fragment).loadingAnimation.hide()
    }
}

/** Shows the voice-search tooltip for a few seconds, once. */
class TooltipBlock(private val fragment: HomeFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!AppPreferences.isVoiceSearchEnabled()) return
        val tooltip = HomeFragment.getBinding(fragment).searchInput
        tooltip.show()
        delay(TOOLTIP_MILLIS)
    }

    companion object {
        private const val TOOLTIP_MILLIS = 3000L
    }
}

/** Opens a navigation destination from home. */
internal fun HomeFragment.navigateTo(destinationId: Int) {
    NavigationUtils.navController(this).navigate(destinationId)
}
