package app.quaravik.ui

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.search.n_2

/**
 * Copies each animated value into a layout-param field and then reassigns the params, so the view
 * is laid out again on every frame. Steps 0 and 2 write F, and step 1 and any other value write E.
 */
class TutorialAnimatorUpdateListener(
    private val lpSwipeUp: ConstraintLayout.LayoutParams,
    private val tutBinding: n_2,
    private val step: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (step) {
            0 -> {
                // The cast holds because every animator given this listener is built with
                // FloatEvaluator. Any other evaluator would throw ClassCastException.
                lpSwipeUp.F = animation.animatedValue as Float
                (tutBinding.f as ConstraintLayout).layoutParams = lpSwipeUp
            }

            1 -> {
                lpSwipeUp.E = animation.animatedValue as Float
                (tutBinding.f as ConstraintLayout).layoutParams = lpSwipeUp
            }

            2 -> {
                lpSwipeUp.F = animation.animatedValue as Float
                (tutBinding.f as ConstraintLayout).layoutParams = lpSwipeUp
            }

            else -> {
                lpSwipeUp.E = animation.animatedValue as Float
                (tutBinding.f as ConstraintLayout).layoutParams = lpSwipeUp
            }
        }
    }
}
