package app.quaravik.ui

import android.view.animation.Animation

/**
 * Follows an FFJ card's fly-off animation: [kind] 1 after an apply, 0 after a hide. The card keeps
 * the end state (fillAfter) until the adapter binds it again, so no step is due at start, end or
 * repeat.
 */
class ControlClickListener(val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
