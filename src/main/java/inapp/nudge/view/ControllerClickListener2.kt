/*
 * Click listener that asks the helper to fade in the given controller layout and schedule its
 * auto-hide; every mode value leads to the same call.
 */
package inapp.nudge.view

import android.view.View
import android.widget.FrameLayout

internal class ControllerClickListener2(
    private val helper: NudgesViewEngineHelper,
    private val controllerLayout: FrameLayout,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> helper.showController(controllerLayout, true)
            else -> helper.showController(controllerLayout, true)
        }
    }
}
