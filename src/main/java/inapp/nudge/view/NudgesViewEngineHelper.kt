/*
 * Builds the video nudge's controls: the fullscreen and minimise buttons, the container size
 * limits, the resize animation between those two states, the fade-in controller overlay and the
 * mute switch. The click, animator and runnable listeners receive this helper and call back into
 * it, so it is the shared hub for one nudge's view state. Sizes come from the device dimensions in
 * the view creation meta, and the style margins come from the primary container in the payload.
 * The media player is set from outside and must be assigned before any mute call.
 */
package inapp.nudge.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.appbar.a_2
import androidx.core.content.ContextCompat as ColorCompat
import display.DisplaySize as DisplayMode
import exception.ViewException
import geometry.Dimensions
import meta.ViewCreationMeta
import inapp.model.MediaManager
import inapp.model.Payload
import android.R.anim as AnimationIds
import com.lanletra.jobs.R.drawable as ResourceIds
import app.sdk.SdkInstance
import style.ContainerStyle
import tasks.DelayedRunnable
import viewengine.ViewEngineUtils as DeviceStorage

internal class NudgesViewEngineHelper(
    val context: Context,
    val sdkInstance: SdkInstance,
    val viewCreationMeta: ViewCreationMeta,
    val payload: Payload,
    val mediaManager: MediaManager,
    val density: Float
) {
    /**
     * Prefix for every log line written by this helper.
     */
    val tag = "InApp_7.1.0_NudgesViewEngineHelper"




    /**
     * Must be assigned before setMuted runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaPlayer: MediaPlayer

    /**
     * Each button gets a listener that holds it and the opposite button (mode 0 for fullscreen, 1
     * for minimise), so a click can swap them.
     */
    internal fun addControllerButtons(
        layout: RelativeLayout,
        root: FrameLayout,
        minSize: Dimensions,
        state: DisplayMode,
        controllerLayout: FrameLayout,
        topBar: View
    ) {
        sdkInstance.logger.log {
            "$tag getFullScreenMinimiseButtonContainer() : will create rcc icons"
        }
        // Both buttons share the bottom-end corner, so only one may be visible at a time.
        val fullscreenBtn =
            createControllerButton(Gravity.BOTTOM or Gravity.END, ResourceIds.moengage_inapp_fullscreen)
        val minimiseBtn =
            createControllerButton(Gravity.BOTTOM or Gravity.END, ResourceIds.moengage_inapp_minimise)
        fullscreenBtn.setOnClickListener(
            ControllerClickListener(
                this, layout, root, minSize, topBar, fullscreenBtn, minimiseBtn, 0
            )
        )
        controllerLayout.addView(fullscreenBtn)
        minimiseBtn.setOnClickListener(
            ControllerClickListener(
                this, layout, root, minSize, topBar, minimiseBtn, fullscreenBtn, 1
            )
        )
        controllerLayout.addView(minimiseBtn)
        // Fullscreen shows only the minimise button and minimised shows only the fullscreen
        // button; any other state leaves both at their default visibility.
        when (state) {
            DisplayMode.FULLSCREEN -> {
                minimiseBtn.visibility = View.VISIBLE
                fullscreenBtn.visibility = View.GONE
            }

            DisplayMode.MINIMISED -> {
                minimiseBtn.visibility = View.GONE
                fullscreenBtn.visibility = View.VISIBLE
            }

            else -> {

            }
        }
        sdkInstance.logger.log {
            "$tag addControllerButtons() : applied correct state for fullscreen and minimized button"
        }

    }

    /**
     * Rasterises the drawable at its intrinsic size into a 48dp square button with 8dp padding; a
     * missing drawable or any conversion failure ends in IllegalStateException.
     */
    internal fun createControllerButton(gravity: Int, iconRes: Int): ImageView {
        sdkInstance.logger.log {
            "$tag createControllerButton() : create controller button with drawableId: $iconRes."
        }
        val controllerButtonBitmap = try {
            sdkInstance.logger.log {
                "createControllerButton() : convert drawable to bitmap: $iconRes"
            }
            // A null drawable makes the whole expression null, which reaches the throw below.
            ColorCompat.getDrawable(context, iconRes)?.run {
                // A drawable's bounds start empty, so without this the draw call would paint
                // nothing onto the bitmap.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                    .also {
                        draw(Canvas(it))
                        sdkInstance.logger.log {
                            "createControllerButton() : drawable converted $iconRes"
                        }
                    }
            }
        } catch (throwable: Throwable) {
            // Failures are logged and turned into null so they end in the same
            // IllegalStateException as a missing drawable.
            sdkInstance.logger.log(1, throwable) {
                "createControllerButton() : "
            }
            null
        } ?: throw IllegalStateException(
            "getControllerButton() : Couldn't create " +
                "controller button, imageBitmap is null."
        )

        val button = ImageView(context)
        // At density 2.0 the button is 96px square and the padding below is 16px on each side.
        val buttonSizeInPx = (48 * density).toInt()
        button.setImageBitmap(controllerButtonBitmap)
        val buttonLayoutParams = FrameLayout.LayoutParams(buttonSizeInPx, buttonSizeInPx)
        buttonLayoutParams.gravity = gravity
        val paddingInPx = (8 * density).toInt()
        button.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
        button.layoutParams = buttonLayoutParams
        button.isClickable = true
        sdkInstance.logger.log {
            "$tag createControllerButton() : controller button created"
        }
        return button
    }

    /**
     * Largest box the container may take: the device width minus margins.b and margins.c, and the
     * height minus margins.d, margins.e and the top inset. Example: width 1080 with margins 32 and
     * 32 gives 1016.
     */
    internal fun computeContainerSize(primaryContainerStyle: ContainerStyle): Dimensions {
        val deviceDimensions = viewCreationMeta.deviceDimensions
        val margins = DeviceStorage.marginsFor(
            sdkInstance, deviceDimensions, primaryContainerStyle.margin
        )

        val maxWidth = deviceDimensions.width - margins.b - margins.c
        val maxHeight = deviceDimensions.height - margins.d - margins.e - viewCreationMeta.topInset
        return Dimensions(maxWidth, maxHeight);
    }

    /**
     * Builds, but does not start, a 300ms accelerate-decelerate set that resizes the layout from
     * its current size to the target state's size while a second animator drives the controller
     * layout. Throws ViewException if the payload has no primary container.
     */
    @SuppressLint("Recycle")
    internal fun createTransitionAnimator(
        layout: RelativeLayout,
        root: FrameLayout,
        minSize: Dimensions,
        state: DisplayMode,
        controllerLayout: View
    ): AnimatorSet {
        sdkInstance.logger.log {
            "$tag getTransitionAnimator() : create transition animator for state $state"
        }
        val primaryContainer = payload.primaryContainer
            ?: throw ViewException("primary container not defined", 8)

        // Current (in progress) View dimensions
        val currentDimensions = Dimensions(
            layout.layoutParams.width, layout.layoutParams.height
        )

        // When current height is WRAP_CONTENT, measure the view to get its height
        if (currentDimensions.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A zero measure spec is UNSPECIFIED, so the layout reports its natural height instead
            // of the WRAP_CONTENT sentinel, which cannot be interpolated.
            layout.measure(0, 0)
            currentDimensions.height = layout.measuredHeight
        }

        sdkInstance.logger.log {
            "$tag getTransitionAnimator() : startDimensions $currentDimensions"
        }

        val fullDimensions = computeContainerSize(primaryContainer.style).also {
            // Full dimensions for current in progress view
            it.height = minSize.height * it.width / minSize.width
            sdkInstance.logger.log { "$tag getTransitionAnimator() : fullModeRootDimens $it" }
        }

        // The minimised size comes from the style and is then re-heighted with the same ratio, so
        // both targets keep the video's proportions.
        val minimizedDimensions =
            DeviceStorage.dimensionsFor(viewCreationMeta.deviceDimensions, primaryContainer.style)
                .also {
                    sdkInstance.logger.log { "$tag getTransitionAnimator() : minimisedModeRootDimens $it" }
                    // Size for minimised state, ratio multiplied to restrict view to correct width
                    // ratio
                    it.height = minSize.height * it.width / minSize.width
                }
        // The end size is the ratio-scaled size for the target state; fullDimensions and
        // minimizedDimensions also feed the top alpha animator.
        val endDimensions = when (state) {
            DisplayMode.FULLSCREEN -> fullDimensions
                .also { sdkInstance.logger.log { "$tag getTransitionAnimator() :" + " minimisedModeRootDimens $it" } }

            DisplayMode.MINIMISED -> {
                minimizedDimensions
                    .also { sdkInstance.logger.log { "$tag getTransitionAnimator() :" + " minimisedModeRootDimens $it" } }
            }
        }


        // Runs from 0 to 1; the resize listener maps that fraction onto the layout between the
        // start and end sizes.
        val sizeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(
                ResizeAnimatorListener(
                this@NudgesViewEngineHelper, layout, root, currentDimensions, endDimensions, state
            ))
        }
        // Receives both target sizes, not only the end size, together with the target state.
        val topAlphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(
                a_2(
                state, this@NudgesViewEngineHelper, controllerLayout, minimizedDimensions, fullDimensions, 1))
        }
        sdkInstance.logger.log {
            "$tag getTransitionAnimator() : Returning animator to toggle this view."
        }

        // Duration and interpolator set on an AnimatorSet are passed to its children, so both
        // animators run in step.
        return AnimatorSet().apply {
            playTogether(sizeAnimator, topAlphaAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
        }
    }

    /**
     * Fades the controller layout in over 300ms and, when hide is true, posts a DelayedRunnable
     * 1500ms later. Returns at once if the layout is already visible.
     */
    fun showController(controllerLayout: FrameLayout, hide: Boolean) {
        sdkInstance.logger.log {
            "$tag showController(): "
        }
        // This early return also stops a second delayed runnable from being posted while the
        // controls are on screen.
        if (controllerLayout.visibility == View.VISIBLE) {
            return
        }

        val animation = AnimationUtils.loadAnimation(context, AnimationIds.fade_in)
        animation.duration = 300
        // fillAfter keeps the faded-in end state rather than reverting when the animation
        // finishes.
        animation.fillAfter = true
        controllerLayout.animation = animation
        controllerLayout.visibility = View.VISIBLE
        if (hide) {
            try {
                // Posting is wrapped so that a failure is only logged and the controls stay shown.
                controllerLayout.postDelayed(
                    DelayedRunnable(
                        27, controllerLayout, this
                    ), 1500
                )
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "$tag showController() : " }
            }
        }
        sdkInstance.logger.log { "$tag showController(): Controller Layout shown." }
        return
    }

    /**
     * Linear interpolation of both sides, truncated toward zero. Example: from 600x400 to 1016x677
     * at fraction 0.5 gives width 808 and height 538.5, stored as 538.
     */
    internal fun animateSize(
        layout: View,
        start: Dimensions,
        end: Dimensions,
        fraction: Float
    ) {
        // Update view size based on animation fraction
        val width = (start.width + (end.width - start.width) * fraction).toInt()
        val height = (start.height + (end.height - start.height) * fraction).toInt()

        sdkInstance.logger.log {
            "$tag animateSize() : width: $width, height: $height"
        }
        layout.layoutParams.run {
            this.width = width
            this.height = height
            // Assigning the params back goes through setLayoutParams, which requests a new layout;
            // changing the fields alone would not redraw the view at its new size.
            layout.layoutParams = this
        }
    }

    /**
     * Mute sets both channels to 0 and unmute to full volume 1; an unassigned mediaPlayer throws
     * here.
     */
    internal fun setMuted(mute: Boolean) {
        sdkInstance.logger.log {
            "$tag setMuted() : mute: $mute"
        }
        if (mute){
            mediaPlayer.setVolume(0f, 0f)
        } else {
            mediaPlayer.setVolume(1f, 1f)
        }
        sdkInstance.logger.log {
            "$tag setMuted() : mute applied: $mute"
        }
    }

    companion object {
        /**
         * Muted hides the mute icon and shows the unmute icon, and unmuted does the reverse, so
         * exactly one of the two is visible.
         */
        internal fun setMuteIcons(
            mute: Boolean,
            muteIcon: ImageView,
            unmuteIcon: ImageView
        ) {
            if (mute) {
                muteIcon.visibility = View.GONE
                unmuteIcon.visibility = View.VISIBLE
            } else {
                muteIcon.visibility = View.VISIBLE
                unmuteIcon.visibility = View.GONE
            }
        }
    }
}
