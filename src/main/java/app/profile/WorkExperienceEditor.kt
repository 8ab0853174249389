/*
 * Opens the update work-experience sheet for a row: hides its update prompt, sends the WORK_EX
 * nudge, then navigates with the item serialized under work_exp_item. IS_FROM_ADD_NEW_COMPANY is
 * put only when true, so otherwise the key is absent; a null workEx is stored as null.
 */
package app.profile

import android.os.Bundle
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.WorkExperience
import app.util2.hideView

class WorkExperienceEditor(
    private val state: ProfileAdapter,
    private val holder: WorkExViewHolder,
) {

    fun showUpdateWorkExperience(
        workEx: WorkExperience?,
        isFromAddNewCompany: Boolean,
    ) {
        holder.binding.updateWorkExLayout.hideView()
        state.nudgeHandler?.sendUpdateNudge("WORK_EX")
        val bundle = Bundle()
        bundle.putSerializable("work_exp_item", workEx)
        if (isFromAddNewCompany) {
            bundle.putBoolean("IS_FROM_ADD_NEW_COMPANY", isFromAddNewCompany)
        }
        state.navigationHandler?.navigateTo(
            R.id.action_profileFragment_to_updateWorkExperienceBottomSheet,
            bundle,
        )
    }
}
