/*
 * Handles the callbacks of a CategoryDetailsBottomSheet, with the kind fixed at construction
 * choosing the branch in invoke. Kind 0 finishes a save by refreshing resume sections, flagging
 * the previous screen and closing the sheet. Kind 1 shows an error text, and kind 2 closes the
 * sheet on a click. Any other kind handles a network result carrying the user. Every branch that
 * ends a request hides the sheet's loader first.
 */
package app.profile.edit

import android.view.View
import androidx.core.os.bundleOf
import app.errors.showError
import app.models.ResumeItemType
import app.navigation.navController
import app.util2.showToast
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.edit.CategoryDetailsBottomSheet
import kotlin.jvm.internal.Lambda

class CategoryDetailsCallback(val sheet: CategoryDetailsBottomSheet, val kind: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val savedItemId = value as Int?
                sheet.hideLoader()
                // Category details and skills are refreshed together from sheet.user, which the
                // network-result branch keeps current after a successful load.
                sheet.sharedViewModel.updateResumeItems(
                    Pair(
                        listOf(ResumeItemType.TYPE_CATEGORY_DETAILS, ResumeItemType.TYPE_SKILLS),
                        sheet.user
                    )
                )
                // Sets the AUTO_UPLOAD flag before navigating up.
                sheet.navController().previousBackStackEntry?.savedStateHandle?.set("AUTO_UPLOAD", true)
                sheet.navController().navigateUp()
            }
            1 -> {
                val error = value as String
                sheet.hideLoader()
                sheet.context?.showToast(error)
            }
            2 -> {
                value as View
                sheet.navController().navigateUp()
            }
            else -> {
                val result = value as NetworkResult<*>?
                when (result) {
                    is NetworkError -> {
                        sheet.hideLoader()
                        sheet.context?.let { result.showError(it) }
                    }
                    is NetworkSuccess<*> -> {
                        // On success an empty load_dashboard_data result is posted through the
                        // activity's fragment manager before the sheet's user and view model are
                        // updated.
                        sheet.requireActivity().supportFragmentManager.setFragmentResult(
                            "load_dashboard_data", bundleOf()
                        )
                        sheet.hideLoader()
                        sheet.user = result.data as User?
                        sheet.viewModel.setUser(sheet.user)
                    }
                    else -> Unit
                }
            }
        }
    }

}
