/*
 * Hosts a scrolling learning-content feed with filter tabs, inline muted video previews and a
 * header whose text varies with whether an education job runs. onCreate must run first because it
 * sets sharedViewModel and source, which later methods need. onCreateView builds the adapter and
 * RecyclerView and may call applyFilter. onViewCreated wires the LiveData observers,
 * fragment-result listeners and saved-state restore. Scroll position and the shouldOpenNewJobs
 * flag live in the activity-scoped learnViewModel, so they outlive a destroyed view. The feedback
 * timer value is kept in AppPreferences across starts and stops.
 */
package com.lanletra.jobs.ui.learn

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.t_2
import app.learn.LearnTabsAdapter
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.LearnTabItem
import com.lanletra.jobs.data.network.responsebody.SeekhoUnreadCountBody
import com.lanletra.jobs.data.network.responsebody.TabsList
import com.lanletra.jobs.databinding.FragmentLearnBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.ArgumentsViewModel
import com.lanletra.jobs.ui.viewModel.BookmarkViewModel
import com.lanletra.jobs.ui.viewModel.DataStoreViewModel
import com.lanletra.jobs.ui.viewModel.LearnViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util.logFragmentEvent
import app.util.logFragmentScreenView
import app.util2.hideView
import app.util2.showView
import app.config.AppPreferences
import app.config.ImpressionTracker
import app.models.AnalyticsEvent
import app.learn.LearnFeedbackTimer
import app.learn.LearnImpressionDispatcher
import app.learn.LearnScrollListener
import app.learn.LearnAppBarListener
import app.player.PlayerClickHandler
import app.learn.ContentClickHandler
import app.learn.LearnBaseFragment
import app.learn.LearnDataStoreJob
import app.learn.LearnEducationJob
import app.learn.LearnFeedAdapter
import app.learn.LearnFlowJob
import app.learn.LearnFragmentCallbacks
import app.learn.LearnLayoutProvider
import app.learn.LearnUpdateHandler
import app.learn.LoadMoreHandler
import app.learn.ScrollToTopCoroutine
import app.learn.VideoViewHolder
import app.learn.WindowInsetsListener
import coroutine.ContextUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LearnFragment : LearnBaseFragment() {

    // ──────────────────────────────────────────────────────────────────────────
    // View Binding / ViewModels / Shared state
    // ──────────────────────────────────────────────────────────────────────────
    private var _binding: FragmentLearnBinding? = null
    /**
     * _binding is null before onCreateView and after onDestroyView, so this getter throws outside
     * that window; callbacks that may fire later must check _binding.
     */
    val binding get() = _binding!!

    /**
     * Activity scoped, so the feed, scroll state and shouldOpenNewJobs survive view recreation and
     * are shared with other fragments of the same activity, unlike the two fragment-scoped models
     * below.
     */
    val learnViewModel: LearnViewModel by activityViewModels()
    val bookmarkViewModel: BookmarkViewModel by viewModels()
    val dataStoreViewModel: DataStoreViewModel by viewModels()
    /**
     * The owner is the parent fragment, so the first access throws unless this fragment is nested;
     * the parent uses this model to hand over argument bundles.
     */
    private val argumentsViewModel: ArgumentsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel

    /**
     * Both flags belong to the fragment instance, so enter and exit are each logged at most once
     * per instance, however often the view is rebuilt.
     */
    private var enterLogged = false
    private var exitLogged = false

    private var youTubePlayer: YouTubePlayer? = null
    /**
     * selectPosition compares against this to decide whether a new video must be loaded or the
     * current one only resumed.
     */
    var playingPosition = 0
    private val isLiveDialogShowing: Boolean? = false

    // Feed/adapter
    var adapter: LearnFeedAdapter? = null
    private var feedTracker: ImpressionTracker? = null
    /**
     * Replaced in onCreate by the shared view model's current source, then copied into each new
     * adapter.
     */
    var source: String = "learn-tab"
    /**
     * Written to the saved state in onSaveInstanceState and read back in onViewCreated to choose
     * between the floating filter and the header.
     */
    var lastVisiblePosition: Long? = null

    // Chips / tabs
    private var pendingJob: Job? = null
    var tabsList: TabsList? = null

    // Selection
    var selectedPosition = -2

    // Feedback timer
    private var feedbackTimer: LearnFeedbackTimer? = null
    /**
     * 1000 × 60 × 5 = 300000 ms; written back to AppPreferences on stop and on view destruction,
     * but only when a positive timer is already stored.
     */
    var refreshIntervalMillis: Long = 1000L * 60 * 5 // 5 minutes
    /** Whether the list is being pulled to refresh; null without a view. */
    val isRefreshing: Boolean? get() = _binding?.root?.isRefreshing
    val tabsAdapter = LearnTabsAdapter()
    private val updateHandler = LearnUpdateHandler(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SharedViewModel scoped to the host activity
        activity?.let { ViewModelProvider(it).get(SharedViewModel::class.java) }?.let {
            sharedViewModel = it
        } ?: throw Exception("Invalid Activity")
        // Read only after sharedViewModel is set above; the adapter takes this value in
        // onCreateView.
        source = sharedViewModel.currentSource()

        // Log ENTER once
        if (!enterLogged) {
            context?.logEventWithDefaults(
                AnalyticsEvent.LEARN_ENTER,
                EventParams.of("source" to source)
            )
            enterLogged = true
        }

        logFragmentScreenView("LearnFragment", "LearnFragment")

        setReenterTransition(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as DashboardActivity).let { activity ->
            activity.setBottomNavHidden(false, false)
        }
        _binding = FragmentLearnBinding.inflate(inflater, container, false)
        (argumentsViewModel.argumentsLiveData().value as Bundle?)?.let {
            // A waiting bundle is consumed once: it replaces the arguments, is cleared from the
            // model so a rebuilt view won't reapply it, and sets the flag that triggers
            // applyFilter below.
            arguments = it
            argumentsViewModel.argumentsLiveData().value = null
            learnViewModel.setShouldOpenNewJobs(true)
        }

        // A fresh adapter is built for each view, bound to the fragment's lifecycle rather than
        // the view's.
        adapter = LearnFeedAdapter(requireActivity(), this@LearnFragment.lifecycle)
        adapter?.source = source

        // --- RV/LM/Pool ---
        val lazyLayoutManager = lazy(LearnLayoutProvider(this, 1))
        val viewPool = RecyclerView.RecycledViewPool()
        binding.learnRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = lazyLayoutManager.value as LinearLayoutManager
            this.adapter = this@LearnFragment.adapter
            // With a cache size of 0, rows that scroll off go straight to the pool and are rebound
            // when they return.
            setItemViewCacheSize(0)
            setRecycledViewPool(viewPool)
            addOnScrollListener(LearnScrollListener(this@LearnFragment, lazyLayoutManager))
        }
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The spacing decoration is added only when the drawable resolves; otherwise rows get no
        // divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.transparent_divider_12dp)?.let {
            dividerItemDecoration.setDrawable(it)
            binding.learnRecyclerView.addItemDecoration(dividerItemDecoration)
        }

        adapter?.onPlayClick = PlayerClickHandler(this, 1)

        adapter?.onLoadMore = LoadMoreHandler(this, 0)

        adapter?.onSaveClick = LearnUpdateHandler(this, 1)

        adapter?.onLike = LearnLayoutProvider(this, 0)
        (activity as DashboardActivity?)?.requestCurrentLocation("seekho")
        postponeEnterTransition()
        // True only after a bundle was consumed above; applyFilter then runs with its defaults
        // (tagId 0, empty label) without logging, and the flag is reset so it runs once.
        if (learnViewModel.shouldOpenNewJobs() == true) {
            applyFilter(sendEvent = false)
            learnViewModel.setShouldOpenNewJobs(false)
        }

        return binding.root
    }

    /**
     * Empties the adapter's lists and detaches the impression callback; onResume attaches a new
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.apply {
            pinnedItems.clear()
            items.clear()
            impressionTracker.callback = null
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Log EXIT once
        if (!exitLogged) {
            context?.logEventWithDefaults(
                AnalyticsEvent.LEARN_EXIT,
                EventParams.of("source" to source)
            )
            exitLogged = true
        }

        // Marks the learn tab active again in the shared model as the view goes away.
        sharedViewModel.setActiveTab("learn-tab")
        // Saved before _binding is nulled below; onViewCreated restores it and then clears it.
        learnViewModel.setScrollState(binding.learnRecyclerView.layoutManager?.onSaveInstanceState())
        // The stored timer is reset to refreshIntervalMillis only when it is positive, so a zero
        // stored value stays zero.
        if (AppPreferences.getLearnTabFeedbackTimer() > 0L) {
            AppPreferences.setLearnTabFeedbackTimer(refreshIntervalMillis)
        }

        // Reset to null on teardown; onCreateView calls applyFilter only when the value is exactly
        // true.
        learnViewModel.setShouldOpenNewJobs(null)
        // root is the swipe-refresh layout; the indicator is turned off before the binding is
        // dropped.
        binding.root.isRefreshing = false
        _binding = null
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Core Data Flows
    // ──────────────────────────────────────────────────────────────────────────
    fun applyFilter(tagId: Int? = 0, label: String? = "", isFooter: Boolean? = false, sendEvent: Boolean = true) {
        sharedViewModel.selectTab(
            LearnTabItem(
                tagId,
                label,
                true,
                null
            )
        )
        if (isFooter == true) {
            val footerTab = tabsList?.tabs
                ?.firstOrNull { it.tagId == tagId }
        }
        if (sendEvent) {
            context?.logEventWithDefaults(
                AnalyticsEvent.LEARN_FILTER,
                EventParams.of("id" to tagId, "footer" to isFooter, "label" to label)
            )
        }
        // The request carries only tagId; the label and footer flag serve selection and logging.
        learnViewModel.loadFeed(LearnFeedRequestBody(tagId))
        binding.appBarLayout.setExpanded(true)
        // Runs in the fragment's lifecycleScope, not the view's, so the launched coroutine is not
        // tied to the view lifecycle.
        lifecycleScope.launch(block = ScrollToTopCoroutine(this, null))
    }


    override fun onPause() {
        super.onPause()
        // Cancels the education job started in onViewCreated if it is still running when the
        // fragment pauses.
        pendingJob?.cancel()
        youTubePlayer?.pause()
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Lifecycle overrides
    // ──────────────────────────────────────────────────────────────────────────
    override fun onResume() {
        super.onResume()
        // The resumed preview comes back muted, whatever its sound state was before the pause.
        youTubePlayer?.play()
        youTubePlayer?.mute()
        // The stored set's default comes from the pair's second value; a null result counts as
        // size 0 below.
        val contentViewedInThisSession: MutableSet<String>? =
            AppPreferences.preferences.getStringSet(
                AppPreferences.contentViewed.first,
                AppPreferences.contentViewed.second
            )
        // Launch the coroutine job if there is at least one record.
        if ((contentViewedInThisSession?.size ?: 0) >= 1) {
            lifecycleScope.launch(block = LearnDataStoreJob(this, null))
        }

        // Only a true extra switches to the home tab. notification_show_new_jobs is left for
        // HomeFragment, which opens the new jobs; notification_show_nc is removed once handled, so a
        // later resume with the same intent does not switch again.
        if (requireActivity().intent.hasExtra("notification_show_new_jobs")) {
            if (requireActivity().intent.getBooleanExtra("notification_show_new_jobs", false)) {
                (activity as DashboardActivity).selectHomeTab()
            }
        }

        if (requireActivity().intent.hasExtra("notification_show_nc")) {
            if (requireActivity().intent.getBooleanExtra("notification_show_nc", false)) {
                (activity as DashboardActivity).selectHomeTab()
            }
            requireActivity().intent.removeExtra("notification_show_nc")
        }
        // Re-attached on every resume because onDestroy sets the callback to null.
        adapter?.let { it.impressionTracker.callback = LearnImpressionDispatcher(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null position is stored as 0, which onViewCreated treats as the top of the list and
        // answers by showing the header.
        outState.putLong("LAST_VISIBLE_POSITION_STATE", lastVisiblePosition ?: 0L)
    }

    override fun onStart() {
        super.onStart()

        // The timer starts from the stored value only when it is positive and is cancelled in
        // onStop.
        if (AppPreferences.getLearnTabFeedbackTimer() > 0L) {
            feedbackTimer = LearnFeedbackTimer(
                this,
                AppPreferences.getLearnTabFeedbackTimer(),
                1
            ).apply { start() }
        }
    }

    override fun onStop() {
        super.onStop()
        feedbackTimer?.cancel()
        if (AppPreferences.getLearnTabFeedbackTimer() > 0L) {
            AppPreferences.setLearnTabFeedbackTimer(refreshIntervalMillis)
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Helpers (selection)
    // ──────────────────────────────────────────────────────────────────────────

    /** Plays the video at [position] and loads it when it differs from the one playing. */
    fun selectPosition(position: Int) {
        if (position < -1) {
            if (position >= (adapter?.itemCount ?: 0)) {
                return
            }
        }
        // currentPosition is set even when no video holder is found below.
        adapter?.currentPosition = position
        // Returns null for a row that is not laid out, in which case nothing plays and
        // playingPosition stays unchanged.
        val holder = binding.learnRecyclerView.findViewHolderForAdapterPosition(position)
        if (holder is VideoViewHolder) {
            holder.player?.play()
            youTubePlayer = holder.player
            // Example: with playingPosition 0 and position 3, the loader animation shows, item 3's
            // media loads from 0 s and an event is logged; a second call with 3 only calls play.
            // Since playingPosition starts at 0, a first call with 0 loads nothing.
            if (playingPosition != position) {
                showView(holder.binding.playAnimationLayout)
                adapter?.getItemAt(position)?.media?.let {
                    youTubePlayer?.loadVideo(it, 0f)
                }
                logFragmentEvent(
                    AnalyticsEvent.LEARN_PREVIEW_LOADER_VISIBLE,
                    EventParams.of(
                        "source" to source,
                        "content_id" to adapter?.getItemAt(position)?.contentId,
                        "position" to position
                    )
                )
            }
            playingPosition = position
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Fragment visibility, click-throughs, etc.
    // ──────────────────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition()
        // Each listener runs once, just before the next draw of its view, and then removes itself.
        OneShotPreDrawListener.add(
            view,
            WindowInsetsListener(view, this, 0)
        )
        OneShotPreDrawListener.add(
            binding.learnRecyclerView,
            WindowInsetsListener(binding.learnRecyclerView, this, 1)
        )
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        (activity as DashboardActivity).let { activity ->
            activity.setStatusBarColor2(R.color.colorWhite)
            activity.clearBadge(R.id.learn)
            activity.loadAppConfig(true)
            activity.seekhoUnreadCountBody = SeekhoUnreadCountBody()
        }
        // The education job runs only when neither the shared view model nor the
        // "learn_education_shown" preference marks it as shown.
        val shouldShowEducation = !sharedViewModel.isEducationShown() && !AppPreferences.preferences.getBoolean(
            "learn_education_shown",
            false
        )
        if (shouldShowEducation) {
            val contentTitle = "#LanleTra se Seekho!"
            val spannableContentTitle = SpannableStringBuilder()
            // Kept in pendingJob so onPause can cancel it.
            pendingJob = lifecycleScope.launch(
                block = LearnEducationJob(
                    contentTitle,
                    spannableContentTitle,
                    this@LearnFragment,
                    null
                )
            )
        } else {
            // Highlight "Seekho!"
            val spannable = SpannableString("#LanleTra se Seekho!")
            // Over the 20-character title, indices 13 up to 20 (end exclusive) colour its last
            // seven characters.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#E89447")),
                13,
                20,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.WelcomeHeader.setText(spannable, TextView.BufferType.SPANNABLE)
        }

        // Tabs and feed come as LiveData from the activity-scoped learnViewModel and are delivered
        // to these handlers.
        ContextUtils.observeLiveData(this, learnViewModel.tabsLiveData(), LearnUpdateHandler(this, 2))
        ContextUtils.observeLiveData(this, learnViewModel.feedLiveData(), LearnUpdateHandler(this, 3))
        adapter?.onContentClick = ContentClickHandler(this@LearnFragment)

        // Restores the position saved in onDestroyView, then clears it so it is applied only once.
        if (learnViewModel.scrollState() != null) {
            binding.learnRecyclerView.layoutManager?.onRestoreInstanceState(learnViewModel.scrollState())
            learnViewModel.setScrollState(null)
        }

        binding.bookMarkLayout.setOnClickListener(t_2(this, 11))

        // Registered on the activity's fragment manager with viewLifecycleOwner, so each listener
        // is removed when the view is destroyed; senders must use these keys exactly as spelled.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "refresh_learn_tab",
            viewLifecycleOwner,
            LearnFragmentCallbacks(this, 0)
        )

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "refresh_learn_content_on_save",
            viewLifecycleOwner,
            LearnFragmentCallbacks(this, 1)
        )

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "refresh_learn_content_on_like",
            viewLifecycleOwner,
            LearnFragmentCallbacks(this, 2)
        )

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "update_watch_tine_srp",
            viewLifecycleOwner,
            LearnFragmentCallbacks(this, 3)
        )

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "scroll_to_top_seekho",
            viewLifecycleOwner,
            LearnFragmentCallbacks(this, 4)
        )

        // Unlike the coroutines launched on the fragment's lifecycleScope, this one is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = LearnFlowJob(this@LearnFragment, null))

        // Pull-to-refresh on the root layout.
        binding.root.setOnRefreshListener(LearnFragmentCallbacks(this, 5))
        binding.appBarLayout.addOnOffsetChangedListener(
            LearnAppBarListener(this)
        )
        // Example: a saved 5 shows the floating filter at elevation 4 and hides the header, while
        // a saved 0 hides the filter, sets its elevation to 0 and shows the header.
        savedInstanceState?.let {
            if (it.containsKey("LAST_VISIBLE_POSITION_STATE")) {
                lastVisiblePosition = it.getLong("LAST_VISIBLE_POSITION_STATE")
                if (lastVisiblePosition!! > 0L) {
                    showView(binding.floatingFilterLayout)
                    binding.floatingFilterLayout.elevation = 4f
                    hideView(binding.headerLayout)
                } else if (lastVisiblePosition!! <= 0) {
                    hideView(binding.floatingFilterLayout)
                    binding.floatingFilterLayout.elevation = 0f
                    showView(binding.headerLayout)
                }
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

}
