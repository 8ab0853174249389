/*
 * Runs when a response row's fade-out ends and hides that row with makeInvisible. Direction 0
 * means goingLayout, and any other value means notGoingLayout.
 */
package app.ui.feedback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util2.makeInvisible

class NudgeAnimationListener(
    @JvmField val holder: CallNudgeViewHolder,
    @JvmField val direction: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (direction) {
            0 -> holder.binding.goingLayout.makeInvisible()
            else -> holder.binding.notGoingLayout.makeInvisible()
        }
    }
}
