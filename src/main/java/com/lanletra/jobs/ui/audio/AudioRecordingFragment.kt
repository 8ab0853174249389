package com.lanletra.jobs.ui.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.InjectedTimedFragment
import com.lanletra.jobs.databinding.FragmentAudioRecordingBinding
import kotlinx.coroutines.Job

/**
 * The recording screen of another version of the app (this one records on [AudioRecordingPage]):
 * a pulse, the recording's play/pause button and its timer, reset by
 * app/audio/callbacks' RecordingCompletionListener when the playback ends. Nothing routes to it.
 */
class AudioRecordingFragment : InjectedTimedFragment() {

    var recordingBinding: FragmentAudioRecordingBinding? = null

    /** The parent of the screen's timer jobs. */
    val recorder = Job()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recordingBinding = FragmentAudioRecordingBinding.inflate(inflater, container, false)
        return recordingBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recorder.cancel()
        recordingBinding = null
    }
}
