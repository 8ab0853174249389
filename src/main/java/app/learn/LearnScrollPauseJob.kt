/*
 * After a 100 ms delay, pauses the video in the row at the fragment's playing position, hides that
 * row's play animation, then selects the position held in the IntRef.
 */
package app.learn

import app.util2.makeInvisible
import com.lanletra.jobs.ui.learn.LearnFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun pauseScrollingVideo(fragment: LearnFragment, i: Ref.IntRef) {
    delay(100)
    val lastVisible = fragment.playingPosition
    if (lastVisible < -1) {
        if (lastVisible >= (fragment.adapter?.itemCount ?: 0)) {
            fragment.selectPosition(i.element)
            return
        }
    }
    fragment.binding!!.run {
        // The lookup returns null for a row that is not laid out; the is check then skips the
        // pause, but selectPosition still runs.
        val view = learnRecyclerView.findViewHolderForAdapterPosition(lastVisible)
        if (view is VideoViewHolder) {
            view.player?.pause()
            view.binding.playAnimationLayout.makeInvisible()
        }
    }

    fragment.selectPosition(i.element)
}
