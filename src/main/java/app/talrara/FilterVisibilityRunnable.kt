/*
 * Runnable that reveals the collapsible filter bar in mode 0, starting it above its place, and
 * hides the bar in every other mode.
 */
package app.talrara

import android.widget.LinearLayout
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.ui.talrara.TalraRaFragment

class FilterVisibilityRunnable(val fragment: TalraRaFragment, val mode: Int) : Runnable {
    override fun run() {
        when(mode) {
            0 -> {
                // The offset is twice the layout height upward. A 120-pixel layout starts at -240,
                // and an unmeasured layout has height 0, so it gets no offset.
                fragment.binding!!.hideableFiltersLayout.translationY =
                    -(fragment.binding!!.hideableFiltersLayout.height + fragment.binding!!.hideableFiltersLayout.height).toFloat()
                val hideableFiltersLayout: LinearLayout = fragment.binding!!.hideableFiltersLayout
                hideableFiltersLayout.showView()
            }

            else -> {
                val hideableFiltersLayout: LinearLayout = fragment.binding!!.hideableFiltersLayout
                hideableFiltersLayout.hideView()
            }
        }
    }
}
