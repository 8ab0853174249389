/*
 * Observes results for the new work-experience sheet, and kind decides how the value is read: kind
 * 0 expects ResponseData, kind 1 ignores the value, and any other kind expects a String message.
 * Each branch hides the sheet's loader first.
 */
package app.profile.edit

import androidx.lifecycle.Observer
import app.models.ResumeItemType
import app.util2.logAndShowToast
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.ResponseData
import com.lanletra.jobs.ui.profile.edit.NewWorkExperienceBottomSheet
import app.navigation.NavigationUtils

class NewWorkExperienceObserver(val sheet: NewWorkExperienceBottomSheet,  val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as ResponseData<*>
                sheet.hideLoader()
                // Only a response whose success is exactly true replaces the sheet's user, so null
                // or false leaves it unchanged.
                if (data.success == true) {
                    sheet.user = data.data as User
                    sheet.userViewModel.updateUser(sheet.user)
                }
            }
            1 -> {
                sheet.hideLoader()
                // Marks only the work-experience section as changed and carries the current user
                // with it.
                sheet.sharedViewModel.setUpdatedSections(
                    Pair(
                        listOf(ResumeItemType.TYPE_WORK_EX),
                        sheet.user
                    )
                )

                NavigationUtils.navController(sheet).t()
            }
            else -> {
                val string = value as String
                sheet.hideLoader()
                sheet.context?.logAndShowToast(string)
            }
        }
    }
}
