package com.lanletra.jobs.ui.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.n0_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.learn.ReelsScrollListener
import app.util.EventParams.emptyParams
import app.util.logEvent
import app.util.EventParams.paramsOf
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.datasources.SwipeFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.SwipeVideoData
import com.lanletra.jobs.databinding.FragmentSeekhoReelsBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.BookmarkViewModel
import com.lanletra.jobs.ui.viewModel.LearnViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import common.ArgumentDelegate
/* Another version's watch tracker (see videoTracker).
import common.VideoTracker
*/
import app.models.AnalyticsEvent
import extensions.observeFlow
/* The feedback dispatchers, which this version's adapter doesn't take (see onCreateView and onPause).
import app.ui.feedback.ImpressionDispatcher
import app.ui.feedback.NudgeActionHandler
*/
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import paging.ReelsPageChangeHandler
import app.learn.LearnReelsAdapter
import app.learn.ReelsCallbackHandler
import reels.ReelsFragmentArgs
import reels.ReelsLambdaFactory
import app.learn.ReelsScrollRevealJob
import reels.ResponseViewHolder

class ReelsFragment : ResponseViewHolder() {

    var bi: FragmentSeekhoReelsBinding? = null
    lateinit var reelsAdapter: LearnReelsAdapter
    var timerJob: Job? = null
    var finishReason = "tuple_tap"
    val learnVM: LearnViewModel by activityViewModels()
    private val confirmSaveVM: BookmarkViewModel by activityViewModels()
    val sharedVM: SharedViewModel by activityViewModels()
    /**
     * Keyed by item id, holding that item's watched marks. It grows with every synced item while
     * this fragment lives.
     */
    val okHttpClient = HashMap<Int, List<Boolean>>()
    val args: ReelsFragmentArgs by navArgs()
    var isRedeem: Boolean = false
    val source: String? by ArgumentDelegate(ReelsLambdaFactory(this, 3))
    /**
     * -1 means no item currently holds the player.
     */
    var activePlayerPosition = -1
    var player: YouTubePlayer? = null
    /* Another version's watch tracker; nothing reads it.
    var videoTracker: VideoTracker? = null
    */

    /**
     * Lazy so requireContext() runs only once the fragment is attached. The same manager is reused
     * afterwards.
     */
    val appUpdateManager: Lazy<LinearLayoutManager> = lazy { LinearLayoutManager(requireContext()) }

    var finalDurationWatched: Int = 0

    val scrollListener = ReelsScrollListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails early when the fragment is not attached to an activity
        requireActivity()
        // The swipe feed's request of another version (skip counts, topics, profiles, a second API):
        // the reels show the learn tab's feed, which the activity's learn view model holds.
        /*
        // Cleared first so items from a previous feed are not shown with the new one.
        this.learnVM.clearFeed()

        // These sources open a fresh feed instead of continuing an earlier one.
        if (this.source == "deeplink" || this.source == "share" || this.source == "seekho_widget_dashboard") {
            isRedeem = true
        }

        // Feed id, page and offset are reset before loading, so the request starts from the
        // beginning.
        if (isRedeem) {
            this.learnVM.setFeedId(null)
            this.learnVM.setPage(0)
            this.learnVM.setOffset(0)
            this.learnVM.loadSwipeFeed(
                SwipeFeedRequestBody(
                    skipCount = this.learnVM.lastSkipCount() ?: 0,
                    size = 0,
                    topicId = 0,
                    targetProfileIds = sharedVM.selectedProfileIds(),
                    isSwipeFeed2ApiNeeded = true
                )
            )
        } else if (this.source == "learn-tab" || isRedeem || this.source == "seekho_widget_nc") {
            // Continues from the last skip count, or from 0 when none is recorded.
            this.learnVM.loadSwipeFeed(
                SwipeFeedRequestBody(
                    skipCount = this.learnVM.lastSkipCount() ?: 0
                )
            )
        } else {
            // Every other source loads the portrait feed.
            this.learnVM.loadFeed(
                SwipeFeedRequestBody(
                    isPortrait = true
                )
            )
        }
        */
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSeekhoReelsBinding.inflate(layoutInflater, container, false)
        this.bi = binding
        this.reelsAdapter = LearnReelsAdapter(requireActivity(), lifecycle)
        // Snaps scrolling so exactly one reel fills the screen at a time.
        val snapHelper = PagerSnapHelper()
        reelsAdapter.onBackPressed = ReelsLambdaFactory(this, 0)

        this.bi!!.reelsRv.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager()
            adapter = reelsAdapter
        }
        snapHelper.attachToRecyclerView(bi!!.reelsRv)

        // This version's reels adapter takes no source, nudge or impression callbacks.
        /*
        reelsAdapter.source = source
        reelsAdapter.nudgeListener = NudgeActionHandler(this, 2)
        reelsAdapter.itemClickListener = ReelsCallbackHandler(this, 0)
        */
        reelsAdapter.onShareClick = ReelsCallbackHandler(this, 1)
        reelsAdapter.onRetryClick = ReelsLambdaFactory(this, 1)
        reelsAdapter.onPageChanged = ReelsPageChangeHandler(this, 8)
        /* No player-state callback in this version's adapter.
        reelsAdapter.playerStateListener = ReelsCallbackHandler(this, 2)
        */

        val dashboardActivity = requireActivity() as DashboardActivity
        // Hidden for full-screen reels. onDestroyView shows it again.
        dashboardActivity.setBottomNavHidden(true, false)

        return bi!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.player?.pause()
        val adapter = this.reelsAdapter
        adapter.pendingItems.clear()
        adapter.holderPositions.clear()
        adapter.visibilityTracker.listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val fragManager = requireActivity().supportFragmentManager
        val learnTab = sharedVM.selectedLearnTab()
        val tag = learnTab?.tagId
        fragManager.setFragmentResult("refresh_learn_tab", paramsOf("tag" to tag))

        // Fails early when the fragment is not attached to an activity
        requireActivity()
        val dashboardActivity = activity as DashboardActivity
        dashboardActivity.setBottomNavHidden(false, false)
        dashboardActivity.setStatusBarColor2(R.color.colorWhite)
        requireActivity()

        this.player?.pause()
        this.player?.mute()
    }

    override fun onPause() {
        super.onPause()
        this.player?.pause()
        // Progress is synced before the timer is cancelled, so watch time up to the pause is sent.
        syncWatchProgress(finalDurationWatched)
        this.timerJob?.cancel(null)
        val adapter = reelsAdapter
        /* ImpressionDispatcher is a two-list callback, not the listener of this adapter's visibility tracker.
        adapter.impressionTracker.dispatcher = ImpressionDispatcher(5, adapter)
        */
        // Paired with the add in onResume, so the listener is never registered twice.
        bi!!.reelsRv.removeOnScrollListener(this.scrollListener)

        context?.let {
            logEvent(it, AnalyticsEvent.LEARN_VIDEO_EXIT, paramsOf("source" to source))
        }
    }

    override fun onResume() {
        super.onResume()
        this.player?.play()
        // Re-added on every resume because onPause removes it.
        bi!!.reelsRv.addOnScrollListener(this.scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch(block = ReelsScrollRevealJob(this, null))

        observeFlow(learnVM.swipeFeedState(), ReelsCallbackHandler(this, 3))

        observeFlow(learnVM.feedUpdates(), ReelsCallbackHandler(this, 4))

        // Bound to the view lifecycle, so the callback is dropped with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, n0_2(this, 12))
    }

    fun syncWatchProgress(adapterPosition: Int) {
        val items = reelsAdapter.videoDataById
        val learnItem = reelsAdapter.getItemOrNull(adapterPosition)

        val feedItem = items[learnItem?.contentId] as SwipeVideoData?
        if (feedItem != null) {
            val videoTime = feedItem.videoDuration
            if (videoTime != null) {
                val videoDuration = videoTime.toFloat().toInt()
                val duration = feedItem.totalWatchedSeconds
                // Starts as the played share of the video, with played time capped at the total.
                // For example, 30 s played of 120 s gives 25.
                var counterValue = minOf(duration, videoDuration) * 1.0 / videoDuration.toFloat() * 100

                val watchTimeSec = feedItem.learnFeedItem.contentId
                if (watchTimeSec != null) {
                    val tag = watchTimeSec.toInt()
                    // Only syncs when new seconds were watched since the last sync. Otherwise
                    // repeated pauses would resend the same progress.
                    if (feedItem.totalWatchedSeconds > feedItem.previousWatchedTime) {
                        val watchedMarks = feedItem.watchTimeArray?.toList() ?: emptyList()
                        okHttpClient.put(tag, watchedMarks)
                        requireActivity().supportFragmentManager
                            .setFragmentResult("update_watch_tine_srp", emptyParams())

                        var watchedItems = 0
                        val watched = feedItem.watchTimeArray

                        // Count the watched marks
                        if (watched != null) {
                            for (b in watched) {
                                if (b) {
                                    watchedItems++
                                }
                            }
                        }

                        val totalItems = feedItem.watchTimeArray?.size ?: 0

                        // When marks exist, the share of true marks replaces the time-based value.
                        // For example, 3 of 4 marks gives 75. With no marks, the time-based value
                        // stays.
                        if (totalItems > 0) {
                            counterValue = (watchedItems * 1.0) / (totalItems * 1.0) * 100.0
                        }

                        val timeSpent = feedItem.watchTimeArrayPerSession?.count { it } ?: 0
                        // Must be read before syncedSeconds is overwritten on the next line, or
                        // the delta would be measured against the new value.
                        val timeDelta = timeSpent - feedItem.previousWatchedTime
                        // Advances the sync point so the next call sends nothing until
                        // watchedSeconds grows again.
                        feedItem.previousWatchedTime = feedItem.totalWatchedSeconds
                        // Publishes the whole item-id to marks map, not just this item's entry.
                        this.sharedVM.setWatchedMarks(this.okHttpClient)

                        confirmSaveVM.updateField(
                            fsId = tag,
                            field = "IS_VIEWED",
                            value = true,
                            timeSpent = timeDelta * 1.0f,
                            videoViewCount = minOf(counterValue.toFloat() * 1.0f, 100.0f),
                            videoViewedMarks = feedItem.watchTimeArray?.toList() ?: emptyList(),
                            seekhoMediaWatchedPercentage = minOf(counterValue.toFloat() * 1.0f, 100.0f),
                            collectionSlug = source ?: "learn-tab"
                        )
                    }
                }
            }
        }
        // Writes the item back under its own item id, whether or not a sync happened above.
        if (feedItem != null) {
            val learnFeedItem = feedItem.learnFeedItem
            val itemId = learnFeedItem?.contentId
            if (itemId != null) {
                this.reelsAdapter.videoDataById.put(itemId.toInt(), feedItem)
            }
        }
    }

    fun linearLayoutManager(): LinearLayoutManager = appUpdateManager.value
}
