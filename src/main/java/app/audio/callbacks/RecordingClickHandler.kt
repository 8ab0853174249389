/*
 * Handles taps on the recording page's retake and upload chips. The kind given at construction
 * picks the branch, and invoke casts its argument to View and passes it to handleClick. Retake
 * logs an event, cancels the progress job, pauses playback if it is running and pops back. Upload
 * logs the clip length, switches to the uploading screen and stores the duration in seconds. It
 * then strips "temp_" from the recording's file name and uploads the renamed file. The result is
 * observed through UploadResultHandler, tied to the page's view lifecycle.
 */
package app.audio.callbacks

import app.util.EventParams
import app.util.logEventWithDefaults
import android.view.View
import com.google.android.material.chip.Chip
import com.lanletra.jobs.ui.audio.AudioRecordingPage
import com.lanletra.jobs.ui.services.RecorderService
import app.core.CallbackObserver
import app.util2.hideView
import extensions.logAndShowToast
import app.util2.showView
import app.remoteconfig2.ListGrouping
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import timeutils.TimeUtils
import work.UploadResultHandler
import java.io.File

/**
 * Click handler of the retake and upload chips on the audio recording page.
 */
class RecordingClickHandler(
    private val chip: Chip,
    private val page: AudioRecordingPage,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Retakes the recording or uploads it, depending on [kind].
     */
    fun handleClick(view: View) {
        when (kind) {
            // Only BUTTON_RETAKE takes this branch. Every other kind, including values other than
            // BUTTON_UPLOAD, runs the upload path.
            BUTTON_RETAKE  -> {
                chip.context?.let { ctx ->
                    logEventWithDefaults(ctx, AnalyticsEvent.AUDIO_RECORDING_RETAKE,
                        EventParams.of(Pair("source", page.source)))
                }

                page.progressJob?.cancel()
                // The player is paused only if it is playing. The ripple is shown again and the
                // button returns to its play icon, so the page matches a paused player.
                if (ListGrouping.isPlaying(page.mediaPlayer)) {
                    page.mediaPlayer?.pause()
                    val binding = page.binding!!
                    val ripple = binding.ripple
                    showView(ripple)
                    binding.playPauseButton.showPlay()
                }
                // Leaving via popBackStack discards the recording without renaming or uploading
                // it.
                NavigationUtils.findNavController(page).popBackStack()
            }
            else -> {
                chip.context?.let { ctx ->
                    logEventWithDefaults(ctx, AnalyticsEvent.AUDIO_RECORDING_UPLOAD,
                        EventParams.of(
                            Pair("file_seconds", ListGrouping.durationSeconds(page.mediaPlayer)),
                            Pair("source", page.source)))
                }

                val binding = page.binding!!
                showView(binding.uploadingScreen)
                hideView(binding.pageThree)
                hideView(binding.pageTwo)
                val player = page.mediaPlayer
                // MediaPlayer reports its duration in milliseconds, and TimeUtils.toSeconds
                // converts that value. With no player, the stored duration is 0.
                page.recordedDuration = if (player != null) TimeUtils.toSeconds(player.duration) else 0
                if (ListGrouping.isPlaying(page.mediaPlayer)) {
                    page.mediaPlayer?.pause()
                    binding.playbackProgress.cancelAnimation()
                    binding.playPauseButton.showPlay()
                }
                // An empty path means no recording was saved. The user then sees a toast and no
                // upload starts.
                if (RecorderService.lastRecordingPath.length > 0) {
                    // The final file drops the temporary name prefix before upload.
                    val original = File(RecorderService.lastRecordingPath)
                    // Only the file name drops "temp_", directories are kept:
                    // "/rec/temp_a.m4a" becomes "/rec/a.m4a".
                    val renamed = File(original.parentFile, original.name.replace("temp_", ""))
                    original.renameTo(renamed)
                    // The page is marked as uploading before the upload request is made.
                    page.uploadStarted = true

                    // The duration sent is the one stored on the page above, so it is 0 when there
                    // was no player.
                    val result = page.userViewModel.uploadAudio(renamed, page.recordedDuration)
                    // Because the view lifecycle owner is used, results stop being delivered once
                    // the page's view is destroyed.
                    val lifecycle = page.viewLifecycleOwner
                    val handler = UploadResultHandler(chip, page, renamed, 7)
                    result.observe(lifecycle, CallbackObserver(9, handler))
                } else {
                    chip.context?.let { logAndShowToast(it, "Invalid file. Try again later.") }
                }
            }
        }
    }

    /**
     * invoke lets this handler serve as a plain (Any?) -> Unit callback. An argument that is not a
     * View throws ClassCastException.
     */
    override fun invoke(input: Any?) {
        handleClick(input as View)
    }

    companion object {
        const val BUTTON_RETAKE = 0
        const val BUTTON_UPLOAD = 1
    }
}
