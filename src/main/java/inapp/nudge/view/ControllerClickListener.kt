/*
 * Switches the media container between minimised and fullscreen sizes when a controller is
 * clicked. Mode 0 builds a transition toward FULLSCREEN. Any other mode builds one toward
 * MINIMISED. In both cases the helper's createTransitionAnimator builds the AnimatorSet from the
 * stored containers, the minimised dimensions and the video view. A TransitionAnimatorListener is
 * attached before start so it observes the whole run.
 */
package inapp.nudge.view

import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import display.DisplaySize
import geometry.Dimensions

internal class ControllerClickListener(val owner:NudgesViewEngineHelper, val primaryContainer:RelativeLayout, val mediaContainer: FrameLayout, val mediaContainerMinmisedDimension:Dimensions,
                             val videoView: View, val controllerFullscreen: ImageView, val controllerMinimise: ImageView, val mode: Int):View.OnClickListener {

    override fun onClick(v: View?) {

        when(mode){

            0->{
                val animatorSet = owner.createTransitionAnimator(
                    primaryContainer,
                    mediaContainer,
                    mediaContainerMinmisedDimension,
                    DisplaySize.FULLSCREEN,
                    videoView
                )
                // This listener takes the media container as its second argument, while the
                // minimise branch passes the owner helper there instead.
                animatorSet.addListener(
                    TransitionAnimatorListener(
                        primaryContainer,
                        mediaContainer,
                        controllerFullscreen,
                        controllerMinimise,
                        animatorSet
                    )
                )
                animatorSet.start()

            }

            else->{

                val animatorSet: AnimatorSet = owner.createTransitionAnimator(
                    primaryContainer,
                    mediaContainer,
                    mediaContainerMinmisedDimension,
                    DisplaySize.MINIMISED,
                    videoView
                )
                // Unlike the fullscreen branch, this listener is built from the owner helper and
                // the primary container rather than the media container.
                animatorSet.addListener(
                    TransitionAnimatorListener(
                        owner,
                        primaryContainer,
                        controllerFullscreen,
                        controllerMinimise,
                        animatorSet
                    )
                )
                animatorSet.start()

            }

        }


    }

}
