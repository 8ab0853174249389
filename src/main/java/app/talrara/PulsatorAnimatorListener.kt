/*
 * Animator listener serving two kinds of target, chosen by actionType. With 0 the target must be a
 * FilterSheetFragment, which is dismissed when the animation ends. With any other value it must be
 * a PulsatorLayout, whose isStarted is set true at start and false at end or cancel.
 */
package app.talrara

import android.animation.Animator
import feed.FilterSheetFragment
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class PulsatorAnimatorListener(private val target: Any, private val actionType: Int) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(p0: Animator) {
    }

    /**
     * A target of the other type throws ClassCastException inside the callback.
     */
    override fun onAnimationEnd(p0: Animator) {
        when (actionType) {
            0 -> {
                (target as FilterSheetFragment).dismiss()
            }
            else -> {
                (target as PulsatorLayout).isStarted = false
            }
        }
    }

    override fun onAnimationCancel(p0: Animator) {
        when (actionType) {
            0 -> {
            }
            else -> {
                (target as PulsatorLayout).isStarted = false
            }
        }
    }

    override fun onAnimationStart(p0: Animator) {
        when (actionType) {
            0 -> {
            }
            else -> {
                (target as PulsatorLayout).isStarted = true
            }
        }
    }
}
