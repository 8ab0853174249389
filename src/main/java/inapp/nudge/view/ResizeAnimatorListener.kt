/*
 * Resizes the media container and its two enclosing layouts on each frame of a value animation.
 * The animated fraction linearly interpolates width and height from the initial dimensions to the
 * target ones. The media container always gets the exact size. Its parent and the primary
 * container follow the height only for FULLSCREEN, and otherwise wrap their content. Progress and
 * the computed size are logged on every frame.
 */
package inapp.nudge.view

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import display.DisplaySize
import geometry.Dimensions
import logging.Logger

internal class ResizeAnimatorListener(
    val owner: NudgesViewEngineHelper,
    val primaryContainerLayout: RelativeLayout,
    val mediaContainer: FrameLayout,
    val initialContainerDimension: Dimensions,
    val targetContainerDimension: Dimensions,
    val displaySize: DisplaySize
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(
        valueAnimator: ValueAnimator
    ) {
        val fraction = valueAnimator.animatedFraction
        Logger.print(owner.sdkInstance.logger, 0, ResizeLogTask(owner, fraction, displaySize, 0), 3)


        val initialWidth = initialContainerDimension.width
        val deltaWidth = targetContainerDimension.width - initialWidth
        // Worked example: an initial width of 200 and a target of 600 at fraction 0.25 give 200 +
        // 400 × 0.25 = 300. toInt truncates any fractional part.
        val newWidth = (initialWidth + deltaWidth * fraction).toInt()

        val initialHeight = initialContainerDimension.height
        val deltaHeight = targetContainerDimension.height - initialHeight
        val newHeight = (initialHeight + deltaHeight * fraction).toInt()


        Logger.print(owner.sdkInstance.logger, 0, SizeLogTask(owner, newWidth, newHeight, 0), 3)

        val params = mediaContainer.layoutParams
        params.width = newWidth
        params.height = newHeight
        // Reassigning the params object, not just mutating its fields, makes the view take the new
        // size.
        mediaContainer.layoutParams = params


        //Set the params for its parent layout
        val containerLayout = mediaContainer.parent as View
        val containerParams = containerLayout.layoutParams
        containerParams.width = newWidth

        if (displaySize == DisplaySize.FULLSCREEN) {
            containerParams.height = newHeight
        } else {
            // Outside FULLSCREEN only the width follows the animation, and the height wraps
            // whatever the content needs.
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        containerLayout.layoutParams = containerParams


        //Set the params for primary container
        val primaryParentParams = primaryContainerLayout.layoutParams
        primaryParentParams.width = newWidth
        if (displaySize == DisplaySize.FULLSCREEN) {
            primaryParentParams.height = newHeight
        } else {
            primaryParentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        primaryContainerLayout.layoutParams = primaryParentParams



        Logger.print(owner.sdkInstance.logger, 0, ResizeLogTask(owner, fraction, displaySize, 1), 3)



    }

}
