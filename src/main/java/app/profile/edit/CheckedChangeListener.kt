/*
 * Handles a chip's checked change for one of two sheets, chosen by id: id 0 tracks language ids on
 * the basic-details sheet and refreshes its save button, while any other id sets the selected flag
 * on the matching work-experience item. In both cases the checked icon replaces the chip icon
 * while the chip is checked.
 */
package app.profile.edit

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import com.lanletra.jobs.data.entities.WorkExperienceLeanItem
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import app.bottomsheets.KeyboardUtils

class CheckedChangeListener(
    val chip: Chip,
    val fragment: Fragment,
    val position: Int,
    val id: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        when (id) {
            0 -> {

                with(fragment as BasicDetailsBottomSheet) {
                    if (isChecked) {
                        chip.isCheckedIconVisible = true
                        chip.isChipIconVisible = false

                        // The stored id is the position plus one, so the chip at position 0 adds
                        // 1; removal uses the same offset.
                        selectedLanguageIds.add(position + 1)

                    } else {
                        chip.isCheckedIconVisible = false

                        chip.isChipIconVisible = true
                        selectedLanguageIds.remove(position + 1)
                    }

                    // In single-selection mode both icons are hidden whatever the checked state,
                    // which overrides the toggles above.
                    if (binding.languageChipGroup.isSingleSelection) {
                        chip.isChipIconVisible = false
                        chip.isCheckedIconVisible = false
                    }

                    KeyboardUtils.hideKeyboard(
                        chip.context,
                        binding.languageChipGroup
                    )
                    // This runs after the id list changes, so hasUnsavedChanges sees the new
                    // selection.
                    binding.saveButton.isEnabled = hasUnsavedChanges()

                }
            }
            else -> {

                with(fragment as WorkExCompanyBottomSheet) {

                    if (isChecked) {
                        chip.isCheckedIconVisible = true
                        chip.isChipIconVisible = false

                        (selectedItems[position] as WorkExperienceLeanItem).selected = isChecked


                    } else {
                        chip.isCheckedIconVisible = false

                        chip.isChipIconVisible = true
                        (selectedItems[position] as WorkExperienceLeanItem).selected = isChecked

                    }
                }
            }
        }




    }


}
