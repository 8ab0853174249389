/*
 * Click listener fixed at construction to start the video view for mode 0 and to pause it for any
 * other mode.
 */
package inapp.nudge.view

import android.view.View
import com.moengage.inapp.internal.widgets.MoEVideoView

internal class VideoPlayPauseClickListener(
    private val videoView: MoEVideoView,
    private val mode: Int // 0: play, 1: pause
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> videoView.start()
            else -> videoView.pause()
        }
    }
}
