/*
 * Starts the two frame animations together, suspends 500 ms, then starts the third, so it must be
 * called from a coroutine.
 */
package app.ui.feedback

import android.graphics.drawable.AnimationDrawable
import com.lanletra.jobs.ui.applies.PostApplicationFragment
import kotlinx.coroutines.delay

suspend fun PostApplicationFragment.startShimmer() {
    (binding!!.primaryAnimationView.background as AnimationDrawable).start()
    (binding!!.secondaryAnimationView.background as AnimationDrawable).start()
    delay(500)
    (binding!!.delayedAnimationView.background as AnimationDrawable).start()
}
