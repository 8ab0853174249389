package app.profile.edit

import com.google.android.material.chip.Chip
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet

/**
 * A click on one of the basic details sheet's school medium chips: [medium] becomes the sheet's
 * medium while the chip is checked, and the save button follows the unsaved state.
 */
class MediumChipClickCallback(
    val chip: Chip,
    val sheet: BasicDetailsBottomSheet,
    val medium: String,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        if (chip.isChecked) sheet.medium = medium
        sheet.binding.saveButton.isEnabled = sheet.hasUnsavedChanges()
    }
}
