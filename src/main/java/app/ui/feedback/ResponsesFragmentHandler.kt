/*
 * Dispatches callbacks for a screen of job responses. One class, picked by an integer kind, serves
 * as the observer or click handler for impression logging, tips PDF opening and downloading,
 * feedback nudge updates, badge clearing, tab badges and the applies list itself. invoke casts its
 * argument to the type that its kind expects and then either handles it inline or passes it to
 * handleTab, onClick or handleResponse, which switch on kind again. handleAppliesResponse turns an
 * applies result into feed items, counters, visible views and a selected tab, and it may start a
 * task update whose result comes back through a new handler of kind 14. Handlers share state only
 * through the fragment's fields, such as the invite and HR-called counters, tabItems, feedItems
 * and appliesResponse, so later kinds read what earlier responses wrote.
 */
package app.ui.feedback

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.common.hash
import app.common.setOnClick
import app.config.AppPreferences
import app.util.logEvent
import app.util.logEventWithDefaults
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.ext.observe
import app.ext.openUrlInCustomTab
import app.models.AnalyticsEvent
import app.models.JobsListItemType
import app.requestbody.ResponseJobImpressionBody
import app.tabs.ResponsesTabListener
import app.util2.dpToPixels
import app.util2.hideView
import helpers.jsonToBundle
import app.util2.logAndShowToast
import app.util2.logDebug
import app.util2.showView
import app.util2.showErrorToast
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.AppliesResponse
import com.lanletra.jobs.data.network.responsebody.PDFsResponse
import com.lanletra.jobs.data.network.responsebody.UnreadCountBody
import com.lanletra.jobs.ui.applies.ResponsesFragment
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.v4.home.adapters.AdapterEvent
import com.lanletra.jobs.ui.viewModel.UpdateTasksCoroutine
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

/**
 * Each instance is bound to one fragment and one kind, and the class is instantiated again with
 * other kinds (1 for download results, 5 and 14 for task updates, 15 for the alert click), so kind
 * alone decides the behaviour and must match the type of value the caller delivers.
 */
class ResponsesFragmentHandler(
    val fragment: ResponsesFragment,
    val kind: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * Every branch returns Unit. A kind wired to a source of the wrong type throws on its cast,
     * and kinds 7, 10, 11, 12, 13 and the fallback cast to non-null types, so a null argument
     * throws there too.
     */
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // Kind 0 records a job impression, and a null body is ignored without logging.
                val job = p1 as ResponseJobImpressionBody?
                if (job != null) {
                    // The four fields go into a JSON object that jsonToBundle converts, so the
                    // analytics event carries job_id, applies_tab, position and from_reco as its
                    // parameters.
                    val json = JSONObject()
                    json.put("job_id", job.jobId)
                    json.put("applies_tab", job.appliesTab)
                    json.put("position", job.position)
                    json.put("from_reco", job.fromReco)
                    logDebug(json.toString())
                    fragment.logEvent(
                        AnalyticsEvent.RESPONSE_JOB_IMPRESSION,
                        jsonToBundle(json)
                    )
                }
                Unit
            }

            1 -> {
                // Kind 1 receives the downloaded file, which is used only in a debug log, and
                // onDone is called first whether or not the file is null.
                val obj = p1 as File?
                fragment.onDone?.invoke()
                logDebug((obj?.path).toString())
                // Both the preference flag and the pdf_type depend on isCallingTips when the
                // download finishes. A null value counts as not true, so it marks the interview
                // tips as downloaded.
                if (fragment.isCallingTips == true) {
                    // The key is the first element of the preference pair, and apply writes the
                    // flag without waiting for disk.
                    val editor = AppPreferences.getPreferences().edit()
                    editor.putBoolean(AppPreferences.CALLING_HR_TIPS_DOWNLOADED.first, true)
                    editor.apply()
                    fragment.logEvent(
                        AnalyticsEvent.DOWNLOADED_PDF,
                        bundleOf(Pair("pdf_type", "calling_hr_tips_downloaded"), Pair("source", "response"))
                    )
                } else {
                    val editor2 = AppPreferences.getPreferences().edit()
                    editor2.putBoolean(AppPreferences.INTERVIEW_TIPS_DOWNLOADED.first, true)
                    editor2.apply()
                    fragment.logEvent(
                        AnalyticsEvent.DOWNLOADED_PDF,
                        bundleOf(Pair("pdf_type", "interview_tips_downloaded"), Pair("source", "response"))
                    )
                }
                Unit
            }

            2 -> {
                // Kind 2 handles the request for tips PDF links. An error state shows a toast,
                // loading does nothing, and success opens and downloads the chosen PDF.
                val res = p1 as ApiState<*>?
                if (res is ApiErrorState) {
                    val context = fragment.requireContext()
                    res.showErrorToast(context)
                } else if (res is ApiLoadingState) {
                } else if (res is ApiSuccessState) {
                    val isCallingTips = fragment.isCallingTips
                    val flag = true
                    val pdfs = res.data() as PDFsResponse?
                    val tipUrl = if (isCallingTips == flag) pdfs?.callingTips else pdfs?.inviteTips
                    if (tipUrl != null) {
                        try {
                            val context = fragment.requireContext()
                            val parse = Uri.parse(tipUrl)
                            val str = if (fragment.isCallingTips == flag) "Acme Calling Tips" else "Acme Interview Tips"
                            // file name is the last path segment of the url
                            val substring = tipUrl.substring(tipUrl.lastIndexOf("/") + 1)
                            // The helper gets the context, parsed URI, title, file name and a
                            // ResponsesFragmentAction of kind 1.
                            openUrlInCustomTab(
                                context,
                                parse,
                                str,
                                substring,
                                ResponsesFragmentAction(fragment, 1)
                            )
                        } catch (e: Exception) {
                            // Failures while opening are recorded to the crash reporter and
                            // swallowed, so the download below still runs when the tab could not
                            // be opened.
                            CrashReporter.getInstance().recordException(e)
                        }
                        // The cache file is named from hash(tipUrl), not from the URL's last
                        // segment used for the title.
                        val file = File(fragment.requireContext().cacheDir, hash(tipUrl).toString())
                        // download returns a pair. The first value is observed by a new kind 1
                        // handler, which stores the downloaded flag and logs, and the second by
                        // the shared DOWNLOAD_STATE observer.
                        val pair = fragment.userViewModel.download(tipUrl, file.path)
                        observe(fragment, pair.first, ResponsesFragmentHandler(fragment, 1))
                        observe(fragment, pair.second, ResponsesObservers.DOWNLOAD_STATE)
                    }
                }
                Unit
            }

            3 -> {
                // Kinds 3, 5, 8 and 14 all forward to handleResponse, which switches on kind again
                // to pick the behaviour.
                handleResponse(p1 as NetworkResult<*>?)
                Unit
            }

            4 -> {
                // Kind 4 applies a feedback nudge update delivered as a pair, and both parts must
                // be non-empty character sequences before anything happens.
                val pair = p1 as Pair<*, *>?
                if (pair != null) {
                    val first = pair.first
                    if (!(first as CharSequence?).isNullOrEmpty()) {
                        val second = pair.second
                        if (!(second as CharSequence?).isNullOrEmpty()) {
                            // The entry under RESPONSE_FEEDBACK_NUDGE_UPDATE is removed from the
                            // current back stack entry's saved state before the adapter is
                            // updated, so a later read of that key does not apply the same pair
                            // again.
                            fragment.findNavController()
                                .currentBackStackEntry
                                ?.savedStateHandle
                                ?.remove<Pair<String, String>>("RESPONSE_FEEDBACK_NUDGE_UPDATE")
                            val str4 = first as String?
                            val str3 = second as String?
                            if (str4 != null && str3 != null) {
                                // The adapter receives the two strings in pair order with a null
                                // third argument.
                                fragment.responsesAdapter.updateFeedback(str4, str3, null)
                            }
                        }
                    }
                }
                Unit
            }

            5 -> {
                handleResponse(p1 as NetworkResult<*>?)
                Unit
            }

            6 -> {
                // Kind 6 refreshes jobs only for a Retrofit response with a 2xx status, and null
                // or unsuccessful responses are ignored.
                val retrofitResponse = p1 as Response<*>?
                if (retrofitResponse != null && retrofitResponse.isSuccessful) {
                    fragment.refreshJobs()
                }
                Unit
            }

            7 -> {
                // Kind 7 is a click that switches the dashboard to its home tab through onClick.
                onClick(p1 as View)
                Unit
            }

            8 -> {
                handleResponse(p1 as NetworkResult<*>?)
                Unit
            }

            9 -> {
                // Kind 9 reacts to any non-null Boolean, true or false. It clears badges, has the
                // dashboard observe app state again and resets sharedViewModel's value to null.
                val bool = p1 as Boolean?
                if (bool != null) {
                    fragment.clearBadges()
                    // This cast is non-null, so the fragment must be attached to a
                    // DashboardActivity when the value arrives.
                    val activity = fragment.activity as DashboardActivity
                    activity.observeAppState()
                    fragment.sharedViewModel.value = null
                }
                Unit
            }

            10 -> {
                // Kinds 10 and 13 both go to handleTab. Kind 10 consumes a tab and redraws badges,
                // and kind 13 only logs that a PDF prompt of that type was shown.
                handleTab(p1 as String)
                Unit
            }

            11 -> {
                // Kind 11 reloads only on true, and refreshFlag is set after loadAll has been
                // called.
                if (p1 as Boolean) {
                    fragment.loadAll()
                    fragment.refreshFlag = true
                }
                Unit
            }

            12 -> {
                // Kind 12 handles an adapter event by collecting the task ids of the job behind
                // the event and asking the tasks view model to update them as recruiter tasks.
                val item = p1 as AdapterEvent
                val tasks = ArrayList<Task>()
                val responseItem = item.item as FeedItem?
                val jobResponse = responseItem?.jobResponse

                if (jobResponse != null) {
                    val taskIds2 = jobResponse.taskIds
                    if (taskIds2 != null) {
                        for (taskId in taskIds2) {
                            // Null or empty ids are skipped, so taskIds ["a", "", null] yields a
                            // single Task with id "a".
                            if (!taskId.isNullOrEmpty()) {
                                tasks.add(Task(task_id = taskId, type = "recruiter"))
                            }
                        }
                    }
                }
                // The update starts only while the fragment still has a view and at least one task
                // was found. The new LiveData is given to UpdateTasksCoroutine and observed by a
                // kind 5 handler, which on success posts load_dashboard_data.
                if (fragment.view != null && tasks.isNotEmpty()) {
                    val tasksViewModel2 = fragment.tasksViewModel
                    val flow = MutableLiveData<NetworkResult<*>>()
                    tasksViewModel2.viewModelScope.launch(
                        block = UpdateTasksCoroutine(flow, tasksViewModel2, tasks, null)
                    )
                    observe(fragment, flow, ResponsesFragmentHandler(fragment, 5))
                }
                Unit
            }

            13 -> {
                handleTab(p1 as String)
                Unit
            }

            14 -> {
                // Kind 14 observes the task update started from handleAppliesResponse and lands in
                // the general branch of handleResponse.
                handleResponse(p1 as NetworkResult<*>?)
                Unit
            }

            else -> {
                // Kind 15, set on the alert view in handleAppliesResponse, arrives here and goes
                // to onClick's fallback branch.
                onClick(p1 as View)
                Unit
            }
        }
    }

    /**
     * For kind 10 it posts a refresh_new_tags fragment result, lowers the pending count of the
     * given tab and redraws every tab's badge. Any other kind only logs a PDF-shown event with the
     * id as pdf_type.
     */
    fun handleTab(tabId: String) {
        when (kind) {
            10 -> {
                // Nothing happens while the fragment is detached, since both the fragment manager
                // and the tab layout are reached through it.
                if (fragment.activity != null && fragment.isAdded) {
                    fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "refresh_new_tags",
                        bundleOf()
                    )
                    // Only the invites and hr_called ids change a counter. Any other id returns
                    // right after the fragment result is posted, leaving margins and badges as
                    // they were.
                    if (tabId == "invites") {
                        fragment.invitesCount--
                    } else {
                        if (tabId != "hr_called") {
                            return
                        }
                        fragment.hrCalledCount--
                    }
                    // Every tab gets 8 dp left and 4 dp right margins, and its badge keeps the
                    // accent colour only while the matching counter is positive. With invitesCount
                    // 1, viewing invites brings it to 0, and the invites badge background becomes
                    // 0, a fully transparent colour int.
                    val tabCount = fragment.binding.tabLayout.tabCount
                    for (idx in 0 until tabCount) {
                        val tabx = fragment.binding.tabLayout.getTabAt(idx)
                        val tag = tabx?.tag
                        val marginLayoutParams =
                            tabx?.view?.layoutParams as ViewGroup.MarginLayoutParams?
                        marginLayoutParams?.setMargins(
                            dpToPixels(8.0f, fragment.requireContext()),
                            0,
                            dpToPixels(4.0f, fragment.requireContext()),
                            0
                        )
                        tabx?.view?.requestLayout()
                        if (tabx != null &&
                            ((tag == "invites" && fragment.invitesCount > 0) ||
                                (tag == "hr_called" && fragment.hrCalledCount > 0))
                        ) {
                            // The tab layout's first child holds the tab views in tab order, so
                            // index idx addresses the same tab. That view is made horizontal
                            // before the badge is coloured and given a zero horizontal offset.
                            val first = fragment.binding.tabLayout.getChildAt(0) as LinearLayout
                            val tabView = first.getChildAt(idx) as LinearLayout
                            tabView.orientation = LinearLayout.HORIZONTAL
                            tabx.orCreateBadge.backgroundColor =
                                ContextCompat.getColor(fragment.requireContext(), R.color.colorFE635F)
                            tabx.orCreateBadge.horizontalOffset = dpToPixels(0.0f, fragment.requireContext())
                        } else {
                            tabx?.orCreateBadge?.backgroundColor = 0
                        }
                    }
                }
            }

            else -> {
                fragment.logEvent(
                    AnalyticsEvent.DOWNLOAD_PDF_SHOWN,
                    bundleOf(Pair("pdf_type", tabId), Pair("source", "response"))
                )
            }
        }
    }

    /**
     * Kind 7 selects the dashboard's home tab. Every other kind logs the alert click with source
     * applies_tab_locked and asks the activity to navigate to that same key, doing nothing when
     * there is no activity.
     */
    fun onClick(view: View) {
        when (kind) {
            7 -> {
                // Unlike the fallback, this cast is non-null and throws when the fragment has no
                // DashboardActivity.
                val activity2 = fragment.activity as DashboardActivity
                activity2.selectHomeTab()
            }

            else -> {
                fragment.logEvent(
                    AnalyticsEvent.NOTIFICATION_ALERT_CLICKED,
                    bundleOf(Pair("source", "applies_tab_locked"))
                )
                val activity = fragment.activity as DashboardActivity?
                activity?.navigateTo("applies_tab_locked")
            }
        }
    }

    /**
     * Kind 3 builds the applies screen, kind 5 posts load_dashboard_data after a successful task
     * update, and kind 8 passes an unread count to the activity. The fallback, reached by kind 14,
     * clears feedback flags and refreshes.
     */
    fun handleResponse(result: NetworkResult<*>?) {
        when (kind) {
            3 -> handleAppliesResponse(result)

            5 -> {
                if (result is NetworkSuccess) {
                    fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "load_dashboard_data",
                        bundleOf()
                    )
                }
            }

            8 -> {
                val activity = fragment.activity as DashboardActivity
                // A null result, body or count leaves the badge alone. Otherwise the count goes to
                // the activity's unreadCountBody, if present, and the apply badge is redrawn.
                val count = (result?.data() as UnreadCountBody?)?.count
                if (count != null) {
                    activity.unreadCountBody?.updateCount(count)
                    activity.updateApplyBadge()
                }
            }

            else -> {
                // Only success changes anything, and null, error and other states are ignored.
                if (result != null) {
                    when (result) {
                        is NetworkSuccess -> {
                            // These are the same feedbackGiven flags that handleAppliesResponse
                            // counts by nudge type and collects task ids from.
                            val jobs = fragment.appliesResponse?.jobs
                            // clear the unseen flag on every job
                            jobs?.map { job ->
                                job?.info?.feedbackGiven = false
                                job
                            }
                            // The counters are zeroed to match the cleared flags. The adapter,
                            // empty state and tab layout are then redrawn, and load_dashboard_data
                            // asks the activity to reload its dashboard.
                            fragment.hrCalledCount = 0
                            fragment.invitesCount = 0
                            fragment.responsesAdapter.notifyDataSetChanged()
                            fragment.showEmptyState()
                            fragment.binding.tabLayout.requestLayout()
                            fragment.requireActivity().supportFragmentManager.setFragmentResult(
                                "load_dashboard_data",
                                bundleOf()
                            )
                        }

                        is NetworkError -> {}
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * An error shows a toast and loading is ignored. Success stores the response and rebuilds
     * counters, tab items, the feed list or empty views, the tab selection and scroll target, and
     * then may start a task update.
     */
    private fun handleAppliesResponse(result: NetworkResult<*>?) {
        when (result) {
            is NetworkError -> {
                // The toast text is the localized message of the error's throwable, and no
                // fragment state changes.
                fragment.context?.logAndShowToast(result.error().localizedMessage)
            }

            is NetworkLoading -> {}
            is NetworkSuccess -> {
                // The body replaces fragment.appliesResponse even when null, so a success without
                // a body clears the stored response and skips all the view updates below.
                val appliesResponse = result.data() as AppliesResponse?
                fragment.appliesResponse = appliesResponse
                if (appliesResponse != null) {
                    val x1 = appliesResponse.jobs
                    val x2 = appliesResponse.filter
                    val arrayList = fragment.tabItems
                    // A null filter keeps the previous tab items, while a non-null one, even an
                    // empty one, replaces them.
                    if (x2 != null) {
                        arrayList.clear()
                        arrayList.addAll(x2)
                    }
                    // Counters are rebuilt from zero, and only jobs with info.feedbackGiven true
                    // count, split by nudgeType. Three such jobs typed invites, invites and
                    // hr_called give invitesCount 2 and hrCalledCount 1, and other nudge types
                    // count toward neither.
                    fragment.hrCalledCount = 0
                    fragment.invitesCount = 0

                    // notGoingReasons reaches the adapter before the new items are set.
                    fragment.responsesAdapter.notGoingReasons = appliesResponse.notGoingReasons

                    if (x1 != null) {
                        for (x in x1) {
                            val a = x != null && x.info?.feedbackGiven == true
                            if (a) {
                                val c = x?.nudgeType
                                if (c == "invites") {
                                    fragment.invitesCount++
                                } else if (c == "hr_called") {
                                    fragment.hrCalledCount++
                                }
                            }
                        }
                    }
                    // With at least one job, the heading is shown, existing tabs are removed and
                    // the empty state is refreshed. With no jobs, the heading is hidden.
                    if (!x1.isNullOrEmpty()) {
                        val tvHeading = fragment.binding.tvHeading
                        showView(tvHeading)
                        if (fragment.binding.tabLayout.tabCount > 0) {
                            fragment.binding.tabLayout.removeAllTabs()
                        }
                        fragment.showEmptyState()
                    } else {
                        val tvHeading2 = fragment.binding.tvHeading
                        hideView(tvHeading2)
                    }
                    // The tab layout and its container are shown only when there are tab items,
                    // and each tab view in the strip gets the same 8 dp and 4 dp side margins used
                    // elsewhere.
                    if (arrayList.size > 0) {
                        val tabLayout3 = fragment.binding.tabLayout
                        showView(tabLayout3)
                        val tabContainerView = fragment.binding.tabContainerView
                        showView(tabContainerView)
                        val tabCount = fragment.binding.tabLayout.tabCount
                        for (i in 0 until tabCount) {
                            val tabStrip = fragment.binding.tabLayout.getChildAt(0) as ViewGroup?
                            val tabView = tabStrip?.getChildAt(i)
                            val z = tabView?.layoutParams as ViewGroup.MarginLayoutParams?
                            z?.setMargins(
                                dpToPixels(8.0f, fragment.requireContext()),
                                0,
                                dpToPixels(4.0f, fragment.requireContext()),
                                0
                            )
                            tabView?.requestLayout()
                        }
                    } else {
                        val tabLayout3 = fragment.binding.tabLayout
                        hideView(tabLayout3)
                        val tabContainerView2 = fragment.binding.tabContainerView
                        hideView(tabContainerView2)
                    }
                    val tabLayout4 = fragment.binding.tabLayout
                    // Clearing listeners first keeps a single ResponsesTabListener registered
                    // however many responses arrive.
                    tabLayout4.clearOnTabSelectedListeners()
                    tabLayout4.addOnTabSelectedListener(ResponsesTabListener(fragment, 1))
                    // feedItems is cleared and refilled in job order, so each response replaces
                    // the list instead of appending to it.
                    if (!x1.isNullOrEmpty()) {
                        val h = fragment.feedItems
                        h.clear()

                        for (x in x1) {
                            val jobType = x?.applicationType
                            if (x != null && jobType != null) {
                                // r_called and r_invited become invited cards unless
                                // showSimilarJobs is set, in which case the job is flagged
                                // isReported and shown as a regular card. similar_jobs and
                                // other_jobs become similar cards, and other_jobs also gets the
                                // view-more string as its cta. Every other type, a null type or a
                                // null job becomes a regular card.
                                when (jobType) {
                                    "r_called" -> if (x.showSimilarJobs) {
                                        x.isReported = true
                                        h.add(FeedItem(JobsListItemType.TYPE_REGULAR_JOB, x))
                                    } else {
                                        h.add(FeedItem(JobsListItemType.TYPE_INVITED_JOB, x))
                                    }

                                    "r_message" -> {
                                        h.add(FeedItem(JobsListItemType.TYPE_REGULAR_JOB, x))
                                    }

                                    "r_invited" -> {
                                        if (x.showSimilarJobs) {
                                            x.isReported = true
                                            h.add(FeedItem(JobsListItemType.TYPE_REGULAR_JOB, x))
                                        } else {
                                            h.add(FeedItem(JobsListItemType.TYPE_INVITED_JOB, x))
                                        }
                                        // regularInvitedCount grows once per r_invited job,
                                        // whichever card type it gets.
                                        fragment.regularInvitedCount++
                                    }

                                    "js_applied" -> {
                                        h.add(FeedItem(JobsListItemType.TYPE_REGULAR_JOB, x))
                                    }

                                    "js_called" -> {
                                        h.add(FeedItem(JobsListItemType.TYPE_REGULAR_JOB, x))
                                    }

                                    "other" -> {
                                        h.add(FeedItem(JobsListItemType.TYPE_REGULAR_JOB, x))
                                    }

                                    "similar_jobs" -> {
                                        h.add(FeedItem(JobsListItemType.TYPE_SIMILAR, x))
                                    }

                                    "other_jobs" -> {
                                        x.cta = fragment.context?.getString(R.string.view_more_jobs)
                                        h.add(FeedItem(JobsListItemType.TYPE_SIMILAR, x))
                                    }

                                    else -> h.add(FeedItem(JobsListItemType.TYPE_REGULAR_JOB, x))
                                }
                            } else {
                                h.add(FeedItem(JobsListItemType.TYPE_REGULAR_JOB, x))
                            }
                        }

                        // When the activity reports notification permission granted,
                        // notificationBannerShown becomes true and no banner is added. When
                        // permission is missing, or there is no activity, a banner item goes in at
                        // index 0 ahead of every job.
                        val shouldShowBanner =
                            (fragment.activity as DashboardActivity?)?.isNotificationPermissionGranted() ?: false
                        fragment.notificationBannerShown = shouldShowBanner
                        if (!shouldShowBanner) {
                            h.add(
                                0,
                                FeedItem(JobsListItemType.TYPE_NOTIFICATION_BANNER)
                            )
                        }
                        // The filled list shows the shimmer parent and swipe layout and hides the
                        // empty, no-response and notification views.
                        fragment.responsesAdapter.setItems(h)
                        val emptyLayout = fragment.binding.emptyLayout
                        hideView(emptyLayout)
                        val parentShimmerLayout = fragment.binding.parentShimmerLayout
                        showView(parentShimmerLayout)
                        val swipeLayout = fragment.binding.swipeLayout
                        showView(swipeLayout)
                        val noResponse = fragment.binding.noResponse
                        hideView(noResponse)
                        val notificationLLY = fragment.binding.notificationLLY
                        hideView(notificationLLY)
                        fragment.showFeedSection()
                    } else {
                        // Without jobs, a granted permission shows the plain empty layout.
                        // Otherwise the no-response text and the notification prompt are shown,
                        // the prompt impression is logged at once, and the alert gets a kind 15
                        // click handler.
                        val shouldShowBanner =
                            (fragment.activity as DashboardActivity?)?.isNotificationPermissionGranted() ?: false
                        fragment.notificationBannerShown = shouldShowBanner
                        if (shouldShowBanner) {
                            val emptyLayout2 = fragment.binding.emptyLayout
                            showView(emptyLayout2)
                            val noResponse2 = fragment.binding.noResponse
                            hideView(noResponse2)
                            val notificationLLY2 = fragment.binding.notificationLLY
                            hideView(notificationLLY2)
                        } else {
                            val emptyLayout3 = fragment.binding.emptyLayout
                            hideView(emptyLayout3)
                            val noResponse3 = fragment.binding.noResponse
                            showView(noResponse3)
                            val notificationLLY3 = fragment.binding.notificationLLY
                            showView(notificationLLY3)
                            val context = fragment.context
                            if (context != null) {
                                context.logEventWithDefaults(
                                    AnalyticsEvent.NOTIFICATION_PERMISSION_SHOWN,
                                    bundleOf(Pair("source", "applies_tab_locked")),
                                    sendNow = true
                                )
                            }
                            val alert = fragment.binding.alert
                            setOnClick(
                                alert,
                                ResponsesFragmentHandler(fragment, 15)
                            )
                        }
                        // The list containers are hidden in both empty cases, and showFeedSection
                        // is called on this path as on the filled one.
                        val parentShimmerLayout3 = fragment.binding.parentShimmerLayout
                        hideView(parentShimmerLayout3)
                        val swipeLayout3 = fragment.binding.swipeLayout
                        hideView(swipeLayout3)
                        val appliesFeedRecyclerView = fragment.binding.appliesFeedRecyclerView
                        hideView(appliesFeedRecyclerView)
                        fragment.showFeedSection()
                    }
                    // The title goes to the activity even when null, and this cast requires a
                    // DashboardActivity.
                    val title = appliesResponse.title
                    (fragment.activity as DashboardActivity).setTitle(title)
                    // A tab id remembered in the view model is passed to the adapter before any
                    // tab is selected.
                    if (fragment.viewModel.tabId != null) {
                        fragment.responsesAdapter.notifyTabChanged(fragment.viewModel.tabId)
                    }
                    // The tab is chosen in one of three ways: a pending landing tab from the
                    // activity, a job id to scroll to from preferences, or the view model's saved
                    // position.
                    val landingTab = (fragment.requireActivity() as? DashboardActivity)?.landingTab
                    if (landingTab != null && fragment.pendingTabs.contains(landingTab)) {
                        // The loop stops at the first tab whose tag equals landingTab, so only
                        // tabs up to that one get margins. With no match the position stays -1 and
                        // no tab is selected.
                        var tabPosition = -1
                        val tabCount = fragment.binding.tabLayout.tabCount
                        for (i2 in 0 until tabCount) {
                            val tab = fragment.binding.tabLayout.getTabAt(i2)
                            val marginLayoutParams =
                                tab?.view?.layoutParams as ViewGroup.MarginLayoutParams?
                            marginLayoutParams?.setMargins(
                                dpToPixels(8.0f, fragment.requireContext()),
                                0,
                                dpToPixels(4.0f, fragment.requireContext()),
                                0
                            )
                            tab?.view?.requestLayout()
                            if (tab != null && tab.tag == landingTab) {
                                tabPosition = tab.position
                                break
                            }
                        }
                        if (tabPosition > -1) {
                            fragment.binding.tabLayout.selectTab(
                                fragment.binding.tabLayout.getTabAt(
                                    tabPosition
                                ),
                                true
                            )
                        }
                        (fragment.requireActivity() as? DashboardActivity)?.landingTab = null
                        // landingTab was cleared just above, so it is applied only once. The
                        // scroll target is the adapter's impression key for the saved job id, -1
                        // (no key) skips scrolling, and otherwise the scroll is posted to the main
                        // thread 10 ms later.
                        val intValue =
                            fragment.responsesAdapter.getImpressionKey(AppPreferences.getScrollToJob()) ?: -1
                        logDebug("pos - $intValue")
                        if (intValue > -1) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                ScrollToPositionRunnable(fragment, intValue, 0),
                                10L
                            )
                        }
                    } else {
                        // With a saved job id to scroll to, autoSelect is false only while the tab
                        // is selected from code and is set back to true right after.
                        val checkpointKey = AppPreferences.getScrollToJob()
                        if (!checkpointKey.isNullOrEmpty()) {
                            fragment.autoSelect = false
                            val tabLayout5 = fragment.binding.tabLayout
                            // the tab whose id is the nudge type of the job to scroll to
                            val next = arrayList.firstOrNull { tabItem ->
                                val id = tabItem.id
                                val adapter5 = fragment.responsesAdapter
                                val checkpointKey2 = AppPreferences.getScrollToJob()
                                val job = adapter5.items
                                    ?.firstOrNull { it?.jobResponse?.jobId == checkpointKey2 }
                                    ?.jobResponse
                                id?.toString() == job?.nudgeType
                            }
                            // indexOf gives -1 when no tab item matched the job's nudge type, and
                            // the index is taken from tabItems, so it addresses a tab only while
                            // tab positions follow that list.
                            val index = arrayList.indexOf(next)
                            tabLayout5.selectTab(
                                fragment.binding.tabLayout.getTabAt(
                                    index
                                ),
                                true
                            )
                            fragment.autoSelect = true
                            // On this path the scroll is posted 750 ms later and with 1 as the
                            // third argument, against 10 ms and 0 on the landing-tab path.
                            val intValue2 = fragment.responsesAdapter.getImpressionKey(
                                AppPreferences.getScrollToJob()
                            )
                                ?: -1
                            if (intValue2 > -1) {
                                Handler(
                                    Looper.getMainLooper()
                                ).postDelayed(
                                    ScrollToPositionRunnable(fragment, intValue2, 1),
                                    750L
                                )
                            }
                        } else {
                            // Without a landing tab or scroll target, the tab at
                            // viewModel.position is selected, or the first tab when that is null,
                            // again with autoSelect off during the call.
                            fragment.autoSelect = false
                            val tabLayout6 = fragment.binding.tabLayout
                            val tab = fragment.binding.tabLayout.getTabAt(fragment.viewModel.position ?: 0)
                            tabLayout6.selectTab(tab, true)
                            fragment.autoSelect = true
                        }
                    }
                    // ResponsesLoadedCoroutine is launched on the fragment's lifecycle scope only
                    // after a non-null body has rebuilt the screen.
                    fragment.lifecycleScope.launch(block = ResponsesLoadedCoroutine(fragment, null))
                }
                // This block also runs for a null body, but then appliesResponse is null and no
                // tasks are found. Task ids come only from jobs whose feedback flag is true, and a
                // kind 14 handler observes the update, so a success clears those flags and zeroes
                // the counters.
                if (fragment.showTasks) {
                    val tasks = ArrayList<Task>()
                    val jobs = fragment.appliesResponse?.jobs
                    if (jobs != null) {
                        for (x2 in jobs) {
                            val a = x2 != null && x2.info?.feedbackGiven == true
                            if (a) {
                                val taskIds = x2?.taskIds
                                if (taskIds != null) {
                                    for (taskId in taskIds) {
                                        if (!taskId.isNullOrEmpty()) {
                                            tasks.add(Task(task_id = taskId, type = "recruiter"))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!tasks.isEmpty()) {
                        val tasksViewModel = fragment.tasksViewModel
                        val flow = MutableLiveData<NetworkResult<*>>()
                        tasksViewModel.viewModelScope.launch(
                            block = UpdateTasksCoroutine(flow, tasksViewModel, tasks, null)
                        )
                        observe(
                            fragment,
                            flow,
                            ResponsesFragmentHandler(fragment, 14)
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
