/*
 * Routes a NotificationsFragment's callbacks through one (Any?) -> Unit whose fixed integer
 * variant picks the branch. These callbacks are clicks, nullable flags, job ids, network results
 * and work updates. invoke casts its argument to the type that branch expects, so the caller must
 * pair each variant with matching data or a ClassCastException follows. The notification result
 * branch splits items into Today and Earlier sections with headers and may prepend a quaravik row.
 * It then diffs that list against the adapter's current items and replaces them in place. Other
 * branches drive navigation, bottom nav and status bar state, and view model refreshes.
 */
package app.notifications

import android.view.View
import app.config.AppPreferences
import app.di.SimilarJobsNotificationAction
import app.errors.ErrorDialogUtils
import app.models.AnalyticsEvent
import app.models.NotificationSection
import app.navigation.NavigationUtils
import app.ui.feedback.NotificationsDiffCallback
import app.util.EventParams
import app.util.logEvent
import app.util2.getErrorMessage
import app.util2.hideView
import app.util2.logAndShowToast
import app.work.WorkInfoItem
import androidx.recyclerview.widget.AdapterListUpdateCallback
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.NotificationDataItem
import com.lanletra.jobs.data.entities.NotificationResponse
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.GenerateCVResponse
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.notifications.NotificationsFragment

/**
 * Variants share methods: 2 and 3 go to onFlagChanged, 5 and 7 go to onClick, and 0 and any
 * unlisted value go to onJobSelected.
 */
class NotificationsHandler(
    val fragment: NotificationsFragment,
    val variant: Int
) : (Any?) -> Unit {
    /**
     * Only variant 5 logs the alert click and navigates the dashboard. Variant 7 also lands here
     * and just pops back. A null activity skips navigation, but a non-dashboard activity makes the
     * cast throw.
     */
    fun onClick(view: View) {
        when (variant) {

            5 -> {
                logEvent(
                    fragment,
                    AnalyticsEvent.NOTIFICATION_ALERT_CLICKED,
                    EventParams.of("source" to "notification_nc")
                )
                (fragment.activity as DashboardActivity?)?.navigateTo("notification_nc")
            }

            else -> NavigationUtils.findNavController(fragment).navigateUp()
        }
    }

    /**
     * A null flag does nothing in either branch. True and false are treated alike, so both hide
     * the bottom nav and whiten the status bar.
     */
    fun onFlagChanged(flag: Boolean?) {
        when (variant) {

            2 -> flag?.let {
                (fragment.activity as DashboardActivity).apply {
                    setBottomNavHidden(true, false)
                    setStatusBarColor2(R.color.colorWhite)
                }
                // Variant 2 refreshes the list, re-subscribes the fragment's observers and then
                // reloads the shared model. Other variants only clear the shared selection.
                fragment.notificationsViewModel.run { refresh() }
                fragment.observeViewModels()
                fragment.sharedViewModel.run { reload() }
            }

            else -> flag?.let {
                (fragment.activity as DashboardActivity).apply {
                    setBottomNavHidden(true, false)
                    setStatusBarColor2(R.color.colorWhite)
                }
                fragment.sharedViewModel.run { resetSelection(null) }
            }
        }
    }

    /**
     * Variant 0 opens similar jobs for jobId. Other variants ignore jobId and refresh the list
     * instead.
     */
    fun onJobSelected(jobId: String) {
        when (variant) {

            0 -> NavigationUtils.findNavController(fragment)
                .navigate(SimilarJobsNotificationAction().apply { setJobId(jobId) })

            else -> {
                fragment.notificationsViewModel.run { refresh() }
                fragment.observeViewModels()
                val navController = NavigationUtils.findNavController(fragment)
                // Sets NC_COUNT to true on the previous back stack entry so the screen below can
                // read it on return. Nothing is written when there is no previous entry.
                navController.previousBackStackEntry?.run {
                    savedStateHandle.apply { set("NC_COUNT", true) }
                }
                fragment.sharedViewModel.run { setBadgeVisible(true) }
            }
        }
    }

    /**
     * Dispatches on variant and returns Unit. The binding!! accesses below throw if the fragment's
     * binding is null.
     */
    override fun invoke(data: Any?) {
        when (variant) {

            0 -> onJobSelected(jobId = data as String)

            1 -> {
                // Variant 1 expects a NetworkResult2. An error hides the progress bar and toasts
                // the message, loading is ignored, and success rebuilds the list.
                when (val networkResult = data as NetworkResult2<*>?) {
                    is ApiErrorState -> (fragment.binding!!.h as LinearProgressIndicator).hideView()
                        .also {
                            fragment.context?.let {
                                it.logAndShowToast(
                                    networkResult.throwable.getErrorMessage()
                                )
                            }
                        }

                    is ApiLoadingState -> {}

                    is ApiSuccessState<*> -> (fragment.binding!!.h as LinearProgressIndicator).hideView().run {
                        // The metadata map reaches the adapter before the rows change, and only
                        // when response, metaData and map are all non-null.
                        val response = networkResult.data as NotificationResponse?
                        response?.metaData?.map?.let { map ->
                            fragment.adapter?.run {
                                metaDataMap = map
                            }
                        }
                        var result = mutableListOf<NotificationRow>()
                        // Null items, or items whose isToday is null, match neither filter and are
                        // dropped.
                        val notificationsOfToday = response?.items?.filter { it?.isToday == true }
                            ?.toMutableList()
                        val notificationsOfEarlier = response?.items?.filter { it?.isToday == false }?.toMutableList()
                        val todaySize = notificationsOfToday?.size ?: 0
                        val earlierSize = notificationsOfEarlier?.size ?: 0
                        // For example, 2 today and 3 earlier items give 7 rows: Today header, 2
                        // items, Earlier header, 3 items. An empty section gets no header.
                        if(todaySize != 0) {
                            result.add(NotificationRow(
                                NotificationSection.HEADER, null, fragment.getString(
                                    R.string.today
                                ), null))
                            for (i in 0 until todaySize) {
                                result.add(NotificationRow(NotificationSection.NOTIFICATION,
                                    notificationsOfToday?.get(i), null, null))
                            }
                        }
                        if(earlierSize != 0) {
                            result.add(
                                NotificationRow(
                                    NotificationSection.HEADER, null, fragment.getString(
                                        R.string.earlier
                                    ), null
                                )
                            )
                            for (i in 0 until earlierSize) {
                                result.add(NotificationRow(NotificationSection.NOTIFICATION,
                                    notificationsOfEarlier?.get(i), null, null))
                            }
                        }
                        // The quaravik pre-bucket row is prepended at index 0, ahead of the Today
                        // header, only when eligible and allowed to reopen. Otherwise any such row
                        // is filtered out.
                        if(AppPreferences.preferences.getBoolean("is_ffj_eligible", false)){
                            // greaterThan10Jobs defaults to true, so a missing key still allows
                            // the row. The inserted row carries adapterPosition 0, while the other
                            // rows keep null.
                            if(AppPreferences.shouldFfjOpenAgain() && AppPreferences.preferences.getBoolean("greaterThan10Jobs", true)){
                                val item = NotificationDataItem("quaravik_pre_bucket")
                                result.add(0, NotificationRow(NotificationSection.NOTIFICATION, item, null, 0))
                            } else{
                                //remove ffj pre bucket
                                result = result.filter { it.notificationItem?.notificationType != "quaravik_pre_bucket" }.toMutableList()
                            }
                        } else if(AppPreferences.preferences.getBoolean("show_ffj_empty_state", false)){
                            // When not eligible, rows of that type are removed only if the
                            // empty-state flag is set. Otherwise the result stays as built.
                            result = result.filter { it.notificationItem?.notificationType != "quaravik_pre_bucket" }.toMutableList()
                        }


                        fragment.adapter?.run {
                            // The diff runs while items still holds the old list. Clearing items
                            // first would make every row look newly inserted.
                            val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(NotificationsDiffCallback(
                                items,
                                result,
                                0
                            ))
                            // Change notices go to the adapter first. Then items is refilled in
                            // place, so the same list object keeps being used.
                            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))

                            items.clear()
                            items.addAll(result)
                        }
                    }

                    null -> {}
                }

            }

            2 -> onFlagChanged(data as Boolean?)

            3 -> onFlagChanged(data as Boolean?)

            4 -> {
                // Variant 4 expects a NetworkResult. An error hides loading and shows an error
                // dialog when a context exists, loading is ignored, and success may open the CV
                // sheet.
                when (val networkResult = data as NetworkResult<*>?) {
                    is NetworkError -> fragment.hideLoading()
                        .also { fragment.context?.let { ErrorDialogUtils.showErrorDialog(networkResult, it) } }

                    is NetworkLoading<*> -> {}

                    is NetworkSuccess<*> -> fragment.hideLoading().run {
                        val generatedCVResponse =
                            networkResult.data as GenerateCVResponse?
                        val bundle = EventParams.of("url" to generatedCVResponse?.url)
                        // The sheet opens only while the notifications screen is the current
                        // destination. Otherwise the result is dropped.
                        if (NavigationUtils.findNavController(fragment)
                                .currentDestination?.id != R.id.notificationsFragment
                        ) return@run
                        NavigationUtils.findNavController(fragment)
                            .navigate(R.id.generatedCVBottomSheet, bundle, null)
                    }

                    null -> {}
                }
            }

            5 -> onClick(data as View)

            6 -> {
                val work = data as WorkInfoItem?
                if (!AppPreferences.shouldFfjOpenAgain()) {
                    fragment.notificationsViewModel.run { clearCache() }
                    fragment.adapter?.run {
                        // Marks positions 0 through 4 as changed, whatever the adapter's current
                        // item count.
                        notifyItemRangeChanged(0, 5)
                    }
                }
            }

            7 -> onClick(data as View)

            else -> onJobSelected(jobId = data as String)
        }
        return Unit
    }
}
