/*
 * Forwards a click on another view, such as a chip's close icon, to the chip by calling
 * performClick, so the chip's own click handling runs.
 */
package app.screening

import android.view.View
import com.google.android.material.chip.Chip

class ChipClickListener(val chip: Chip, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Every action value, listed or not, takes the same path.
        when (action) {
            0 -> {
                chip.performClick()
            }
            1 -> {
                chip.performClick()
            }
            2 -> {
                chip.performClick()
            }
            3 -> {
                chip.performClick()
            }
            4 -> {
                chip.performClick()
            }
            5 -> {
                chip.performClick()
            }
            else -> chip.performClick()
        }
    }
}
