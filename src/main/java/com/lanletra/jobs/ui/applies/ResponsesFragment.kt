package com.lanletra.jobs.ui.applies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindings.AppliesFragmentBinding
import app.common.setOnClick
import app.config.AppPreferences
import app.config.NetworkUtils
import app.di.ActivityComponentImpl
import app.dialog.InjectedTimedFragment
import app.ext.observe
import app.ui.feedback.FeedItem
import app.ui.feedback.FeedbackTracker
import app.ui.feedback.GoBackListener
import app.ui.feedback.SimilarJobsListener
import app.ui.feedback.FragmentCountDownTimer
import app.ui.feedback.ResponsesAdapter
import app.ui.feedback.ResponsesFragmentCallbacks
import app.ui.feedback.ResponsesFragmentHandler
import com.google.android.material.tabs.TabLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.InitialFeedback
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.JobResponsesItem
import com.lanletra.jobs.data.network.responsebody.AppliesResponse
import com.lanletra.jobs.data.network.responsebody.IdLabelObject
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel
import com.lanletra.jobs.ui.viewModel.ResponsesViewModel
import com.lanletra.jobs.ui.viewModel.TasksViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel

/**
 * The dashboard's applies tab: the jobs the user applied to, with the recruiters' status and
 * feedback, under the filter tabs of the server's answer. ResponsesFragmentHandler does the work
 * of each answer (its kinds: 3 the applies list, 8 the unread count once the tab is seen, 7 the
 * empty state's button, 4 a feedback nudge's result, 9 the badges); ResponsesFragmentCallbacks
 * answers the fragment results (a feedback sent, a job reported, a tap on the tab again) and the
 * pull to refresh. A row opens its job; a row whose recruiter called asks whether the call came.
 */
class ResponsesFragment : InjectedTimedFragment() {

    private var _binding: AppliesFragmentBinding? = null

    /** Only while the view exists. */
    val binding: AppliesFragmentBinding get() = _binding!!

    lateinit var utils: NetworkUtils

    val viewModel: ResponsesViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()
    val tasksViewModel: TasksViewModel by viewModels()
    val hrViewModel: Lazy<HRFeedbackViewModel> = viewModels()

    lateinit var responsesAdapter: ResponsesAdapter

    /** The last answer of jobs/v2/applies. */
    var appliesResponse: AppliesResponse? = null

    /** The filter tabs of the last answer that had them. */
    val tabItems = ArrayList<IdLabelObject>()

    /** The rows built from the last answer, in its order. */
    val feedItems = ArrayList<FeedItem>()

    /** Landing tabs that a notification may ask for. */
    val pendingTabs = arrayListOf("invites", "hr_called", "hr_contacted", "other")

    /** The applications with an unseen response, by tab. */
    var invitesCount = 0
    var hrCalledCount = 0
    var regularInvitedCount = 0

    var notificationBannerShown = false
    /** False while a tab is selected from code, so the selection is not taken as the user's. */
    var autoSelect = true
    var refreshFlag = false
    var pendingUpdate = false
    var showTasks = true

    /** Which tips a download is for: the calling tips when true, the interview tips otherwise. */
    var isCallingTips: Boolean? = null
    /** Runs when a tips download finishes. */
    var onDone: (() -> Unit)? = null

    /** Set to any value, clears the tab's badges; reset to null after. */
    val sharedViewModel = MutableLiveData<Boolean?>()

    var feedbackTimerMillis = 0L
    var feedbackTimerFinished = false
    private var feedbackTimer: FragmentCountDownTimer? = null

    override fun injectFields(component: Any) {
        utils = (component as ActivityComponentImpl).singletonComponent.preferencesProvider.get() as NetworkUtils
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AppliesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as DashboardActivity?)?.setCurrentScreen("applies")
        responsesAdapter = ResponsesAdapter()
        responsesAdapter.feedbackTracker = FeedbackTracker(::sendFeedback)
        responsesAdapter.onSimilarJobsListener = SimilarJobsListener { jobId, _, _, _, _ -> openJob(jobId) }
        responsesAdapter.onGoBackListener = GoBackListener { jobId, _, _, _ -> openJob(jobId) }
        binding.appliesFeedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.appliesFeedRecyclerView.adapter = responsesAdapter
        binding.swipeLayout.setOnRefreshListener(ResponsesFragmentCallbacks(this, 0))
        setOnClick(binding.findJobs, ResponsesFragmentHandler(this, 7))

        val results = requireActivity().supportFragmentManager
        results.setFragmentResultListener("response_feedback_nudge", viewLifecycleOwner, ResponsesFragmentCallbacks(this, 1))
        results.setFragmentResultListener("job_reported_callback", viewLifecycleOwner, ResponsesFragmentCallbacks(this, 3))
        results.setFragmentResultListener("scroll_to_top_APPLIES", viewLifecycleOwner, ResponsesFragmentCallbacks(this, 5))
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Pair<String, String>>("RESPONSE_FEEDBACK_NUDGE_UPDATE")
            ?.let { observe(this, it, ResponsesFragmentHandler(this, 4)) }
        observe(this, sharedViewModel, ResponsesFragmentHandler(this, 9))
        observe(this, viewModel.applies, ResponsesFragmentHandler(this, 3))
        loadAll()
    }

    override fun onResume() {
        super.onResume()
        feedbackTimerMillis = AppPreferences.getResponseTabFeedbackTimer()
        if (feedbackTimerMillis > 0L && !feedbackTimerFinished) {
            feedbackTimer = FragmentCountDownTimer(this, feedbackTimerMillis, 0).also { it.start() }
        }
    }

    override fun onPause() {
        feedbackTimer?.cancel()
        feedbackTimer = null
        super.onPause()
    }

    override fun onDestroyView() {
        viewModel.setListState(binding.appliesFeedRecyclerView.layoutManager?.onSaveInstanceState())
        super.onDestroyView()
        _binding = null
    }

    /** Loads the applications from the server; the answer goes to ResponsesFragmentHandler's kind 3. */
    fun loadAll() {
        binding.swipeLayout.isRefreshing = true
        viewModel.loadApplies()
    }

    fun reloadResponses() = loadAll()

    /** Set once the list was loaded again on a result (ResponsesCallbackHandler kind 0). */
    var isReloaded = false

    fun refreshJobs() = loadAll()

    fun refreshContent() = loadAll()

    /** Marks the tab seen on the server, which answers the unread count left (kind 8). */
    fun refreshTabs() {
        observe(this, viewModel.visitResponseTab(), ResponsesFragmentHandler(this, 8))
    }

    /** The tab's badge on the dashboard goes. */
    fun clearBadges() {
        (activity as DashboardActivity?)?.clearBadge(R.id.applies)
    }

    /**
     * Builds the filter tabs from [tabItems], each tagged with its id; a tab with unseen responses
     * (invites, hr_called) carries a badge.
     */
    fun showEmptyState() {
        val tabLayout = binding.tabLayout
        if (tabLayout.tabCount == 0) {
            for (item in tabItems) {
                tabLayout.addTab(tabLayout.newTab().setText(item.label).setTag(item.id), false)
            }
        }
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val count = when (tab.tag) {
                "invites" -> invitesCount
                "hr_called" -> hrCalledCount
                else -> 0
            }
            if (count > 0) tab.orCreateBadge.number = count else tab.removeBadge()
        }
    }

    /** The list is loaded: the refresh indicator goes and the list keeps its place. */
    fun showFeedSection() {
        binding.swipeLayout.isRefreshing = false
        viewModel.getListState()?.let { binding.appliesFeedRecyclerView.layoutManager?.onRestoreInstanceState(it) }
    }

    /** A tab chosen by the user: the rows of that filter show. */
    fun onTabChosen(tab: TabLayout.Tab) {
        viewModel.position = tab.position
        viewModel.tabId = tab.tag as Int?
        responsesAdapter.notifyTabChanged(viewModel.tabId)
    }

    /** Opens the job of [jobId] in the job details screen, which loads it from the server. */
    fun openJob(jobId: String?) {
        jobId ?: return
        findNavController().navigate(
            R.id.jd,
            bundleOf("job" to Job(id = jobId), "bundleFromPreviousPage" to bundleOf("source" to "applies_tab"))
        )
    }

    /**
     * The user's answer on the response to [item]'s job goes to the server (an initial feedback
     * from [source] on [type]); its row stops asking.
     */
    fun sendFeedback(source: String, positive: Boolean, type: String, position: Int, item: JobResponsesItem?) {
        val jobId = item?.jobId ?: return
        hrViewModel.value.submitFeedback(InitialFeedback("INITIAL_FEEDBACK", jobId, positive, source, type))
        responsesAdapter.updateFeedback(type, jobId, position.takeIf { it >= 0 })
    }

    /** The time the user had to answer on a response is up: the list is loaded again. */
    fun onFeedbackTimerFinished() {
        if (!pendingUpdate) return
        pendingUpdate = false
        loadAll()
    }
}
