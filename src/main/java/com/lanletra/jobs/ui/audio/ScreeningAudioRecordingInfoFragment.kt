package com.lanletra.jobs.ui.audio

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dialog.InjectedTimedFragment
import com.lanletra.jobs.R
import com.lanletra.jobs.databinding.FragmentScreeningAudioRecordingInfoBinding
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import kotlinx.coroutines.Job

/**
 * The audio introduction's info page that another version of the app opens from screening: two
 * sample players, record and skip, run by app/audio/callbacks' AudioInfoActionHandler and the
 * Screening* listeners. It hands the previous screen SCREENING_AUDIO, a (source, saved) pair.
 * Nothing routes to it.
 */
class ScreeningAudioRecordingInfoFragment : InjectedTimedFragment() {

    var binding: FragmentScreeningAudioRecordingInfoBinding? = null
    var source: String? = ""
    var upfront: Boolean = false
    var saved: Boolean = false
    var playerOne: MediaPlayer? = null
    var playerTwo: MediaPlayer? = null
    var playerOneReady = false
    var playerTwoReady = false

    /** The position loops of the two samples while they play. */
    var jobOne: Job? = null
    var jobTwo: Job? = null
    val userViewModel: Lazy<UserViewModel> = viewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            source = it.getString("source", "")
            upfront = it.getBoolean("upfront")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScreeningAudioRecordingInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /** Both samples are ready, or the user has come back after the upload: the loading popup closes. */
    fun syncPlayback() = cancelTimer()

    /** Opens the recording page. */
    fun startRecording() {
        findNavController().navigate(R.id.audioRecordingPage, bundleOf("source" to source))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        jobOne?.cancel()
        jobTwo?.cancel()
        playerOne?.release()
        playerOne = null
        playerTwo?.release()
        playerTwo = null
        binding = null
    }
}
