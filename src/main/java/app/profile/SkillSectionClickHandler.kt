/*
 * Click callback for the skill section: hides the row's update prompt, sends the SKILL nudge and
 * opens the skills sheet with cta "add".
 */
package app.profile

import android.view.View
import androidx.core.os.bundleOf
import app.util2.hideView
import com.lanletra.jobs.R

class SkillSectionClickHandler(
    private val state: ProfileAdapter,
    private val holder: SectionViewHolder,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        holder.binding.updateLayout.hideView()
        state.nudgeHandler?.sendUpdateNudge("SKILL")
        state.navigationHandler?.navigateTo(
            R.id.action_profileFragment_to_userSkillsBottomSheet,
            bundleOf("cta" to "add"),
        )
    }
}
