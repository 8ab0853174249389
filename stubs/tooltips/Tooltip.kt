// Stands in for the tooltip model of the tooltip library that com.bridazo.tooltips.TooltipLayout belongs to (package tooltip), which no registry serves.
package tooltip

import android.view.View
import animation.AnimationTarget
import animation.TooltipAnimation

/** One tooltip: its [view], shown beside [anchor], faded in and out by its animations if it has them. */
class Tooltip(
    val anchor: View,
    val view: View,
    val enterAnimation: TooltipAnimation<AnimationTarget>? = null,
    val exitAnimation: TooltipAnimation<AnimationTarget>? = null,
)
