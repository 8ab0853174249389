/*
 * When playback completes, pauses the video view and fades the controls back in without scheduling
 * an auto-hide, so they stay on screen.
 */
package inapp.nudge.view

import android.media.MediaPlayer
import android.widget.FrameLayout
import com.moengage.inapp.internal.widgets.MoEVideoView

internal class VideoCompletionListener(
    private val videoView: MoEVideoView,
    private val helper: NudgesViewEngineHelper,
    private val controllerLayout: FrameLayout
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        videoView.pause()
        helper.showController(controllerLayout, false)
    }
}
