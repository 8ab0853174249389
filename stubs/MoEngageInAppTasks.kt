// Stands in for the auto-dismiss job of MoEngage's in-app module (the view handler's dismiss runnable), which no registry serves.
package app.work

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.common.collect.c0_2
import inapp.model.Campaign

/**
 * Closes the campaign's [view] that stands in [root] of [activity] once its time is up: the view
 * leaves the screen, the pending job leaves [viewHandler]'s list and the campaign counts as dismissed.
 */
class DismissTask(
    private val root: FrameLayout,
    private val view: RelativeLayout,
    private val viewHandler: c0_2,
    private val activity: Activity,
    private val campaign: Campaign
) : Runnable {
    override fun run() {
        // Gone already (closed by the user): nothing is left to do.
        if (view.parent !== root) return
        root.removeView(view)
        viewHandler.onViewDismissed(campaign)
    }
}
