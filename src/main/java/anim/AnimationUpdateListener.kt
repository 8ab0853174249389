package anim

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * Swings an animation to its end value and back, cycles times over its duration (the notification
 * bell's shake).
 */
class AnimationUpdateListener(private val cycles: Int) : Interpolator {
    override fun getInterpolation(input: Float): Float = sin(2.0 * PI * cycles * input).toFloat()
}
