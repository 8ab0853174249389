package app.audio.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import app.util2.makeInvisible
import app.util2.showView
import com.lanletra.jobs.ui.audio.AudioVideoPlayer
import com.lanletra.jobs.ui.learn.FullscreenVideoFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener

/**
 * Type 0 means the fragment is an AudioVideoPlayer, and any other value means a
 * FullscreenVideoFragment. A mismatched pair throws ClassCastException at the cast.
 */
class FullscreenToggleListener(
    private val fragment: Fragment,
    private val type: Int
) : FullscreenListener {
    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        when (type) {
            0 -> {
                val player = fragment as AudioVideoPlayer
                player.apply {
                    binding!!.apply {
                        titleTV.makeInvisible()
                        imageLogo.makeInvisible()
                    }
                    // The state listener reads isFullscreen to keep the title and logo hidden
                    // while fullscreen.
                    isFullscreen = true
                }

            }
            else -> {
                // The learn video's full screen: FullscreenVideoFragment has no titleTV, imageLogo,
                // helpfulIV or isFullscreen here.
                /*
                val video = fragment as FullscreenVideoFragment
                video.apply {
                    binding!!.apply {
                        titleTV.makeInvisible()
                        imageLogo.makeInvisible()
                        helpfulIV.makeInvisible()
                    }
                    // The video page also hides its helpfulIV alongside the title and logo.
                    isFullscreen = true
                }
                */
            }
        }

    }

    /**
     * Undoes onEnterFullscreen for the same type. It shows the views again and clears
     * isFullscreen.
     */
    override fun onExitFullscreen() {
        when (type) {
            0 -> {
                val player = fragment as AudioVideoPlayer
                player.apply {
                    binding!!.apply {
                        titleTV.showView()
                        imageLogo.showView()
                    }
                    isFullscreen = false
                }

            }
            else -> {
                // The learn video's full screen: see onEnterFullscreen.
                /*
                val video = fragment as FullscreenVideoFragment
                video.apply {
                    binding!!.apply {
                        titleTV.showView()
                        imageLogo.showView()
                        helpfulIV.showView()
                    }
                    isFullscreen = false
                }
                */
            }
        }
    }
}
