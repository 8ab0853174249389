/*
 * Configures playback and sizing once a video's MediaPlayer is prepared. It stores the player on
 * the helper, mutes it when the media meta says there is no audio, and shows the controller. It
 * then sizes the video view from the primary container's display size.
 */
package inapp.nudge.view

import android.media.MediaPlayer
import android.widget.FrameLayout
import campaign.MediaMeta
import com.moengage.inapp.internal.widgets.MoEVideoView
import display.DisplaySize
import geometry.Dimensions
import logging.Logger
import runnables.MediaPreparedTask
import style.ContainerStyle

internal class VideoPreparedListener(
    val owner: NudgesViewEngineHelper,
    val mediaMeta:MediaMeta,
    val controllerLayout:FrameLayout,
    val primaryContainerStyle: ContainerStyle,
    val videoView: MoEVideoView
):MediaPlayer.OnPreparedListener {


    override fun onPrepared(mp: MediaPlayer) {

        Logger.print(
            owner.sdkInstance.logger,
            0,
            MediaPreparedTask(27, owner, mp),
            3
        )


        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)

        // The prepared player is stored on the helper, so the helper's other methods such as
        // setMuted can act on this player.
        owner.mediaPlayer = mp

        // The player is muted exactly when the media has no audio track.
        owner.setMuted(!mediaMeta.hasAudio)

        owner.showController(controllerLayout, true)

        when (primaryContainerStyle.displaySize) {

            DisplaySize.FULLSCREEN -> {
                val screenSize: Dimensions = owner.computeContainerSize(primaryContainerStyle)
                videoView.layoutParams.width = screenSize.width
                // Height keeps the video's aspect ratio. Multiplying before dividing keeps integer
                // precision: width 1080 with a 1280×720 video gives 1080 × 720 / 1280 = 607.
                videoView.layoutParams.height = screenSize.width * mp.videoHeight / mp.videoWidth
            }

            DisplaySize.MINIMISED -> {
                // When minimised, the view takes the video's native pixel size.
                videoView.layoutParams.width = mp.videoWidth
                videoView.layoutParams.height = mp.videoHeight
            }

            else -> {

            }
        }


    }

}
