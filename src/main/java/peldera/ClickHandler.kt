/*
 * Routes the info fragment's UI callbacks through one function object whose branch is fixed by the
 * constructor index. Indexes 0 to 5 take a clicked View: apply opens screening, back pops the
 * screen, link taps open labelled links and index 5 opens the terms sheet. Any other index takes
 * the Boolean submit result, switches the fragment to its applied layout and opens the success
 * screen. Setting hasApplied there changes the later back click, which then also asks for
 * dashboard reload and entry removal.
 */
package peldera

import android.view.View
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.peldera.TataMotorInfoFragment
import app.util.EventParams
import app.util.trackEvent
import app.models.AnalyticsEvent
import app.util2.hideView
import app.util2.showView
import app.navigation.NavigationUtils

class ClickHandler(
    val fragment: TataMotorInfoFragment,
    private val index: Int
) : (Any?) -> Unit {
    // Indexes 0 to 5 handle clicks, any other index handles the submit result
    override fun invoke(p1: Any?) {
        // Each branch casts its argument, so a value of the wrong type throws ClassCastException.
        if (index in 0..5) invoke(p1 as View) else invoke(p1 as Boolean?)
    }

    fun invoke(p1: Boolean?) {
        with(fragment) {
            val value = NavigationUtils.findNavController(this).previousBackStackEntry?.savedStateHandle?.get<Boolean>("TAMO_SUBMIT")
            // Read later by the back click (index 1), which only signals the previous screen once
            // this is true.
            hasApplied = true
            binding.applyButton.hideView()
            binding.tnc.hideView()
            binding.chipAction2.showView()
            binding.appliedButton.showView()
            binding.lottieScroll.hideView()
            // The submit result, null included, passes through unchanged under "success".
            NavigationUtils.findNavController(this).navigate(
                R.id.action_tataMotorInfoFragment_to_peldeRaSuccessFragment,
                EventParams.create("success" to p1),
                null
            )
        }
    }

    fun invoke(p1: View) {
        when (index) {
            0 -> {
                with(fragment) {
                    trackEvent(AnalyticsEvent.TM_APPLY, EventParams.create("source" to source))
                    NavigationUtils.findNavController(this).navigate(R.id.action_tataMotorInfoFragment_to_tataMotorScreeningFragment,
                        EventParams.create("source" to source), null)
                }
            }

            1 -> {
                with(fragment) {
                    if(hasApplied) {
                        // An empty bundle is enough, since only the arrival of the
                        // "load_dashboard_data" result matters.
                        requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", EventParams.bundleOf())
                        // Set on the previous entry before popping, so the flag is there when that
                        // screen resumes.
                        NavigationUtils.findNavController(this).previousBackStackEntry?.savedStateHandle?.set("TAMO_REMOVE", true)
                    }
                    NavigationUtils.findNavController(this).popBackStack()
                }
            }

            2 -> {
                // Each link tap passes its own source label: toolbar, banner or post-submit.
                fragment.openLink("toolbar")
            }

            3 -> {
                fragment.openLink("banner")
            }

            4 -> {
                fragment.openLink("post-submit")
            }

            else -> {
                // Reached only by index 5.
                fragment.trackEvent(AnalyticsEvent.TM_TNC)
                NavigationUtils.findNavController(fragment)
                    .navigate(R.id.action_tataMotorInfoFragment_to_tnCBottomSheet, null, null)
            }
        }
    }
}
