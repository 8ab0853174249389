// Stands in for the positioning of the tooltip library that com.bridazo.tooltips.TooltipLayout belongs to (package positioning), which no registry serves.
package positioning

import com.bridazo.tooltips.TooltipLayout
import tooltip.Tooltip

/**
 * Places a laid-out tooltip's view below its anchor, centred on it and kept inside the layout; a
 * tooltip that has no room below goes above the anchor.
 */
class TooltipPositioner(private val layout: TooltipLayout, private val tooltip: Tooltip) : Runnable {
    override fun run() {
        val view = tooltip.view
        val anchor = tooltip.anchor
        val layoutPos = IntArray(2)
        val anchorPos = IntArray(2)
        layout.getLocationOnScreen(layoutPos)
        anchor.getLocationOnScreen(anchorPos)
        val anchorX = anchorPos[0] - layoutPos[0]
        val anchorY = anchorPos[1] - layoutPos[1]
        val x = anchorX + (anchor.width - view.width) / 2
        view.x = x.coerceIn(0, maxOf(0, layout.width - view.width)).toFloat()
        val below = anchorY + anchor.height
        view.y = (if (below + view.height <= layout.height) below else maxOf(0, anchorY - view.height)).toFloat()
    }
}
