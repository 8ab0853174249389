// Stands in for the animation classes of the tooltip library that com.bridazo.tooltips.TooltipLayout belongs to (package animation), which no registry serves.
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/** What a tooltip animation moves: the tooltip's view. */
interface AnimationTarget

/** Told when a tooltip animation has ended. */
interface AnimationListener {
    fun onEnd(animator: Animator)
}

/** Hands the end of an animator to an [AnimationListener]. */
class AnimatorListenerWrapper(private val listener: AnimationListener) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        listener.onEnd(animation)
    }
}

/**
 * A fade of a tooltip's view from [fromAlpha] to [toAlpha]; the animator listeners added to
 * [listeners] before [start] are told of it.
 */
open class TooltipAnimation<T : AnimationTarget>(
    private val fromAlpha: Float,
    private val toAlpha: Float,
    private val duration: Long = 300,
) {
    @JvmField
    val listeners: MutableList<Animator.AnimatorListener> = ArrayList()

    fun start(view: View) {
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha)
        animator.duration = duration
        listeners.forEach { animator.addListener(it) }
        animator.start()
    }
}
