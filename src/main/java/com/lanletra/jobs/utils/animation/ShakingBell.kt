/*
 * A compound bell widget: the constructor inflates its layout, finds two bell icons and a
 * CircleView badge, and builds three animations once. Every assignment to count then replays all
 * three and passes the new value to the badge. Assigning the same value again still restarts the
 * animations.
 */
package com.lanletra.jobs.utils.animation

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import anim.AnimationUpdateListener
import com.lanletra.jobs.R

class ShakingBell : FrameLayout {
    private var bellIcon: ImageView? = null
    private var secondBellIcon: ImageView? = null
    private var badgeView: CircleView? = null
    private var rotateAnimation: RotateAnimation? = null
    private var translateAnimation: TranslateAnimation? = null
    private var bounceAnimator: ValueAnimator? = null
    /**
     * The initializer writes the backing field directly, so the setter, and with it the badge
     * update, does not run until count is first assigned.
     */
    var count = INITIAL_COUNT
        set(count) {
            field = count
            bellIcon?.startAnimation(rotateAnimation)
            secondBellIcon?.startAnimation(translateAnimation)
            badgeView?.setMessageNum(field)
            bounceAnimator?.start()
        }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.shakingbell, this, true)

        bellIcon = findViewById(R.id.iv_bell)
        secondBellIcon = findViewById(R.id.iv_bell2)
        // The layout must hold a CircleView with id circleView, or this cast throws.
        badgeView = findViewById<View>(R.id.circleView) as CircleView

        // Tilts the first icon up to 20 degrees counterclockwise around a pivot at half its width
        // and 30% of its height.
        rotateAnimation = RotateAnimation(0f, -20f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.3f)
        rotateAnimation!!.interpolator = AnimationUpdateListener(2)
        rotateAnimation!!.duration = 500

        translateAnimation = TranslateAnimation(0f, 20f, 0f, 0f)
        translateAnimation!!.interpolator = AnimationUpdateListener(2)
        translateAnimation!!.duration = 500
        // Moves the second icon 20 pixels right, starting 100 ms after the tilt begins.
        translateAnimation!!.startOffset = 100

        // With only one value given, 1 is the end scale; the overshoot interpolator pushes the
        // second icon past scale 1 before it settles, starting 300 ms after start() is called.
        bounceAnimator = ValueAnimator.ofFloat(1f).apply {
            duration = 300
            interpolator = OvershootInterpolator()
            startDelay = 300
            addUpdateListener {
                secondBellIcon?.scaleX = it.animatedValue as Float
                secondBellIcon?.scaleY = it.animatedValue as Float
            }
        }
    }

    companion object {
        private val INITIAL_COUNT = 0
    }
}
