/*
 * Shows similar jobs for a job opened from a notification, with a header and a list fed by two
 * view models. onCreate reads job_id and no_response_value, chooses the analytics source and logs
 * the page event. onCreateView binds six required views, prepares the dialog builder, hides the
 * bottom navigation and asks for the job's details unless hasLoadedJob is set. onViewCreated wires
 * the list, header, seen callback and dialog, observes the loading state, and starts the shimmer
 * and observes similarCompanyJobs only while dataLoaded is false. The hasLoadedJob and dataLoaded
 * flags are fields, so they persist across view recreation and gate repeated fetching and
 * observing.
 */
package com.lanletra.jobs.ui.applies

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SimilarJobsNotificationBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.SimilarJobsResponse
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.SimilarJobsNotificationVM
import app.ui.feedback.JobTupleClickHandler
import common.NotificationFeedbackFragment
import app.ui.feedback.ScrollHandler
import app.ui.feedback.SimilarJobsNotificationAdapter
import common.SimilarJobsNotificationHandler
import dialogs.buildAndShowDialog
import app.util2.showView
import extensions.highlightSubstring
import extensions.setClickListener
import androidx.viewbinding.ViewBindings as ViewFinder
import app.models.AnalyticsEvent
import tasks.LogTask
import util.eventParamsOf
import app.util.logEvent

class SimilarJobsNotificationFragment : NotificationFeedbackFragment() {
    val jobsViewModel by viewModels<JobsViewModel>()
    val viewModel by viewModels<SimilarJobsNotificationVM>()
    var binding : SimilarJobsNotificationBinding? = null
    val adapter = SimilarJobsNotificationAdapter()
    /**
     * Must arrive as the job_id argument: onCreate logs it and onCreateView fetches with it, and
     * reading an unassigned lateinit throws.
     */
    lateinit var jobId : String
    /**
     * onCreate always overwrites this, so the initial value only holds before onCreate runs.
     */
    var source = "similar_notification"
    var dialogBuilder: AlertDialog.Builder? = null
    var dialog: AlertDialog? = null
    var hasLoadedJob = false
    var similarJobsResponse: SimilarJobsResponse ?= null
    var dataLoaded = false
    var isNoResponse = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { safeArgs ->
            if (safeArgs.containsKey("job_id")) {
                // If the key holds null, toString gives the text "null", so jobId is still
                // assigned.
                jobId = safeArgs.getString("job_id").toString()
            }
            if(safeArgs.containsKey("no_response_value")){
                isNoResponse = safeArgs.getBoolean("no_response_value")
            }
        }
        // For example, no_response_value true gives "no_response_flow", while false or absent
        // gives "application_viewed_flow".
        source = if(isNoResponse){
            "no_response_flow"
        } else {
            "application_viewed_flow"
        }
        logEvent(AnalyticsEvent.SIMILAR_JOB_NOTIFICATION_PAGE, eventParamsOf(
            "job_id" to jobId,
            "source" to source
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the host attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_similar_jobs_notification, null, false)
        // Bind the layout's views; the first one that is missing is reported by its resource name.
        var missingId = R.id.arrowToolbar
        val arrowToolbar = ViewFinder.findChildViewById(view, R.id.arrowToolbar) as ImageView?
        if (arrowToolbar != null) {
            missingId = R.id.backIcon
            val backIcon = ViewFinder.findChildViewById(view, R.id.backIcon) as ImageView?
            if (backIcon != null) {
                missingId = R.id.headerText
                val headerText = ViewFinder.findChildViewById(view, R.id.headerText) as TextView?
                if (headerText != null) {
                    missingId = R.id.rvJobs
                    val rvJobs = ViewFinder.findChildViewById(view, R.id.rvJobs) as RecyclerView?
                    if (rvJobs != null) {
                        missingId = R.id.shimmerLayout
                        val shimmerLayout = ViewFinder.findChildViewById(view, R.id.shimmerLayout) as ShimmerFrameLayout?
                        if (shimmerLayout != null) {
                            // As in the lookups above, missingId always names the view whose
                            // lookup is about to run, so the exception reports the first one
                            // missing.
                            missingId = R.id.toolbar
                            val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as ConstraintLayout?
                            if (toolbar != null) {
                                binding = SimilarJobsNotificationBinding(view as ConstraintLayout, arrowToolbar,
                                    backIcon, headerText, rvJobs, shimmerLayout, toolbar, 19)
                                // requireContext throws if the fragment is detached; onCreateView
                                // runs while attached.
                                dialogBuilder = AlertDialog.Builder(requireContext(),R.style.CustomDialog)
                                (activity as? DashboardActivity)?.setBottomNavHidden(true, false)

                                // Skipped once hasLoadedJob is true, so a recreated view does not
                                // fetch the job again.
                                if(!hasLoadedJob){
                                    jobsViewModel.fetchJobDetails(jobId)
                                }
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the !! reads of binding throw until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llm = LinearLayoutManager(activity)
        binding!!.rvJobs.run {
            setHasFixedSize(false)
            adapter = this@SimilarJobsNotificationFragment.adapter
            layoutManager = llm
            addOnScrollListener(ScrollHandler(1, llm, this@SimilarJobsNotificationFragment))
        }
        // With no context the text is set to null, which a TextView shows as empty.
        binding!!.headerText.text = context?.highlightSubstring(
            R.string.apply_to_similar_jobs_to_get_more_hr_attention,
            R.string.similar_jobs_substring
        )
        adapter.seenCallback = LogTask(this@SimilarJobsNotificationFragment, 15)
        buildAndShowDialog(this)
        // Observed on every new view; if the fetch in onCreateView has already produced a value,
        // LiveData delivers the latest one once observation starts.
        jobsViewModel.loadingState.observe(viewLifecycleOwner, Observer(SimilarJobsNotificationHandler(this, 4)))
        // Once dataLoaded is true, a recreated view neither starts the shimmer nor observes
        // similarCompanyJobs.
        if(!dataLoaded){
            binding!!.shimmerLayout.startShimmer()
            showView(binding!!.shimmerLayout)
            viewModel.similarCompanyJobs.observe(viewLifecycleOwner,
                Observer(SimilarJobsNotificationHandler(this, 5)))
        }
        binding!!.backIcon.setClickListener(SimilarJobsNotificationHandler(this, 0))
        adapter.itemCallbacks =  JobTupleClickHandler(this, 2)
    }
}
