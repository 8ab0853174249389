/*
 * Click handler for an update-experience form that focuses the input container, opens the
 * work-field drop-down and shows the keyboard for the experience input.
 */
package app.profile.edit

import android.view.View
import app.bottomsheets.showKeyboard
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView

class UpdateExperienceFieldClick(
    val binding: ExperienceFormBinding,
    val workFieldDropDown: JHAutoCompleteTextView,
    val bottomSheet: UpdateWorkExperienceBottomSheet,
    val adapterPosition: Int,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Both branches run the same three steps, so adapterPosition does not change what happens.
        when(adapterPosition){
            0 -> {
                binding.views.inputContainer.requestFocus()
                workFieldDropDown.showDropDown()
                // The keyboard is requested only after the drop-down has been shown.
                bottomSheet.requireContext().showKeyboard(binding.views.experienceInput)
            }
            else -> {
                binding.views.inputContainer.requestFocus()
                workFieldDropDown.showDropDown()
                bottomSheet.requireContext().showKeyboard(binding.views.experienceInput)
            }
        }
    }
}
