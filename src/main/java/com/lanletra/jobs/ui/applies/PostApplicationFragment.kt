/*
 * Runs the screen shown after a job application or call. It reads the arguments from the previous
 * page, logs a page-shown analytics event, and then builds the view: a guide banner, an optional
 * referral banner, an animated title and a list of similar jobs. onCreate fills the plain fields
 * and the adapter's search fields from the arguments. onViewCreated then reads those fields to
 * pick texts, colors and which parts show. The similar-jobs list fills from the view model's
 * response LiveData. Back press, the top icon and a dismissed screening all leave through
 * navigateBack, and the binding exists only between onCreateView and onDestroyView.
 */
package com.lanletra.jobs.ui.applies

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.PostApplicationViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import analytics.logAnalyticsEvent
import analytics.logFragmentScreenView
import app.bindings.PostApplicationBinding
import clicks.setClickAction
import impression.ApplyViewModel
import app.dialog.InjectedTimedFragment
import app.ui.feedback.CallFeedbackTexts
import app.ui.feedback.JobTupleClickHandler
import app.ui.feedback.PostApplicationTitleAnimator
import app.ui.feedback.SimilarJobsAdapter
import app.models.AnalyticsEvent
import app.models.JobSource
import app.util2.hideView
import app.util2.showView
import kotlinx.coroutines.Job
import app.talrara.ListItem
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.responsebody.SimilarJobsResponse
import grouping.group
import kotlinx.coroutines.launch

class PostApplicationFragment : InjectedTimedFragment() {

    val jobsViewModel: JobsViewModel by viewModels()
    val postApplicationViewModel: PostApplicationViewModel by viewModels()
    /**
     * The adapter is created once with the fragment and outlives each view, which is why
     * onDestroyView clears its caches and listener rather than dropping it.
     */
    val adapter = SimilarJobsAdapter(activity)
    val applyViewModel: ApplyViewModel by navArgs()
    /**
     * Read lazily on first use; with no arguments an empty Bundle is used, so every containsKey
     * check in onCreate fails and the field defaults below stay.
     */
    private val bundleFromPreviousPage by lazy {
        arguments ?: Bundle()
    }
    /**
     * When true, the title is hidden instead of animated; onViewCreated checks it once at launch
     * and also observes it afterwards.
     */
    val refreshing = MutableLiveData(false)
    /**
     * Null whenever no view exists; delayed callbacks must check it before touching views.
     */
    var binding: PostApplicationBinding? = null
    private lateinit var sharedViewModel: SharedViewModel

    var source: String? = ""
    private var appliesTab: String? = null
    private var upfront = false
    private var showGuide = false
    private var titleAnimationJob: Job? = null
    /**
     * Holds the incoming similar_page_index plus one, or 0 when the argument is absent.
     */
    private var similarPageIndex = 0
    var fromScreening: Boolean = false
    var isEligible = false
    private var showReferBanner = false
    var lcsRedirectUrl: String? = null
    private var redirectionUrlPresent = false
    var clientId: Int? = null
    var startTimestamp: Long = 0
    /**
     * Stays -1 when no feedback_type argument is passed.
     */
    var feedbackType = -1
    private var firstTouchPoint = ""
    /** The title's variant; 8 keeps it on screen for a shorter time. */
    var quaravikMode = 0
    /** The texts of the call feedback the user gave, for feedback type 8 (PostApplicationAction). */
    var callFeedback = CallFeedbackTexts()
    /** Set once the title has had its time on screen and has gone. */
    val messagesUpdateCompleted = MutableLiveData(false)
    /** Whether the screening's redirect link still waits to be opened (redirection_url_present). */
    var lcsRedirectUrlPresent: Boolean
        get() = redirectionUrlPresent
        set(value) { redirectionUrlPresent = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logFragmentScreenView(
            screenName = "PostApplicationFragment",
            activity = this.javaClass.simpleName
        )
        isEligible = applyViewModel.isEligible
        activity?.run {
            // Scoped to the activity, so the same instance is shared with other screens of that
            // activity; a missing activity throws here instead of failing later.
            sharedViewModel = ViewModelProvider(this)[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        // Each field is assigned only when its key exists, so an absent key keeps the default
        // above rather than the null that getString would return.
        bundleFromPreviousPage.run {
            if (containsKey("first_touch_point"))
                firstTouchPoint = getString("first_touch_point", "")
            if (containsKey("source"))
                source = getString("source")
            if (containsKey("show_guide")) showGuide = getBoolean("show_guide")
            if (containsKey("from_screening")) fromScreening =
                getBoolean("from_screening")
            if (containsKey("show_refer_banner_on_similar_jobs_page")) showReferBanner =
                getBoolean("show_refer_banner_on_similar_jobs_page")
            // For example, an incoming index of 2 is stored as 3.
            if (containsKey("similar_page_index")) similarPageIndex =
                getInt("similar_page_index") + 1
            if (containsKey("applies_tab")) appliesTab = getString("applies_tab")
            if (containsKey("feedback_type")) feedbackType = getInt("feedback_type")
            if (containsKey("lcs_redirect_url")) lcsRedirectUrl =
                getString("lcs_redirect_url")
            if (containsKey("redirection_url_present")) redirectionUrlPresent =
                    getBoolean("redirection_url_present")
            if (containsKey("client_id")) clientId =
                    getInt("client_id")
        }

        // upfront comes from the navigation args, isApply for source "apply" and isCall for
        // "call"; any other source, including null, leaves it false.
        if (source == "apply") {
            upfront = applyViewModel.isApply
        } else if (source == "call") {
            upfront = applyViewModel.isCall
        }
        val postApplicationParams = bundleOf(
            "job_id" to postApplicationViewModel.jobId,
            "source" to source,
            "from_screening" to fromScreening,
            "upfront" to upfront,
        )

        if (firstTouchPoint.isNotBlank()) {
            postApplicationParams.putString("first_touch_point", firstTouchPoint)
        }

        // Besides returning the search keys to merge, this call sets the adapter's search fields,
        // so it must run before the list is bound in onViewCreated.
        bundleFromPreviousPage.copySearchParams().apply { postApplicationParams.putAll(this) }

        // applies_tab is added only when it was passed in; first_touch_point above is added only
        // when not blank.
        appliesTab?.apply { postApplicationParams.putString("applies_tab", this) }

        logAnalyticsEvent(AnalyticsEvent.POST_APPLICATION_PAGE_SHOWN, postApplicationParams)
    }

    /**
     * Copies the search parameters of the previous page into a new bundle
     * and hands them to the similar jobs adapter as well.
     */
    private fun Bundle.copySearchParams(): Bundle {
        // Builds a fresh bundle holding only the search keys present in the receiver, which is the
        // previous page's arguments.
        val bundle = Bundle()
        if (containsKey("search_term")) {
            bundle.putString("search_term", getString("search_term"))
            adapter.searchTerm = getString("search_term")
        }
        if (containsKey("suggestion_position")) {
            bundle.putString("suggestion_position", getString("suggestion_position"))
            // A non-numeric position gives the adapter null through toIntOrNull, while the raw
            // string is still copied into the bundle.
            adapter.suggestionPosition = getString("suggestion_position")?.toIntOrNull()
        }
        if (containsKey("typed_search_term")) {
            bundle.putString("typed_search_term", getString("typed_search_term"))
            adapter.typedSearchTerm = getString("typed_search_term")
        }
        if (containsKey("search_source")) {
            bundle.putString("search_source", getString("search_source"))
            adapter.searchSource = getString("search_source")
        }
        if (containsKey("search_type")) {
            bundle.putString("search_type", getString("search_type"))
            adapter.searchType = getString("search_type")
        }
        // The two filter strings are copied only under this flag key, and each is null when its
        // own key is missing.
        if (containsKey("from_srp_belly_filters")) {
            bundle.putBoolean("from_srp_belly_filters", getBoolean("from_srp_belly_filters"))
            bundle.putString("srp_belly_filters", getString("srp_belly_filters"))
            bundle.putString("srp_belly_filters_value", getString("srp_belly_filters_value"))
        }
        return bundle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused; since onDestroyView sets it to null, a recreated view
        // gets a fresh inflation.
        if (binding == null) {
            binding = PostApplicationBinding.inflate(inflater, null, false)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The adapter survives the view, so its cached positions and items are cleared, and its
        // impression listener is detached, to avoid holding state from the destroyed view.
        adapter.viewPositions.clear()
        adapter.cachedItems.clear()
        adapter.impressionTracker.listener = null
        // Tells other screens sharing this view model that a refresh is due once this screen
        // leaves.
        sharedViewModel.setRefreshing(true)
    }

    /** Leaves for the jobs list: back to the page the application came from. */
    fun navigateToJobs() = navigateBack()

    private fun navigateBack() {
        // In a task flow, null is written under "fromTaskFlow" on the current entry's saved state
        // before the pop.
        if (applyViewModel.isTaskFlow) {
            findNavController().currentBackStackEntry?.savedStateHandle?.set<Boolean>("fromTaskFlow", null)
        }
        findNavController().popBackStack()
    }

    override fun onPause() {
        super.onPause()
        // Stops the title coroutine; it is launched again only from onViewCreated, not on resume.
        titleAnimationJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as DashboardActivity).setBottomNavHidden(true, false)
        // Whatever value a returning screen sets under this key triggers navigateBack, so a
        // dismissed screening closes this page too.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "lcs_screening_dismiss"
        )
            ?.observe(viewLifecycleOwner) { _ ->
                navigateBack()
            }
        // These title parts start hidden before the title animation is launched below.
        binding!!.titleLayout.hideView()
        binding!!.clReaction.hideView()
        binding!!.feedbackText.hideView()
        binding!!.applyingText.hideView()
        binding!!.ivArrow.hideView()

        // Bound to the view lifecycle, so the callback is removed with the view; while registered,
        // it overrides default back handling with navigateBack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }

        })
        try {
            // If refreshing is already true, the title stays hidden and no animation job starts;
            // any exception from launching is printed and the rest of the setup continues.
            if (refreshing.value == true)
                binding?.titleLayout?.hideView() else titleAnimationJob =
                lifecycleScope.launch(block = PostApplicationTitleAnimator(this@PostApplicationFragment))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding!!.backIconTop.hideView()
        if (showGuide) binding!!.guideLayout.guideLayout.showView() else binding!!.guideLayout.guideLayout.hideView()
        // Screening applies get the yellow background and the "special" text, with a call variant
        // when source is "call"; other applies get the blue background and the reached-HR text.
        if (fromScreening) {
            binding!!.guideLayout.bgView.setBackgroundColor(
                ResourcesCompat.getColor(requireContext().resources, R.color.colorFFF6D5, null)
            )
            if (source == "call") binding!!.guideLayout.textView2.setText(R.string.application_sent_special_call) else binding!!.guideLayout.textView2.setText(
                R.string.application_sent_special
            )
            binding!!.guideLayout.textView2.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_special_apply_tick), null, null, null
            )

        } else {
            binding!!.guideLayout.bgView.setBackgroundColor(
                ResourcesCompat.getColor(requireContext().resources, R.color.colorF2FDFF, null)
            )
            binding!!.guideLayout.textView2.setText(R.string.application_has_reached_hr)
            binding!!.guideLayout.textView2.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_teal_tick), null, null, null
            )
        }
        if (showReferBanner) {
            binding!!.referralLayout.root.showView()
            // After the first draw, waits 4000 ms, then hides the chip and fades the small
            // layout's alpha from 0.7 to 1 over 2000 ms, showing it when the fade ends.
            binding!!.referralLayout.root.doOnPreDraw {
                binding!!.referralLayout.chipReferral.postDelayed({
                    // The view may be destroyed during the 4 s delay, so the callback stops if the
                    // binding is gone.
                    if (binding == null) return@postDelayed
                    binding!!.referralLayout.chipReferral.hideView()
                    ObjectAnimator.ofFloat(
                        binding!!.referralLayout.clSmallLayout,
                        View.ALPHA,
                        0.7f,
                        1f
                    ).run {
                        duration = 2000
                        interpolator = FastOutSlowInInterpolator()
                        doOnEnd {
                            binding?.referralLayout?.clSmallLayout?.showView()
                        }
                        start()
                    }
                }, 4000)
            }
        } else binding!!.referralLayout.root.hideView()

        // Tapping the chip hides the whole referral banner before going to the pick-job screen.
        binding!!.referralLayout.chipReferral.setClickAction {
            binding!!.referralLayout.root.hideView()
            findNavController().navigate(R.id.action_postApplicationFragment_to_navigation_pick_job)
        }

        binding!!.parentShimmerLayout.startShimmer()
        // The shimmer runs until the first non-null response, then gives way to the list.
        postApplicationViewModel.response.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                binding?.parentShimmerLayout?.stopShimmer()
                binding?.parentShimmerLayout?.hideView()
                binding?.similarJobsRV?.showView()
            }
            // The server's similar jobs go into the list, the matching ones first.
            val jobs = ((response as? ApiSuccessState<*>)?.data as SimilarJobsResponse?)?.jobs
            // Only a non-empty job list from a successful response replaces the items; null,
            // failure or an empty list leave the current items in place.
            if (!jobs.isNullOrEmpty()) {
                adapter.items.clear()
                adapter.items.addAll(jobs.map { ListItem(job = it) }.group())
                adapter.notifyDataSetChanged()
            }
        }
        val linearLayoutManager = LinearLayoutManager(activity)
        // Both this listener and itemCallbacks below open the job description with the bundle the
        // adapter supplies.
        adapter.clickListener = { bundle ->
            findNavController().navigate(R.id.jobDescriptionFragment, bundle)
        }
        binding!!.similarJobsRV.run {
            setHasFixedSize(false)
            adapter = this@PostApplicationFragment.adapter
            layoutManager = linearLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every scroll event, so the adapter's impression ping batcher is
                    // started repeatedly while the list moves.
                    this@PostApplicationFragment.adapter.startImpressionTrackerPingBatcher()
                }
            })
        }

        with(adapter) {
            listType = JobSource.SIMILAR
            adapter.itemCallbacks = JobTupleClickHandler { bundle ->
                findNavController().navigate(R.id.jobDescriptionFragment, bundle)
            }
            // Observed for the view's lifetime, so a later change of refreshing to true hides the
            // title even after the animation began.
            refreshing.observe(viewLifecycleOwner) {
                if (it == true) binding?.titleLayout?.hideView()
            }
        }
        // The top icon leaves the same way as the system back button.
        binding!!.icon.setClickAction {
            navigateBack()
        }
    }

    /** Closes the progress popup once the invite link has come (FragmentResultHandler). */
    fun hideProgress() = cancelTimer()
}
