/*
 * Reacts to scrolling on the info fragment. Any vertical movement hides the scroll hint and sets
 * hasScrolled, which stops the delayed hint from reappearing. The submit bar gets elevation 4
 * while scrolled away from the top and 0 at the top.
 */
package peldera

import android.view.View
import com.lanletra.jobs.ui.peldera.TataMotorInfoFragment
import app.util2.hideView

class ScrollListener(private val fragment: TataMotorInfoFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        with(fragment) {
            // Horizontal-only changes do not count as scrolling.
            if (scrollY != oldScrollY) {
                binding.lottieScroll.hideView() // Hide the scroll hint once the user scrolls
                hasScrolled = true
            }
            if (scrollY != 0) {
                binding.clTataSubmit.elevation = 4f
            } else {
                binding.clTataSubmit.elevation = 0f
            }
        }
    }
}
