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
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.databinding.FragmentAudioRecordingInfoBinding
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import kotlinx.coroutines.Job

/**
 * The audio introduction's info page of another version of the app: two sample players, the
 * record button and the upload's result, run by app/audio/callbacks' ExperienceItem,
 * AudioPreparedListener and AudioPositionPoller2. Nothing routes to it; the audio screens also
 * read its log tag.
 */
class AudioRecordingInfoFragment : InjectedTimedFragment() {

    var binding: FragmentAudioRecordingInfoBinding? = null
    var source: String = ""
    var task: Task? = null
    var playerOne: MediaPlayer? = null
    var playerTwo: MediaPlayer? = null
    var isPlayerOneReady = false
    var isPlayerTwoReady = false

    /** The parents of the two samples' position loops; cancelled with the view. */
    val coroutineContextOne = Job()
    val coroutineContextTwo = Job()
    val userViewModel: Lazy<UserViewModel> = viewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = arguments?.getString("source", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAudioRecordingInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /** Both samples are ready, or the upload's result has come: the loading popup closes. */
    fun syncPlayback() = cancelTimer()

    /** Opens the recording page. */
    fun startRecording() {
        findNavController().navigate(R.id.audioRecordingPage, bundleOf("source" to source))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineContextOne.cancel()
        coroutineContextTwo.cancel()
        playerOne?.release()
        playerOne = null
        playerTwo?.release()
        playerTwo = null
        binding = null
    }

    companion object {
        @JvmField
        val TAG: String = AudioRecordingInfoFragment::class.java.simpleName

        @JvmStatic
        fun logTag(): String = TAG
    }
}
