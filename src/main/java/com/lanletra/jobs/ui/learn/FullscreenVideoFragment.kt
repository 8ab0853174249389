/*
 * Plays one learn feed item's video full screen with the bottom navigation hidden, and sends the
 * item's like, save and share requests. onCreate reads the item from the arguments. onViewCreated
 * fills the header and icons, wires the buttons to FullscreenClickHandler and attaches a YouTube
 * player listener; onDestroyView undoes this. The listener keeps the ready player and loads the
 * item's media, and an ENDED state leads to onVideoEnded, which records full progress and starts
 * FullscreenProgressJob in the view's scope. The companion logEvent is the shared route for like,
 * save and share requests and their analytics.
 */
package com.lanletra.jobs.ui.learn

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.NetworkUtils
import app.learn.FullscreenClickHandler
import app.learn.FullscreenProgressJob
import app.learn.LearnBaseFragment
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.formatLikeCount
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.databinding.FragmentFullscreenVideoBinding
import com.lanletra.jobs.ui.viewModel.BookmarkViewModel
import com.lanletra.jobs.ui.viewModel.LearnViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A learn video on the whole screen (action_global_fragment_fullscreen_video, with the item as
 * "learnFeedItem" and the screen it came from as "source"): it plays the item's video, and its
 * buttons like, save and share the item. When the video ends, a replay button shows and a
 * countdown closes the player unless replay is tapped.
 */
class FullscreenVideoFragment : LearnBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that may run after the view is
     * gone reaches views through safe calls.
     */
    var binding: FragmentFullscreenVideoBinding? = null
    lateinit var item: LearnFeedItem
    var source: String? = null
    lateinit var utils: NetworkUtils

    val sharedViewModel: SharedViewModel by activityViewModels()
    val learnViewModel: LearnViewModel by activityViewModels()
    val bookmarkViewModel: BookmarkViewModel by viewModels()

    var youTubePlayer: YouTubePlayer? = null
    /** The countdown that runs once the video has ended. */
    var pendingJob: Job? = null
    var isPlaying = false
    var isEnded = false
    var isProgressRunning = false
    var isProgressDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing or unreadable item fails here, before any view is built, so the rest of the
        // class can treat item as present.
        item = BundleCompat.getParcelable(args, "learnFeedItem", LearnFeedItem::class.java)
            ?: throw IllegalArgumentException("learnFeedItem is required")
        source = args.getString("source")
        utils = NetworkUtils(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFullscreenVideoBinding.inflate(inflater, container, false)
        this.binding = binding
        (activity as? com.lanletra.jobs.ui.dashboard.DashboardActivity)?.setBottomNavHidden(true, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.titleText.text = item.headerTxt
        binding.durationText.text = formatLikeCount(item.likes)
        // closeIcon shows the like state and muteIcon the save state; a null isLiked or isSaved
        // counts as false.
        binding.closeIcon.setImageResource(if (item.isLiked == true) R.drawable.ic_like_full_screen else R.drawable.ic_unlike_full_screen)
        binding.muteIcon.setImageResource(if (item.isSaved == true) R.drawable.ic_save_full_screen else R.drawable.ic_unsave_full_screen)

        // Each listener carries a kind number that FullscreenClickHandler switches on; the back
        // button and the action layout's root share kind 0.
        binding.backButton.setOnClickListener(FullscreenClickHandler(this, 0))
        binding.shareButton.setOnClickListener(FullscreenClickHandler(this, 1))
        binding.closeIcon.setOnClickListener(FullscreenClickHandler(this, 2))
        binding.replayButton.setOnClickListener(FullscreenClickHandler(this, 3))
        binding.muteIcon.setOnClickListener(FullscreenClickHandler(this, 4))
        binding.actionBinding.root.setOnClickListener(FullscreenClickHandler(this, 0))

        // The player view observes the view's lifecycle, not the fragment's, so it follows each
        // view that is created and destroyed.
        viewLifecycleOwner.lifecycle.addObserver(binding.fullscreenPlayer)
        binding.fullscreenPlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@FullscreenVideoFragment.youTubePlayer = youTubePlayer
                // An item without media leaves the player ready but empty, so no ENDED state comes
                // and the countdown never starts.
                item.media?.let { youTubePlayer.loadVideo(it, 0f) }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                // Only PLAYING and ENDED are acted on; a pause or buffering leaves isPlaying true
                // until the video ends.
                when (state) {
                    PlayerConstants.PlayerState.PLAYING -> isPlaying = true
                    PlayerConstants.PlayerState.ENDED -> onVideoEnded()
                    else -> Unit
                }
            }
        })
        // Each new view records zero progress for the item, and onVideoEnded later records 100.
        learnViewModel.updateViewProgress(item.contentId, 0f)
    }

    /** The video ended: it counts as watched, and the replay button and the closing countdown show. */
    fun onVideoEnded() {
        isPlaying = false
        isEnded = true
        learnViewModel.updateViewProgress(item.contentId, 100f)
        binding?.videoReplayLayout?.showView()
        binding?.recommendationLayout?.showView()
        binding?.actionBinding?.root?.showView()
        isProgressRunning = true
        isProgressDone = false
        // The countdown runs in the view's lifecycle scope, so it also stops with the view;
        // keeping the Job lets onDestroyView cancel it as well.
        pendingJob = viewLifecycleOwner.lifecycleScope.launch { FullscreenProgressJob(this@FullscreenVideoFragment).run() }
    }

    /** Back to the start of the video, as before its first play. */
    fun resetPlayer() {
        isProgressRunning = false
        isProgressDone = false
        binding?.actionBinding?.progressBar?.progress = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingJob?.cancel()
        youTubePlayer = null
        binding = null
        (activity as? com.lanletra.jobs.ui.dashboard.DashboardActivity)?.setBottomNavHidden(false, false)
    }

    companion object {
        /**
         * Sends what the user did to the item: a like or save goes to the server with its new
         * [flag], a share asks for the item's share text and opens the share sheet.
         */
        fun logEvent(fragment: FullscreenVideoFragment, type: String, contentId: Int?, flag: Boolean) {
            // Without a content id nothing is sent, not even the analytics event.
            val id = contentId ?: return
            // LIKED and BOOKMARK go to updateField with the type as the field name, SHARE runs in
            // the fragment's own scope, and any other type only reaches the analytics event below.
            when (type) {
                "LIKED", "BOOKMARK" -> fragment.bookmarkViewModel.updateField(id, type, flag)
                "SHARE" -> fragment.lifecycleScope.launch {
                    // A null response or a missing shareText ends the coroutine quietly, with no
                    // chooser and no message.
                    val text = fragment.learnViewModel.shareContent(id)?.shareText ?: return@launch
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                    fragment.startActivity(Intent.createChooser(send, null))
                }
            }
            // Logged right away for every type, a share included, before its text arrives: type
            // LIKED with flag true gives activity "liked" and flag true. Skipped when the fragment
            // has no context.
            fragment.context?.logEventWithDefaults(
                AnalyticsEvent.LEARN_CONTENT_ACTIVITY,
                EventParams.of("content_id" to id, "activity" to type.lowercase(), "flag" to flag, "source" to fragment.source)
            )
        }
    }
}
