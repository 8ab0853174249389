package com.lanletra.jobs.ui.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.callbacks.AudioVideoPlayerListener
import app.audio.callbacks.FullscreenToggleListener
import app.audio.callbacks.PlayerClickHandler
import app.dialog.InjectedTimedFragment
import com.lanletra.jobs.databinding.FragmentAudioVideoPlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * The audio introduction's explainer video of another version of the app: a YouTube player in the
 * app's language ([AudioVideoPlayerListener]), full screen ([FullscreenToggleListener]) and replay
 * ([PlayerClickHandler]). Nothing routes to it.
 */
class AudioVideoPlayer : InjectedTimedFragment() {

    var binding: FragmentAudioVideoPlayerBinding? = null
    var source: String? = ""
    var youTubePlayer: YouTubePlayer? = null

    /** Set where the video should stop as soon as it starts. */
    var pauseOnPlay = false
    var isFullscreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = arguments?.getString("source", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAudioVideoPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        viewLifecycleOwner.lifecycle.addObserver(binding.youTubePlayerView)
        binding.youTubePlayerView.addYouTubePlayerListener(AudioVideoPlayerListener(this))
        binding.youTubePlayerView.addFullscreenListener(FullscreenToggleListener(this, 0))
        val replay = PlayerClickHandler(this, 1)
        binding.videoReplayLayout.setOnClickListener { replay(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        youTubePlayer = null
        binding = null
    }
}
