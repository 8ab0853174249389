/*
 * Shows a full-screen list of job fair jobs and opens a job's details when one is tapped. onCreate
 * gets the activity-scoped shared view model and the fragment-scoped jobs view model, hides the
 * dashboard's bottom navigation and logs that the screen was shown. onCreateView finds each child
 * view by id to build the binding by hand. onViewCreated then connects the list to the adapter,
 * sets the click handling and starts loading. One adapter takes jobs from two sources: a single
 * background fetch and the shared view model's job updates.
 */
package com.lanletra.jobs.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.ui.base.BaseFragment
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import common.JobFairAdapter
import common.ViewModelUtils
import app.models.AnalyticsEvent as EventName
import app.models.AnalyticsParam as ExtraKey
import app.models.JobSource as JobType
import databinding.FragmentJobFairBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.JobClickListener
import app.util.logEvent
import clicks.setClickListener
import analytics.trackScreen
import androidx.viewbinding.ViewBindings as ViewFinder

class JobFairFragment : BaseFragment() {

    /**
     * Set in onCreate and scoped to the host activity, so it is shared with other screens of the
     * same activity.
     */
    lateinit var sharedViewModel: SharedViewModel
    lateinit var jobsViewModel: JobsViewModel
    /**
     * Set in onCreateView; loadJobs and onViewCreated use it with !!, so they must run after the
     * view exists.
     */
    var binding: FragmentJobFairBinding? = null

    val jobFairAdapter = JobFairAdapter(activity)

    var shouldRefreshOnResume = false

    /**
     * Each call makes a new LiveData and adds a new observer tied to the view lifecycle, so the
     * observer is removed when the view is destroyed.
     */
    fun loadJobs() {
        binding!!.parentShimmerLayout.startShimmer()
        binding!!.parentShimmerLayout.visibility = View.VISIBLE
        val viewModel = jobsViewModel
        val jobsLiveData = MutableLiveData<List<Job>>()
        // Fetch the job fair listing off the main thread and publish it to the observer below.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            jobsLiveData.postValue(viewModel.getJobFairJobs())
        }
        // The observer is added after the launch, but LiveData gives its latest value to a newly
        // active observer, so a result posted early still reaches the adapter.
        jobsLiveData.observe(viewLifecycleOwner) {
            jobFairAdapter.setJobs(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment needs a host activity here and throws if it has none.
        sharedViewModel =
            activity?.let { ViewModelUtils.get(it, SharedViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        jobsViewModel = ViewModelUtils.get(this, JobsViewModel::class.java)

        arguments?.getString("job_id")

        // The cast throws ClassCastException when the fragment is hosted by any other activity.
        val dashboard: DashboardActivity = activity as DashboardActivity
        dashboard.setBottomNavHidden(true, false)
        dashboard.setStatusBarColor2(R.color.colorWhite)
        context?.let { it.logEvent(EventName.JOB_FAIR_SRP_SHOWN) }

        trackScreen("JobFairFragment", "JobFairFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // No parent is passed and attachToRoot is false, so the view is not attached here; the
        // fragment framework adds the returned view to the container.
        val view = inflater.inflate(R.layout.fragment_job_fair, null, false)

        // Looks up a required child view and fails with its resource name when it is missing.
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // A missing id fails here with its resource name, which shows a layout mismatch at once
        // instead of as a null value later.
        val dateLayout = requireChild(R.id.dateLayout) as LinearLayout
        val days = requireChild(R.id.days) as TextView
        val h1 = requireChild(R.id.h1) as TextView
        val h2 = requireChild(R.id.h2) as TextView
        val icon = requireChild(R.id.icon) as ImageView
        val iconIV = requireChild(R.id.iconIV) as ImageView
        val jobsRV = requireChild(R.id.jobsRV) as RecyclerView
        val messageLayout = requireChild(R.id.messageLayout) as ConstraintLayout
        val month = requireChild(R.id.month) as TextView
        val parentShimmerLayout = requireChild(R.id.parentShimmerLayout) as ShimmerFrameLayout
        val time = requireChild(R.id.time) as TextView
        val title = requireChild(R.id.title) as TextView
        val toolbarLayout = requireChild(R.id.toolbarLayout) as ConstraintLayout

        // The arguments follow the binding constructor's parameter order, and the root must be a
        // ConstraintLayout or the cast throws.
        val jobFairBinding = FragmentJobFairBinding(
            view as ConstraintLayout, dateLayout, days, h1, h2, icon, iconIV, jobsRV,
            messageLayout, month, parentShimmerLayout, time, title, toolbarLayout
        )
        binding = jobFairBinding
        return jobFairBinding.root
    }

    override fun onResume() {
        super.onResume()
        // When the flag is true, a new Any is posted as a signal to the shared view model on every
        // resume.
        if (shouldRefreshOnResume) {
            sharedViewModel.postUpdate(Any())
        }
    }

    override fun onPause() {
        super.onPause()
        jobFairAdapter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the extra from the activity's intent, so later reads of that intent no longer
        // find it.
        activity?.intent?.removeExtra("notification_show_job_fair_srp")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.jobsRV.run {
            // false means the RecyclerView's size may change as its content changes.
            setHasFixedSize(false)
            adapter = jobFairAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }

        jobFairAdapter.setJobType(JobType.JOB_FAIR)
        jobFairAdapter.jobClickListener = object : JobClickListener {
            override fun onJobClick(job: Job?, indexValue: Int) {
                val extras = Bundle()
                // A null job stores a null id; the position is logged as text, for example "3" for
                // index 3.
                extras.putString(ExtraKey.JOB_ID.value, job?.jobId)
                extras.putString(ExtraKey.POSITION.value, indexValue.toString())
                context?.let {
                    it.logEvent(EventName.JOB_FAIR_TUPLE_CLICKED, extras)
                }
                var jobsFeedFragment = JobDetailsFragment()
                if (jobsFeedFragment.isAdded) {
                    jobsFeedFragment = JobDetailsFragment()
                }
                val args = Bundle().apply {
                    putBoolean("from_job_fair", true)
                    // Job is Parcelable, so it goes in as a parcelable entry.
                    putParcelable("job", job)
                }
                // Only this arguments bundle is passed to navigate; the fragment instance itself
                // is not added or shown here.
                jobsFeedFragment.arguments = args
                // Job details is a page of the main graph here, not a dialog: it opens there with these arguments.
                NavHostFragment.findNavController(this@JobFairFragment).navigate(R.id.jd, jobsFeedFragment.arguments)
            }
        }

        // The back icon returns to the previous destination in the navigation graph.
        binding!!.icon.setClickListener {
            NavHostFragment.findNavController(this@JobFairFragment).navigateUp()
        }

        loadJobs()
        // Shared job updates also replace the adapter's list, so whichever source delivers last
        // sets what is shown.
        sharedViewModel.getJobUpdates().observe(viewLifecycleOwner) {
            jobFairAdapter.setJobs(it)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
