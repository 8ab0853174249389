package app.work

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.profile.edit.DeleteConfirmBottomSheet
import app.requestbody.EditUserBody
import app.requestbody.RemoveWorkExperienceBody
import app.util2.showTextToast
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet

/**
 * The delete confirmation's confirm: removes [item] from the profile (REMOVE_WORK_EXPERIENCE, by its
 * id and category), after which the profile shows the answered user and the work experience sheet
 * closes; an error is shown and the sheet stays.
 */
class WorkExperienceDeleteHandler(
    val sheet: UpdateWorkExperienceBottomSheet,
    val item: WorkExperienceItem,
    val adapter: RecyclerView.Adapter<*>?,
    val modalBottomSheet: DeleteConfirmBottomSheet,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val body = EditUserBody(removeWorkExperience = RemoveWorkExperienceBody(item.id, item.categoryId))
        sheet.userViewModel.updateProfile(body).observe(sheet.viewLifecycleOwner) { result ->
            when (result) {
                is NetworkSuccess -> {
                    sheet.sharedViewModel.setUserUpdated(Pair(true, result.data))
                    NavHostFragment.findNavController(sheet).navigateUp()
                }
                is NetworkError -> sheet.context?.showTextToast(result.error.message)
                else -> {}
            }
        }
    }
}
