/*
 * Click handler that opens the work-field drop-down and the soft keyboard on a new-experience
 * bottom sheet, choosing the keyboard target by adapterPosition.
 */
package app.profile.edit

import android.view.View
import app.bottomsheets.showKeyboard
import com.lanletra.jobs.ui.profile.edit.NewWorkExperienceBottomSheet
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView

class NewExperienceFieldClick(
    val bottomSheet: NewWorkExperienceBottomSheet,
    val workFieldDropDown: JHAutoCompleteTextView,
    val adapterPosition: Int,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (adapterPosition) {
            0 -> {
                // Position 0 shows the keyboard for the location input without moving focus first.
                bottomSheet.requireContext().showKeyboard(bottomSheet.binding!!.locationInput)
                workFieldDropDown.showDropDown()
            }
            1 -> {
                // Positions 1 and above run the same steps: they focus the title input but open
                // the keyboard for the company input, and binding!! throws if the sheet's binding
                // is null.
                bottomSheet.binding!!.titleInput.requestFocus()
                workFieldDropDown.showDropDown()
                bottomSheet.requireContext().showKeyboard(bottomSheet.binding!!.companyInput)
            }
            else -> {
                bottomSheet.binding!!.titleInput.requestFocus()
                workFieldDropDown.showDropDown()
                bottomSheet.requireContext().showKeyboard(bottomSheet.binding!!.companyInput)
            }
        }
    }
}
