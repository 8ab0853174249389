/*
 * Updates a SimilarJobsFragment from the similar-jobs request state, or navigates back, depending
 * on the mode given at construction. Loading shows and runs the shimmer placeholder, while error
 * and success both stop and hide it. A success with jobs sets the title, wraps each job in a list
 * item, groups the items, inserts a header before the first non-matching job and replaces the
 * adapter's items. A missing or empty job list instead shows a toast and posts a delayed redirect.
 * Every view access goes through binding!!, which throws once the binding is null.
 */
package app.ui.feedback

import android.os.Handler
import android.os.Looper
import runnables.RedirectRunnable
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.responsebody.SimilarJobsResponse
import com.lanletra.jobs.ui.applies.SimilarJobsFragment
import app.models.HomeFeedItemType
import app.util2.getErrorMessage
import extensions.getFormattedString
import app.util2.hideView
import app.util2.logAndShowToast
import app.util2.showToast
import app.util2.showView
import app.talrara.ListItem as JobItem
import app.remoteconfig2.ListGrouping
import navigation.navController

/**
 * mode 0 treats value as the similar-jobs ApiState; any other mode treats invoke as the Go
 * Back click and ignores value.
 */
class SimilarJobsResultHandler(
    val fragment: SimilarJobsFragment,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            // Similar jobs request result handler
            0 -> {
                // The cast accepts null, which reaches the else branch and changes nothing; a
                // non-null value of another type throws ClassCastException here.
                when (val result = value as ApiState<*>?) {
                    is ApiErrorState -> {
                        fragment.binding!!.parentShimmerLayout.stopShimmer()
                        fragment.binding!!.parentShimmerLayout.hideView()
                        // When the fragment has no context, the safe call skips the error message,
                        // so it is neither logged nor shown.
                        fragment.context?.logAndShowToast(
                            result.throwable.getErrorMessage()
                        )
                    }

                    is ApiLoadingState -> {
                        fragment.binding!!.parentShimmerLayout.startShimmer()
                        fragment.binding!!.parentShimmerLayout.showView()
                    }

                    is ApiSuccessState<*> -> {
                        // jobs is null when either the data or its list is null, and both cases
                        // take the redirect branch below, just like an empty list.
                        val data = (result.data as SimilarJobsResponse?)?.jobs
                        fragment.binding!!.parentShimmerLayout.stopShimmer()
                        fragment.binding!!.parentShimmerLayout.hideView()
                        /* this version's response has no has_more flag, and the line only read it:
                        (result.data as SimilarJobsResponse?)?.hasMore?.takeIf { it }
                        */

                        if (data.isNullOrEmpty()) {
                            fragment.context?.showToast("Redirecting back...", 0)
                            // The redirect is posted to the main looper with a 400 ms delay, so
                            // the toast appears before it runs.
                            Handler(Looper.getMainLooper()).postDelayed(
                                RedirectRunnable(fragment, 4),
                                400
                            )
                        } else {
                            if (fragment.showJobCount) {
                                // A single job uses the singular string and any other count uses
                                // the plural, each formatted with the count; for example, 3 jobs
                                // gives number_jobs formatted with 3.
                                fragment.binding!!.title.text =
                                    if (data.size == 1) fragment.context?.getFormattedString(
                                        R.string.number_job,
                                        data.size
                                    )
                                    else fragment.context?.getFormattedString(
                                        R.string.number_jobs,
                                        data.size
                                    )
                            }

                            val jobItems = data.map { JobItem(job = it) }
                            // The grouped result must be mutable because a header may be inserted
                            // into it below.
                            val updatedList = ListGrouping.group(jobItems)

                            // Only an explicit true counts as a top match, so a null isMatched
                            // does not switch the title.
                            val topMatchIndex = data.indexOfFirst { it.isMatched == true }
                            // These titles apply only when no count title was set: any top match
                            // gives the top-match title, otherwise the plain similar-jobs title.
                            if (!fragment.showJobCount && topMatchIndex > -1) {
                                fragment.binding!!.title.text =
                                    fragment.context?.getString(R.string.similar_top_match_jobs_for_you)
                            } else if (!fragment.showJobCount) {
                                fragment.binding!!.title.text =
                                    fragment.context?.getString(R.string.similar_jobs_for_you)
                            }

                            // This index is into the grouped list, not data. Only an explicit
                            // false qualifies, so items with null isMatched are skipped.
                            var firstNonMatchIndex = -1
                            // Example: a grouped list of [match, match, non-match] gives 2, and
                            // later non-matches fail the -1 check, so the first hit is kept.
                            updatedList.forEachIndexed { i, model ->
                                if (model.job?.isMatched == false && firstNonMatchIndex == -1) {
                                    firstNonMatchIndex = i
                                }
                            }

                            // Header before the first job that is not a top match
                            if (firstNonMatchIndex > 0) {
                                val separatorModel = JobItem(type = HomeFeedItemType.TYPE_HEADER)
                                // In the example the header goes in at index 2, before the first
                                // non-match; an index of 0 or -1 adds no header.
                                updatedList.add(firstNonMatchIndex, separatorModel)
                            }

                            val adapter = fragment.adapter
                            // An empty grouped list leaves the adapter's previous items in place
                            // instead of clearing them.
                            if (updatedList.isNotEmpty()) {
                                adapter.items.clear()
                                adapter.items.addAll(updatedList)
                                // The whole list is rebound because the items were replaced all at
                                // once rather than diffed.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                    else -> Unit
                }
            }
            // "Go Back" click handler
            else -> {
                // This branch ignores value entirely and goes back through the fragment's nav
                // controller.
                fragment.navController().goBack()
            }
        }
    }
}
