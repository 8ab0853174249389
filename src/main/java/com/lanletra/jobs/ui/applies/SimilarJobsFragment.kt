/*
 * Shows a list of similar jobs, opened with arguments that set the title mode and the analytics
 * parameters. onCreate reads the arguments and logs the shown event and a screen view.
 * onCreateView inflates the layout and binds its five required views into a SimilarJobsBinding,
 * throwing if any is absent. onViewCreated reads that binding with !!, so it must follow
 * onCreateView; it wires the list, the click and scroll handlers and the shimmer, then observes
 * similarCompanyJobs. The adapter is a field that outlives each view, so onDestroyView empties it
 * as it drops the binding.
 */
package com.lanletra.jobs.ui.applies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SimilarJobsBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.SimilarJobsViewModel
import common.FeedbackFragment
import app.ui.feedback.JobTupleClickHandler
import app.ui.feedback.ScrollHandler
import app.ui.feedback.SimilarJobsAdapter
import app.ui.feedback.SimilarJobsResultHandler
import app.util2.showView
import extensions.setClickListener
import androidx.viewbinding.ViewBindings as ViewFinder
import app.models.AnalyticsEvent
import app.models.JobSource
import app.util.logEventWithDefaults
import analytics.logFragmentScreenView

class SimilarJobsFragment : FeedbackFragment() {
    /**
     * Scoped to this fragment; its similarCompanyJobs LiveData feeds the list through the observer
     * set in onViewCreated.
     */
    val viewModel : SimilarJobsViewModel by viewModels()
    /**
     * Non-null only from onCreateView until onDestroyView; each !! read in onViewCreated relies on
     * that window.
     */
    var binding : SimilarJobsBinding? = null
    /**
     * Built once per fragment instance and reused by every view it creates, which is why
     * onDestroyView clears its contents.
     */
    val adapter = SimilarJobsAdapter(getActivity())
    /**
     * Set from the "other" argument, and false when it is absent; it only picks the starting
     * title.
     */
    var isOther = false
    var appliesTab: String? = null
    var quaravikMatched: Boolean ?= false
    /** Whether the title gives the job count; no argument of this version asks for it. */
    var showJobCount = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity-scoped SharedViewModel is obtained but not kept; with no activity this
        // throws and creation stops.
        activity?.run { ViewModelProvider(this)[SharedViewModel::class.java] }
            ?: throw Exception("Invalid Activity")
        // Without arguments every field keeps its default: isOther false, appliesTab null,
        // quaravikMatched false.
        arguments?.let { args ->
            args.getString("job_id")
            isOther = args.getBoolean("other")
            if(args.containsKey("applies_tab")){
                appliesTab = args.getString("applies_tab")
            }
            if(args.containsKey("quaravik_matched")){
                quaravikMatched = args.getBoolean("quaravik_matched")
            }
        }
        // applies_tab is logged only when the argument was supplied. quaravik_matched is always
        // logged and falls back to false when null.
        val params = Bundle().apply {
            appliesTab?.let {
                putString("applies_tab", it)
            }
            putBoolean("quaravik_matched", quaravikMatched ?: false)
        }
        context?.logEventWithDefaults(AnalyticsEvent.SIMILAR_JOBS_SHOWN, params)
        logFragmentScreenView(SimilarJobsFragment::class.java.simpleName, "SimilarJobsFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as DashboardActivity).setBottomNavHidden(true, false)
        val view = inflater.inflate(R.layout.fragment_similar_jobs, null, false)
        // Bind the layout's views; the first one that is missing is reported by its resource name.
        var missingId = R.id.icon
        val icon = ViewFinder.findChildViewById(view, R.id.icon) as ImageView?
        if (icon != null) {
            // missingId is moved forward before each lookup, so the exception names the first view
            // not found; for example, if icon, parentShimmerLayout and similarJobsRV are found but
            // title is not, it reports R.id.title.
            missingId = R.id.parentShimmerLayout
            val parentShimmerLayout = ViewFinder.findChildViewById(view, R.id.parentShimmerLayout) as ShimmerFrameLayout?
            if (parentShimmerLayout != null) {
                missingId = R.id.similarJobsRV
                val similarJobsRV = ViewFinder.findChildViewById(view, R.id.similarJobsRV) as RecyclerView?
                if (similarJobsRV != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildViewById(view, R.id.title) as TextView?
                    if (title != null) {
                        missingId = R.id.toolbarLayout
                        val toolbarLayout = ViewFinder.findChildViewById(view, R.id.toolbarLayout) as ConstraintLayout?
                        if (toolbarLayout != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one; 17 is passed through as given.
                            val newBinding = SimilarJobsBinding(view as ConstraintLayout, icon, parentShimmerLayout,
                                similarJobsRV, title, toolbarLayout, 17)
                            binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Items and tracked positions are dropped with the view, so a recreated view starts empty
        // until the observer delivers again.
        adapter.items.clear()
        adapter.viewPositions.clear()
        adapter.impressionTracker.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isOther starts the title as the loading text, otherwise as the similar-jobs string.
        if(isOther){
            binding!!.title.text = getString(R.string.loading)
        }else{
            binding!!.title.text = getString(R.string.similar_jobs)
        }

        val llm = LinearLayoutManager(activity)
        binding!!.similarJobsRV.run {
            setHasFixedSize(false)
            // The qualifier is needed because inside run a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@SimilarJobsFragment.adapter
            layoutManager = llm
            addOnScrollListener(ScrollHandler(0, llm, this@SimilarJobsFragment))
        }
        adapter.run {
            listType = JobSource.RESPONSE
            itemCallbacks = JobTupleClickHandler(this@SimilarJobsFragment, 1)
        }
        binding!!.icon.setClickListener(SimilarJobsResultHandler(this, 1))
        // Bound to viewLifecycleOwner, so it is removed with the view; the first back press is
        // consumed and only disables the callback, so the next press goes to the dispatcher's
        // other callbacks or the default.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
            }
        })
        // The shimmer is started and shown before observing, so it is visible until the result
        // handler runs.
        binding!!.parentShimmerLayout.startShimmer()
        showView(binding!!.parentShimmerLayout)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a new
        // view receives the latest value again.
        viewModel.similarCompanyJobs.observe(viewLifecycleOwner, Observer(SimilarJobsResultHandler(this, 0)))
    }
}
