package app.quaravik.ui

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FragmentFfjBinding

/**
 * Copies each animated value into a layout-param field and then reassigns the params, so the view
 * is laid out again on every frame. Steps 0 and 2 write the vertical bias, and step 1 and any
 * other value the horizontal bias.
 */
class TutorialAnimatorUpdateListener(
    private val lpSwipeUp: ConstraintLayout.LayoutParams,
    private val tutBinding: FragmentFfjBinding.Tutorial,
    private val step: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (step) {
            0 -> {
                // The cast holds because every animator given this listener is built with
                // FloatEvaluator. Any other evaluator would throw ClassCastException.
                lpSwipeUp.verticalBias = animation.animatedValue as Float
                tutBinding.clHand.layoutParams = lpSwipeUp
            }

            1 -> {
                lpSwipeUp.horizontalBias = animation.animatedValue as Float
                tutBinding.clHand.layoutParams = lpSwipeUp
            }

            2 -> {
                lpSwipeUp.verticalBias = animation.animatedValue as Float
                tutBinding.clHand.layoutParams = lpSwipeUp
            }

            else -> {
                lpSwipeUp.horizontalBias = animation.animatedValue as Float
                tutBinding.clHand.layoutParams = lpSwipeUp
            }
        }
    }
}
