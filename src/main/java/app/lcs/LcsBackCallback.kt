/*
 * Handles back presses on the success screen and is enabled from creation; while isBackDisabled is
 * set it consumes the press and does nothing. Mode 0 returns within the dashboard, and any other
 * mode calls navigateHome.
 */
package app.lcs

import androidx.activity.OnBackPressedCallback
import app.util.EventParams
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.lcs.LCSSuccess

class LcsBackCallback(
    private val fragment: LCSSuccess,
    private val mode: Int,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (mode) {
            0 -> {
                if (!fragment.isBackDisabled) {
                    fragment.requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", EventParams.create())
                    // The host must be a DashboardActivity; source "srp" goes back to the jobs
                    // tab, anything else to home.
                    if (fragment.source == "srp") {
                        (fragment.activity as DashboardActivity).selectJobsTab()
                    } else {
                        (fragment.activity as DashboardActivity).selectHomeTab()
                    }
                }
            }

            else -> {
                if (!fragment.isBackDisabled) {
                    LCSSuccess.navigateHome(fragment)
                }
            }

        }
    }
}
