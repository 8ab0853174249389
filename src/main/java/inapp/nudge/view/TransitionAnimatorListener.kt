/*
 * Reacts to the transition animator set in one of two modes fixed by the constructor. The
 * helper-based mode (type 1) applies the payload's primary layout style to the layout's params
 * when the animation starts. The controller-based mode (type 0) pins the layout to the top when it
 * ends and stretches both the layout and the controller layout's parent to MATCH_PARENT height.
 * Both modes finish by hiding the fullscreen icon, showing the minimise icon and removing
 * themselves from the set, so each registration fires once.
 */
package inapp.nudge.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import viewengine.ViewEngineUtils as DeviceStorage

internal class TransitionAnimatorListener : Animator.AnimatorListener {
    private val type: Int
    /**
     * Holds the helper for type 1 or the controller layout for type 0; the casts in the callbacks
     * depend on this pairing.
     */
    private val owner: Any
    private val layout: RelativeLayout
    private val fullscreenIcon: ImageView
    private val minimiseIcon: ImageView
    private val animatorSet: AnimatorSet

    constructor(
        helper: NudgesViewEngineHelper,
        layout: RelativeLayout,
        fullscreenIcon: ImageView,
        minimiseIcon: ImageView,
        animatorSet: AnimatorSet
    ) {
        this.type = 1
        this.owner = helper
        this.layout = layout
        this.fullscreenIcon = fullscreenIcon
        this.minimiseIcon = minimiseIcon
        this.animatorSet = animatorSet
    }

    constructor(
        layout: RelativeLayout,
        controllerLayout: FrameLayout,
        fullscreenIcon: ImageView,
        minimiseIcon: ImageView,
        animatorSet: AnimatorSet
    ) {
        this.type = 0
        this.owner = controllerLayout
        this.layout = layout
        this.fullscreenIcon = fullscreenIcon
        this.minimiseIcon = minimiseIcon
        this.animatorSet = animatorSet
    }

    override fun onAnimationStart(animation: Animator) {
        when(type) {
            0 -> {}
            else -> {
                val helper = owner as NudgesViewEngineHelper
                val sdkInstance = helper.sdkInstance
                // The layout's params must be FrameLayout params, so its parent must be a
                // FrameLayout, or this cast throws ClassCastException.
                val params = layout.layoutParams as FrameLayout.LayoutParams
                val payload = helper.payload
                DeviceStorage.applyPrimaryLayout(sdkInstance, params, payload.style)
            }
        }


    }

    override fun onAnimationEnd(animation: Animator) {
        when(type) {
            0 -> {
                val params = layout.layoutParams as FrameLayout.LayoutParams
                // The OR keeps the existing horizontal gravity bits and adds TOP.
                params.gravity = params.gravity or Gravity.TOP
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                layout.layoutParams = params

                // Stretch the parent view's height to match its parent
                val view = (owner as FrameLayout).parent as View
                val lp = view.layoutParams
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = lp

                fullscreenIcon.visibility = View.GONE
                minimiseIcon.visibility = View.VISIBLE

                // Without this removal, a later run of the same set would apply these changes
                // again.
                animatorSet.removeListener(this)
            }
            else -> {

                fullscreenIcon.visibility = View.GONE
                minimiseIcon.visibility = View.VISIBLE

                animatorSet.removeListener(this)
            }
        }



    }

    /**
     * A cancelled animator still calls onAnimationEnd after this, so the icons are still swapped
     * on cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
