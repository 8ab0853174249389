/*
 * Animator listener whose end callback does nothing, and setting it replaces any earlier listener
 * on a view's animator.
 */
package app.ui.feedback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class NoOpAnimationListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        /* nothing */
    }
}
