/*
 * Callback for timer animations that acts only when an animation ends, while start, cancel and
 * repeat are ignored. Android calls onAnimationEnd after a cancel as well, so a cancelled
 * animation still triggers the mode's action.
 */
package app.quaravik.ui

import android.animation.Animator
import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import app.lifecycle.LifecycleScopes
import app.util2.tintCompoundDrawables
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.quaravik.FFJFragment

/**
 * Listener for the timer animations.
 * Mode 0 launches [FFJBucketCompleteCoroutine] when the animation ends;
 * any other mode resets the timer text and its drawables to white.
 */
class TimerAnimListener(
    private val fragment: FFJFragment,
    private val mode: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                LifecycleScopes.of(fragment).launch(FFJBucketCompleteCoroutine(fragment, null))
            }

            else -> {
                // The text colour comes from the colorWhite resource, while the drawable tint
                // below uses a literal white, so changing the resource affects only the text.
                ResourcesCompat.getColor(fragment.requireContext().resources, R.color.colorWhite, null).let { white ->
                    fragment.binding.tvTimer.setTextColor(white)
                }
                Color.parseColor("#ffffff").let { white ->
                    fragment.binding.tvTimer.tintCompoundDrawables(white)
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
