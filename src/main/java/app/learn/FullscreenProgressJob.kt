/*
 * Drives a timed progress bar on the fullscreen video screen and then hides the video overlay. It
 * must run in a coroutine, and its loop takes 100 steps of 50 ms, about five seconds, before the
 * fragment's flags are set and the action view is clicked programmatically.
 */
package app.learn

import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.ui.learn.FullscreenVideoFragment
import kotlinx.coroutines.delay

class FullscreenProgressJob(
    private val fragment: FullscreenVideoFragment,
) {
    suspend fun run() {
        fragment.binding!!.videoLayout.showView()
        // Advances the progress bar every 50 ms; the binding is read again after each delay
        for (i in 0..<100) {
            delay(50)
            fragment.binding!!.actionBinding.progressBar.setProgress(i * 100 / 50)
        }
        fragment.isProgressRunning = false
        fragment.binding!!.actionBinding.progressBar.setProgress(0)
        fragment.isProgressDone = true
        fragment.binding!!.actionBinding.root.performClick()
        fragment.binding!!.recommendationLayout.hideView()
        fragment.binding!!.actionBinding.root.hideView()
        fragment.binding!!.videoLayout.hideView()
    }
}
