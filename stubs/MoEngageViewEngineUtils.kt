// Stands in for the view helpers of MoEngage's in-app module (ViewEngineUtils: a container's margins, size and place), which no registry serves.
package viewengine

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.sdk.SdkInstance
import geometry.Dimensions
import style.ContainerStyle
import style.Margin

/** A container's margins in pixels, named as the SDK's compiled code reads them: [b] left, [c] right, [d] top, [e] bottom. */
class Spacing(val b: Int, val c: Int, val d: Int, val e: Int)

object ViewEngineUtils {

    /** [margin]'s percentages as pixels of [deviceDimensions]. */
    fun marginsFor(sdkInstance: SdkInstance, deviceDimensions: Dimensions, margin: Margin): Spacing {
        val spacing = Spacing(
            percentOf(margin.left, deviceDimensions.width), percentOf(margin.right, deviceDimensions.width),
            percentOf(margin.top, deviceDimensions.height), percentOf(margin.bottom, deviceDimensions.height)
        )
        sdkInstance.logger.log { "InApp_ViewEngineUtils marginsFor() : ${spacing.b}, ${spacing.c}, ${spacing.d}, ${spacing.e}" }
        return spacing
    }

    /** The container's size on the screen: [style]'s width share of the screen, its height wrapping its content. */
    fun dimensionsFor(deviceDimensions: Dimensions, style: ContainerStyle): Dimensions =
        Dimensions(percentOf(style.width, deviceDimensions.width), ViewGroup.LayoutParams.WRAP_CONTENT)

    /** Puts a minimised container back where a nudge stands: at the bottom centre, wrapping its content. */
    fun applyPrimaryLayout(sdkInstance: SdkInstance, params: FrameLayout.LayoutParams, style: ContainerStyle?) {
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        sdkInstance.logger.log { "InApp_ViewEngineUtils applyPrimaryLayout() : width ${style?.width}" }
    }

    private fun percentOf(percent: Double, whole: Int): Int = (percent * whole / 100).toInt()
}
