/*
 * Routes fragment results and pull-to-refresh for a ResponsesFragment. The type fixed at
 * construction picks one behaviour: update an item's feedback, submit an initial feedback, mark a
 * job as reported, reload, scroll to the top, or refresh content. Every branch acts on the
 * fragment's adapter, view model or views.
 */
package app.ui.feedback

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.tabs.TabLayout
import com.lanletra.jobs.data.entities.InitialFeedback
import com.lanletra.jobs.ui.applies.ResponsesFragment
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel
import app.models.AnalyticsEvent
import app.anim.RefreshCallback
import app.util.EventParams.paramsOf
import app.util.trackEvent

class ResponsesFragmentCallbacks(
    val fragment: ResponsesFragment,
    val type: Int
) : FragmentResultListener, RefreshCallback {

    /**
     * The key is never read. Any result delivered here is handled only by the branch that type
     * selects.
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (type) {
            1 -> {
                if (!bundle.containsKey("job_id")) return
                val jobId = bundle.getString("job_id")
                if (!bundle.containsKey("feedback_type")) return
                val feedbackType = bundle.getString("feedback_type")
                // containsKey is true for a key stored with a null value, so nulls are checked
                // again here. A missing or null value drops the result.
                if (jobId == null || feedbackType == null) return
                fragment.responsesAdapter.updateFeedback(feedbackType, jobId, null)
            }
            2 -> {
                if (!bundle.containsKey("job_id")) return
                val jobId = bundle.getString("job_id")
                bundle.getString("feedback_type")
                jobId ?: return
                // Only the job id comes from the bundle. The other feedback fields are fixed, so
                // this branch always submits the same "hr_called" response.
                val feedback = InitialFeedback("INITIAL_FEEDBACK", jobId, true, "response", "hr_called")
                (fragment.hrViewModel.value as HRFeedbackViewModel).submitFeedback(feedback)
            }
            3 -> {
                if (!bundle.containsKey("job_id")) return
                val reportedJobId = bundle.getString("job_id") ?: return
                val adapter = fragment.responsesAdapter
                var reportedPosition = -1
                // Mark the reported job in the visible list and remember its position
                adapter.visibleItems?.forEachIndexed { index, responseModel ->
                    if (reportedJobId == responseModel?.jobResponse?.jobId) {
                        responseModel?.jobResponse?.setIsReported(true)
                        responseModel?.jobResponse?.hideReport()
                        reportedPosition = index
                    }
                }
                // allItems gets the same flags, but no index is kept from it. Only a visible-list
                // index is redrawn.
                adapter.allItems?.forEachIndexed { _, responseModel ->
                    if (reportedJobId == responseModel?.jobResponse?.jobId) {
                        responseModel?.jobResponse?.setIsReported(true)
                        responseModel?.jobResponse?.hideReport()
                    }
                }
                // With several matches, the last index wins. A match at index 3 in a visible list
                // of 5 redraws row 3. No match leaves -1, and nothing is redrawn.
                if (reportedPosition >= 0) {
                    val listSize = adapter.visibleItems?.size ?: 0
                    if (reportedPosition < listSize) adapter.notifyItemChanged(reportedPosition)
                }
            }
            4 -> {
                fragment.reloadResponses()
            }
            5 -> {
                var tabTitle: String? = null
                // State 0 is RecyclerView's idle state, so nothing happens while the list is
                // moving.
                if (fragment.binding!!.recyclerView.scrollState == 0) {
                    fragment.binding!!.recyclerView.scrollToPosition(0)
                    val selectedTabPosition = fragment.binding!!.tabLayout.selectedTabPosition
                    // Without a selected tab, sub_source is sent as null.
                    if (selectedTabPosition != -1) {
                        val tab = fragment.binding!!.tabLayout.getTabAt(selectedTabPosition) as TabLayout.Tab
                        tabTitle = tab.text.toString()
                    }
                    fragment.trackEvent(
                        AnalyticsEvent.SCROLL_TO_TOP,
                        paramsOf(Pair("source", "applies_tab"), Pair("sub_source", tabTitle))
                    )
                    fragment.binding!!.appBar.setExpanded(true)
                }
            }
            else -> {
                fragment.refreshContent()
                // Sets pendingUpdate after refreshContent returns.
                fragment.pendingUpdate = true
            }
        }
    }

    override fun onRefresh() {
        // Both the response list and the tabs are refreshed on each pull.
        fragment.reloadResponses()
        fragment.refreshTabs()
    }
}
