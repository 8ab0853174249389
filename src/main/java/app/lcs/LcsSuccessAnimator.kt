/*
 * Plays the success screen's entry sequence: after 330 ms the circle appears and animates, 500 ms
 * later the check does the same, and 400 ms after that the texts and toolbar fade in over 330 ms.
 * Because it touches views between delays, it must run in a main-thread coroutine; cancelling
 * stops it at the current delay.
 */
package app.lcs

import android.graphics.drawable.AnimatedVectorDrawable
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.lcs.LCSSuccess
import app.util2.showView
import androidx.transition.TransitionManager as TransitionHelper
import kotlinx.coroutines.delay
import androidx.transition.Fade as FadeTransition

class LcsSuccessAnimator(private val success: LCSSuccess) {

    suspend fun animate() {
        delay(330)
        success.getBinding().ivCircle.showView()
        val drawable = success.getBinding().ivCircle.drawable as AnimatedVectorDrawable
        drawable.start()
        delay(500)
        success.getBinding().ivCheck.showView()
        val drawable2 = success.getBinding().ivCheck.drawable as AnimatedVectorDrawable
        drawable2.start()
        delay(400)
        val transition = FadeTransition()
        transition.duration = 330L
        transition.addTarget(R.id.ll3)
        transition.addTarget(R.id.textView)
        transition.addTarget(R.id.appliedTextView)
        // Begun before the views are shown so the fade captures their visibility change.
        TransitionHelper.beginDelayedTransition(success.getBinding().root as android.view.ViewGroup, transition)
        success.getBinding().textView.showView()
        success.getBinding().appliedTextView.showView()
        success.getBinding().fakeToolbar.showView()
    }
}

/** The success page's views, as the animation names them. */
fun LCSSuccess.getBinding() = binding
