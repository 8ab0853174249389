package app.learn

import android.view.View
import android.view.ViewGroup
import app.util2.hideView
import app.util2.showView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import kotlin.jvm.internal.Ref

/**
 * Shows a learn reel's player full screen: the player's full-screen view covers the reel, and
 * leaving full screen brings the reel's own player back. [isReel] says whether the reel is a
 * vertical video, which fills the screen already.
 */
class ReelFullscreenListener(
    private val holder: FullscreenVideoViewHolder,
    private val isReel: Ref.BooleanRef
) : FullscreenListener {
    private var fullscreenView: View? = null

    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        if (isReel.element) {
            exitFullscreen()
            return
        }
        this.fullscreenView = fullscreenView
        holder.binding.fullscreenContent.hideView()
        holder.binding.rootLayout.addView(
            fullscreenView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onExitFullscreen() {
        fullscreenView?.let { holder.binding.rootLayout.removeView(it) }
        fullscreenView = null
        holder.binding.fullscreenContent.showView()
    }
}
