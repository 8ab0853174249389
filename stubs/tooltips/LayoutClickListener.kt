// Stands in for the click listener of the tooltip library that com.bridazo.tooltips.TooltipLayout belongs to (package listener), which no registry serves.
package listener

import android.view.View
import com.bridazo.tooltips.TooltipLayout

/** A tap on the tooltip layout dismisses the current tooltip, then shows the next one waiting. */
class LayoutClickListener(private val layout: TooltipLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        layout.dismiss { layout.showNextTooltip(layout.pendingTooltips) }
    }
}
