package com.google.android.material.appbar

import android.animation.ValueAnimator
import android.view.View
import display.DisplaySize
import geometry.Dimensions
import inapp.nudge.view.NudgesViewEngineHelper

/**
 * Animation steps that the compiled code merged into one class; [kind] picks one. 1: a video
 * nudge's controller bar follows the media between its minimised and fullscreen sizes.
 */
internal class a_2(
    private val state: DisplaySize,
    private val helper: NudgesViewEngineHelper,
    private val view: View,
    private val minimised: Dimensions,
    private val full: Dimensions,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> if (state == DisplaySize.FULLSCREEN) {
                helper.animateSize(view, minimised, full, animation.animatedFraction)
            } else {
                helper.animateSize(view, full, minimised, animation.animatedFraction)
            }
        }
    }
}
