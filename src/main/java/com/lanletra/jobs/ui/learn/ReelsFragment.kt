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
import androidx.recyclerview.widget.a0_2
import analytics.emptyParams
import app.util.logEvent
import analytics.paramsOf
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
import common.VideoTracker
import app.models.AnalyticsEvent
import extensions.observeFlow
import app.ui.feedback.ImpressionDispatcher
import app.ui.feedback.NudgeActionHandler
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
    private val sharedVM: SharedViewModel by activityViewModels()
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
    var videoTracker: VideoTracker? = null

    /**
     * Lazy so requireContext() runs only once the fragment is attached. The same manager is reused
     * afterwards.
     */
    val appUpdateManager: Lazy<LinearLayoutManager> = lazy { LinearLayoutManager(requireContext()) }

    var finalDurationWatched: Int = 0

    val scrollListener = a0_2(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails early when the fragment is not attached to an activity
        requireActivity()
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
        reelsAdapter.actionListener = ReelsLambdaFactory(this, 0)

        this.bi!!.reelsRv.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager()
            adapter = reelsAdapter
        }
        snapHelper.attachToRecyclerView(bi!!.reelsRv)

        reelsAdapter.source = source
        reelsAdapter.nudgeListener = NudgeActionHandler(this, 2)
        reelsAdapter.itemClickListener = ReelsCallbackHandler(this, 0)
        reelsAdapter.shareClickListener = ReelsCallbackHandler(this, 1)
        reelsAdapter.loadMoreListener = ReelsLambdaFactory(this, 1)
        reelsAdapter.pageChangeListener = ReelsPageChangeHandler(this, 8)
        reelsAdapter.playerStateListener = ReelsCallbackHandler(this, 2)

        val dashboardActivity = requireActivity() as DashboardActivity
        // Hidden for full-screen reels. onDestroyView shows it again.
        dashboardActivity.setBottomNavHidden(hide = true, withAnimation = false)

        return bi!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.player?.pause()
        val adapter = this.reelsAdapter
        adapter.pendingImpressions.clear()
        adapter.trackedPositions.clear()
        adapter.impressionTracker.dispatcher = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val fragManager = requireActivity().supportFragmentManager
        val learnTab = sharedVM.selectedLearnTab()
        val tag = learnTab?.tagId
        fragManager.b0(paramsOf("tag" to tag), "refresh_learn_tab")

        // Fails early when the fragment is not attached to an activity
        requireActivity()
        val dashboardActivity = activity as DashboardActivity
        dashboardActivity.setBottomNavHidden(hide = false, withAnimation = false)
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
        adapter.impressionTracker.dispatcher = ImpressionDispatcher(5, adapter)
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
        val items = reelsAdapter.videoDataMap
        val learnItem = reelsAdapter.feedItemAt(adapterPosition)

        val feedItem = items[learnItem?.id] as SwipeVideoData?
        if (feedItem != null) {
            val videoTime = feedItem.totalDuration
            if (videoTime != null) {
                val videoDuration = videoTime.toFloat().toInt()
                val duration = feedItem.playedDuration
                // Starts as the played share of the video, with played time capped at the total.
                // For example, 30 s played of 120 s gives 25.
                var counterValue = minOf(duration, videoDuration) * 1.0 / videoDuration.toFloat() * 100

                val watchTimeSec = feedItem.item.id
                if (watchTimeSec != null) {
                    val tag = watchTimeSec.toInt()
                    // Only syncs when new seconds were watched since the last sync. Otherwise
                    // repeated pauses would resend the same progress.
                    if (feedItem.watchedSeconds > feedItem.syncedSeconds) {
                        val watchedMarks = feedItem.watchedMarks?.toList() ?: emptyList()
                        okHttpClient.put(tag, watchedMarks)
                        requireActivity().supportFragmentManager
                            .b0(emptyParams(), "update_watch_tine_srp")

                        var watchedItems = 0
                        val watched = feedItem.watchedMarks

                        // Count the watched marks
                        if (watched != null) {
                            for (b in watched) {
                                if (b) {
                                    watchedItems++
                                }
                            }
                        }

                        val totalItems = feedItem.watchedMarks?.size ?: 0

                        // When marks exist, the share of true marks replaces the time-based value.
                        // For example, 3 of 4 marks gives 75. With no marks, the time-based value
                        // stays.
                        if (totalItems > 0) {
                            counterValue = (watchedItems * 1.0) / (totalItems * 1.0) * 100.0
                        }

                        val timeSpent = feedItem.viewedSeconds?.count { it } ?: 0
                        // Must be read before syncedSeconds is overwritten on the next line, or
                        // the delta would be measured against the new value.
                        val timeDelta = timeSpent - feedItem.syncedSeconds
                        // Advances the sync point so the next call sends nothing until
                        // watchedSeconds grows again.
                        feedItem.syncedSeconds = feedItem.watchedSeconds
                        // Publishes the whole item-id to marks map, not just this item's entry.
                        this.sharedVM.setWatchedMarks(this.okHttpClient)

                        confirmSaveVM.updateField(
                            fsId = tag,
                            field = "IS_VIEWED",
                            value = true,
                            timeSpent = timeDelta * 1.0f,
                            videoViewCount = minOf(counterValue.toFloat() * 1.0f, 100.0f),
                            videoViewedMarks = feedItem.watchedMarks?.toList() ?: emptyList(),
                            seekhoMediaWatchedPercentage = minOf(counterValue.toFloat() * 1.0f, 100.0f),
                            collectionSlug = source ?: "learn-tab"
                        )
                    }
                }
            }
        }
        // Writes the item back under its own item id, whether or not a sync happened above.
        if (feedItem != null) {
            val learnFeedItem = feedItem.item
            val itemId = learnFeedItem?.id
            if (itemId != null) {
                this.reelsAdapter.videoDataMap.put(itemId.toInt(), feedItem)
            }
        }
    }

    fun linearLayoutManager(): LinearLayoutManager = appUpdateManager.value
}
