/*
 * The page and RecorderService talk only through the service's static LiveData. stateLiveData
 * picks which of the three panels shows, and durationLiveData drives the timer and the stop
 * button. onCreate clears both before onViewCreated observes them, so a value left over from an
 * earlier recording cannot move this page. When the state leaves RECORDING_RUNNING after more than
 * 3 seconds, a MediaPlayer is built on RecorderService.lastRecordingPath for the play/pause
 * button. onDestroyView stops a running recorder and releases that player.
 */
package com.lanletra.jobs.ui.audio

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.audio.callbacks.RecordingClickHandler
import app.dialog.InjectedTimedFragment
import app.models.RecordingState
import app.util2.formatTimeHms
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.databinding.FragmentAudioRecordingPageBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.services.RecorderService
import com.lanletra.jobs.ui.viewModel.UserViewModel
import kotlinx.coroutines.Job
import playback.isPlayingSafe
import java.io.IOException

/**
 * The recording page of the audio introduction (audioRecordingPage): start records through
 * [RecorderService], stop ends the recording, which then plays back here; retake and upload are
 * [RecordingClickHandler]'s.
 */
class AudioRecordingPage : InjectedTimedFragment() {

    var binding: FragmentAudioRecordingPageBinding? = null
    var source: String? = ""
    /**
     * The last non-null state heard from the recorder; onButtonClick uses it to choose between
     * start and stop.
     */
    var recordingState: RecordingState? = null
    /**
     * Owned by this page: it is released before it is replaced and again in onDestroyView.
     */
    var mediaPlayer: MediaPlayer? = null
    var progressJob: Job? = null
    var recordedDuration = 0
    var uploadStarted = false
    val userViewModel: UserViewModel by viewModels()

    /** The seconds recorded so far, as the recorder publishes them; null before it starts. */
    val elapsedSeconds: Int? get() = RecorderService.durationLiveData.value as Int?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = arguments?.getString("source", "")
        // A new page starts without a recording: what the recorder published before is dropped.
        RecorderService.stateLiveData.value = null
        RecorderService.durationLiveData.value = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAudioRecordingPageBinding.inflate(inflater, container, false)
        (activity as DashboardActivity).apply {
            // The host must be DashboardActivity, or this cast throws.
            setBottomNavHidden(true, true)
            setStatusBarColor2(R.color.colorWhite)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is non-null from onCreateView until onDestroyView sets it to null.
        val binding = binding!!
        binding.startButton.setOnClickListener { onButtonClick() }
        binding.stopButton.setOnClickListener { onButtonClick() }
        binding.playPauseButton.setOnClickListener { togglePlayback() }
        binding.retakeChip.setOnClickListener { RecordingClickHandler(binding.retakeChip, this, RecordingClickHandler.BUTTON_RETAKE).invoke(it) }
        binding.uploadChip.setOnClickListener { RecordingClickHandler(binding.uploadChip, this, RecordingClickHandler.BUTTON_UPLOAD).invoke(it) }
        // LiveData hands a new observer its current value, which is null right after onCreate;
        // both handlers return early on null.
        RecorderService.stateLiveData.observe(viewLifecycleOwner) { onRecordingState(it as RecordingState?) }
        RecorderService.durationLiveData.observe(viewLifecycleOwner) { onRecordingSeconds(it as Int?) }
    }

    /** Starts the recorder, or stops it while it records. */
    fun onButtonClick() {
        val context = requireContext()
        val intent = Intent(context, RecorderService::class.java)
        if (recordingState == RecordingState.RECORDING_RUNNING) {
            // false marks a stop the user asked for, unlike the true set in onDestroyView.
            RecorderService.stopPending = false
            context.stopService(intent)
        } else {
            // ContextCompat calls startForegroundService on API 26 and later, and startService
            // below that.
            ContextCompat.startForegroundService(context, intent)
        }
    }

    /**
     * Any non-null state other than RECORDING_RUNNING counts as the end of a recording.
     */
    private fun onRecordingState(state: RecordingState?) {
        val binding = binding ?: return
        if (state == null) return
        recordingState = state
        if (state == RecordingState.RECORDING_RUNNING) {
            hideView(binding.pageOne)
            hideView(binding.pageThree)
            showView(binding.pageTwo)
            binding.ripple.playAnimation()
            binding.playPauseButton.reset()
            return
        }
        // Recordings of 3 seconds or less are dropped: the page goes back.
        val seconds = RecorderService.durationLiveData.value as Int? ?: 0
        // With 3 seconds the page goes back, and with 4 it shows playback. A null duration counts
        // as 0 and also goes back.
        if (seconds <= 3) {
            findNavController().popBackStack()
            return
        }
        binding.ripple.cancelAnimation()
        hideView(binding.pageTwo)
        showView(binding.pageThree)
        // The recorder's count shows first; the prepared listener then replaces it with the file's
        // length, for example 4500 ms becomes 4.
        binding.durationText.text = formatTimeHms(seconds)
        // Releasing the old player first stops a second end state from leaving its native player
        // open.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            // Keeps the CPU awake while playback runs.
            setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener { binding.durationText.text = formatTimeHms(it.duration / 1000) }
            setOnCompletionListener {
                // The field is read when playback completes, so after onDestroyView it is null and
                // nothing is touched.
                this@AudioRecordingPage.binding?.playPauseButton?.reset()
                this@AudioRecordingPage.binding?.playbackProgress?.cancelAnimation()
            }
            try {
                setDataSource(RecorderService.lastRecordingPath)
                // Preparation runs in the background, and the prepared listener fires when it
                // finishes.
                prepareAsync()
            } catch (e: IOException) {
                // The player then has no source, and only this log records it.
                Log.e(AudioRecordingInfoFragment.TAG, "prepare() failed")
            }
        }
    }

    private fun onRecordingSeconds(seconds: Int?) {
        val binding = binding ?: return
        if (seconds == null) return
        binding.timerText.text = getString(R.string.recording_timer, formatTimeHms(seconds))
        // Stopping is allowed only after more than 3 seconds.
        binding.stopButton.isEnabled = seconds > 3
    }

    /**
     * Does nothing until a recording has ended and built the player, or once the view is gone.
     */
    private fun togglePlayback() {
        val player = mediaPlayer ?: return
        val binding = binding ?: return
        if (player.isPlayingSafe()) {
            player.pause()
            binding.playbackProgress.cancelAnimation()
            binding.playPauseButton.showPlay()
        } else {
            player.start()
            binding.playbackProgress.playAnimation()
            binding.playPauseButton.showPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving while recording stops the recorder without handing its result to a page.
        if (recordingState == RecordingState.RECORDING_RUNNING) {
            RecorderService.stopPending = true
            requireContext().stopService(Intent(requireContext(), RecorderService::class.java))
        }
        progressJob?.cancel()
        // Releasing here and setting null makes later togglePlayback calls return early.
        mediaPlayer?.release()
        mediaPlayer = null
        binding = null
    }
}
