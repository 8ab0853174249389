package app.audio.callbacks

import app.media.formatPlayerTime
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.audio.AudioRecordingPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Refreshes the recording timer text on the main thread every interval while the page is attached.
suspend fun recordingTimerLoop(page: AudioRecordingPage, interval: Long) {
    // Runs until the calling coroutine is cancelled, which happens at the delay. A null
    // elapsedSeconds or a detached page skips only that tick.
    while (true) {
        if(page.elapsedSeconds!=null){
            if(page.isAdded){
                // View text is only set on the main thread.
                withContext(Dispatchers.Main){
                    page.binding!!.timerText.text = page.getString(R.string.recording_timer, formatPlayerTime(page.elapsedSeconds))
                }
            }
        }
        delay(interval)
    }
}
