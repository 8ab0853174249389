/*
 * Plays the success reveal on the fragment's views. After fixed delays it shows and starts the
 * circle animation, then the check animation, then fades in the text rows in one 330 ms
 * transition.
 */
package app.di

import android.graphics.drawable.AnimatedVectorDrawable
import androidx.appcompat.widget.AppCompatImageView
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.PeldeRaSuccessFragment
import kotlinx.coroutines.delay

internal class SuccessAnimationCoroutine(
    private val fragment: PeldeRaSuccessFragment,
) {
    suspend operator fun invoke() {
        // The delays add up to 330 + 500 + 400 = 1230 ms before the fade starts.
        delay(330)

        fragment.binding.ivCircle.showAndPlay()

        delay(500)

        fragment.binding.ivCheck.showAndPlay()

        delay(400)

        val fade = androidx.transition.Fade()
        fade.setDuration(330)
        fade.addTarget(R.id.ll3)
        fade.addTarget(R.id.textView)
        fade.addTarget(R.id.appliedTextView)

        // This call must come before the visibility changes below so they animate. Only the three
        // targeted ids fade; fakeToolbar simply appears.
        androidx.transition.TransitionManager.beginDelayedTransition(fragment.binding.root, fade)

        fragment.binding.apply {
            ll3.showView()
            if (fragment.showTextView) textView.showView()
            else textView.hideView()
            appliedTextView.showView()
            fakeToolbar.showView()
        }
    }

    private fun AppCompatImageView.showAndPlay() {
        // The cast requires the image's drawable to be an AnimatedVectorDrawable, otherwise it
        // throws.
        showView()
        (drawable as AnimatedVectorDrawable).start()
    }
}
