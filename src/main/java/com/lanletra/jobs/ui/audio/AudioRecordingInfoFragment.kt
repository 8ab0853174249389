package com.lanletra.jobs.ui.audio

import androidx.fragment.app.Fragment

/**
 * The audio introduction's info page of another version of the app; here only its log tag is
 * read, by the audio screens that log a failed player set-up.
 */
class AudioRecordingInfoFragment : Fragment() {
    companion object {
        @JvmField
        val TAG: String = AudioRecordingInfoFragment::class.java.simpleName

        @JvmStatic
        fun logTag(): String = TAG
    }
}
