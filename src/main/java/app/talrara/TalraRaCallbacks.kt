/*
 * Function object handed to a TalraRaFragment, with two behaviours chosen by the constructor that
 * built it. Mode 0 receives a jobs count: it stores the count on the fragment, shows the empty
 * state for zero results, logs SRP_SHOWN with the fragment's filter and search flags, and on
 * certain session counts opens the rate-us sheet. Mode 1 receives a recommendation id and
 * debounces search logging: each call cancels the Job held in the shared ValueRef and stores a
 * fresh SearchLogJob there.
 */
package app.talrara

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.bottomsheets.RateUsBottomSheet
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.models.AnalyticsParam
import app.util.joinUpperCase
import app.util.logEventWithDefaults
import app.util.EventParams.toBundle
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import crashlog.LogWriteTask as LogEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import refs.ValueRef

class TalraRaCallbacks private constructor(
    private val mode: Int,
    val state: ValueRef<Any?>,
    val fragment: TalraRaFragment
) : (Any?) -> Unit {

    /**
     * Argument order alone picks the mode: fragment first gives 0 (results count), and state first
     * gives 1 (search log).
     */
    constructor(fragment: TalraRaFragment, state: ValueRef<Any?>) : this(0, state, fragment)

    constructor(state: ValueRef<Any?>, fragment: TalraRaFragment) : this(1, state, fragment)

    override operator fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                // An argument that is not an Int becomes null instead of throwing, and null skips
                // the empty state.
                val loggableFilters: Int? = o as? Int
                fragment.jobsCount = loggableFilters
                if (loggableFilters != null && loggableFilters == 0) {
                    TalraRaFragment.setEmptyState(fragment, true)
                }
                (state.value as Job?)?.cancel()
                /* left out: another version's results-count job (JobViewHolder), not in the tree */ /*
                state.value = fragment.lifecycleScope.launch {
                    JobViewHolder(fragment, loggableFilters)
                }
                */

                var bundle = Bundle()
                bundle.putBoolean(AnalyticsParam.FILTERED_JOBS_PARAM.value, fragment.filteredJobsUsed)
                bundle.putBoolean(AnalyticsParam.TITLE_FILTER_USED.value, fragment.titleFilterUsed)
                bundle.putBoolean(AnalyticsParam.CONTEXTUAL_FILTERS_USED.value,fragment.isSearchSubmitted)
                bundle.putBoolean(AnalyticsParam.LOCALITY_FILTER_USED_PARAM.value, fragment.localityFilterUsed)
                /* this version's screen keeps no category-cohort flag */ /*
                bundle.putBoolean(AnalyticsParam.CATEGORY_COHORT_USED.value, fragment.isResultsLoaded)
                */
                bundle.putBoolean(AnalyticsParam.JOB_LOADED_FROM_SEARCH.value, fragment.jobLoadedFromSearch)
                bundle.putString(AnalyticsParam.SRP_TYPE.value, fragment.srpType)

                // This parses as (categoryId ?: -1) != -1, so a null or -1 category adds no key.
                if (fragment.categoryId?:-1 != -1) {
                    bundle.putInt(AnalyticsParam.JOB_LOADED_BY_CATEGORY.value, fragment.categoryId ?:-1)
                }
                if (!fragment.city.isNullOrEmpty()) {
                    bundle.putString(AnalyticsParam.JOB_LOADED_BY_CITY.value, fragment.city)
                }
                bundle.putString(AnalyticsParam.SEARCH_KEYWORD.value, fragment.searchTagValue)
                // A null count is logged as -1.
                bundle.putInt(AnalyticsParam.JOBS_COUNT.value, fragment.jobsCount ?: -1)
                bundle.putInt(AnalyticsParam.TOP_MATCH_JOB_COUNT.value, fragment.topMatchCount ?: -1)

                // Tracking and feedback extras are merged into the same bundle and overwrite any
                // matching keys set above.
                if (fragment.trackingParams.keySet().size > 0) {
                    bundle.putAll(fragment.trackingParams)
                }

                if (fragment.feedbackParams.keySet().size > 0) {
                    bundle.putAll(fragment.feedbackParams)
                }

                // A first_touch_point value is added only when it is not blank, and it is passed
                // through joinUpperCase.
                if (!fragment.firstTouchPoint.isNullOrBlank()) {
                    bundle.putString("first_touch_point", joinUpperCase(fragment.firstTouchPoint.toString()))
                }

                fragment.context?.logEventWithDefaults(
                    AnalyticsEvent.SRP_SHOWN, bundle
                )

                /* this version's JobFeedAdapter has no numeric fetch and play states (its fetchState and playCount are listeners) */ /*
                if (fragment.talraRaAdapter?.fetchState == 1 || fragment.talraRaAdapter?.playCount == 1) {
                    return
                }
                */

                if ((AppPreferences.getUserSessionCount() == 3 || AppPreferences.getUserSessionCount() == 6 || AppPreferences.getUserSessionCount() == 10) && !AppPreferences.isFeedbackGiven() && !AppPreferences.isFeedbackDisplayed() && (loggableFilters == null || loggableFilters != 0) && !AppPreferences.isShowTupleEducation()) {
                    // Event for showing feedback bottom sheet (srp)
                    fragment.context?.logEventWithDefaults(
                        AnalyticsEvent.APP_FEEDBACK_SRP_INIT,
                        toBundle(
                            "user_session_count" to AppPreferences.getUserSessionCount()
                        )
                    )

                    // open rate us bottom sheet with bundle source   = srp_session
                    val bundle = Bundle()
                    // Reached only on session counts 3, 6 or 10, when feedback was neither given
                    // nor shown, the results count is not zero and isShowTupleEducation is false;
                    // this inner bundle shadows the analytics one.
                    bundle.putString("source", "srp_session")
                    val rateUsSheet = RateUsBottomSheet()
                    // Before the sheet is shown, a line is queued on the crash reporter's worker,
                    // stamped with the milliseconds since core.startTime.
                    val core = CrashReporter.getInstance().core
                    val elapsed = System.currentTimeMillis() - core.startTime
                    val logger = core.controller
                    logger.worker.submit(LogEntry(logger, elapsed, "Log : opening RateUsBottomSheet"))
                    rateUsSheet.arguments = bundle
                    // The sheet is shown through the child fragment manager, so it is tied to this
                    // fragment's lifecycle.
                    rateUsSheet.show(
                        fragment.childFragmentManager,
                        "RateUsBottomSheet"
                    )
                }
            }
            else -> {
                // An argument that is not a Number throws ClassCastException here.
                val recoId = (o as Number).toInt()
                (state.value as Job?)?.cancel()
                // binding!! throws if the fragment's view has been destroyed.
                val binding = fragment.binding!!
                val keyword = binding.searchInput.text.trim().toString()
                // lifecycleScope ends the job if the fragment is destroyed; a later call within
                // 500 ms cancels this job before it logs, so only the last keyword is reported.
                state.value = fragment.lifecycleScope.launch {
                    SearchLogJob(recoId, keyword, fragment)
                }
            }
        }
    }
}
