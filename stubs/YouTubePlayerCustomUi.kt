// Stands in for the YouTube player's custom UI module (com.pierfrancescosoffritti.androidyoutubeplayer:custom-ui), which no registry serves.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** Player controls built in code: title, logo, YouTube button and a seek bar that follows the player. */
class DefaultPlayerUiController(youTubePlayerView: YouTubePlayerView, youTubePlayer: YouTubePlayer, title: String) {
    class Layout(val root: FrameLayout)

    class SeekBarPanel(val seekBar: SeekBar)

    val rootView: Layout

    /** The panel that holds the controls. */
    @JvmField
    val m: View

    /** The seek bar; its progress is the current second of the video. */
    @JvmField
    val o: SeekBarPanel

    private val videoTitle: TextView
    private val logo: ImageView
    private val youTubeButton: ImageView

    init {
        val context = youTubePlayerView.context
        val root = FrameLayout(context)
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        videoTitle = TextView(context)
        videoTitle.text = title
        logo = ImageView(context)
        logo.visibility = View.GONE
        youTubeButton = ImageView(context)
        val seekBar = SeekBar(context)
        panel.addView(videoTitle)
        panel.addView(logo)
        panel.addView(youTubeButton)
        panel.addView(seekBar)
        root.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        rootView = Layout(root)
        m = panel
        o = SeekBarPanel(seekBar)
        // The bar only follows the player here: it takes the duration as its maximum and the
        // current second as its progress. Dragging it seeks nothing in this stub, unlike the
        // library's controller, whose seek bar moves the player to the chosen time.
        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
                seekBar.max = duration.toInt()
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                seekBar.progress = second.toInt()
            }
        })
    }

    fun setVideoTitle(title: String): DefaultPlayerUiController {
        videoTitle.text = title
        return this
    }

    fun showLanleTraLogo(show: Boolean): DefaultPlayerUiController {
        logo.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Only toggles visibility; no click listener is set, so the button opens nothing.
     */
    fun showYouTubeButton(show: Boolean): DefaultPlayerUiController {
        youTubeButton.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }
}
