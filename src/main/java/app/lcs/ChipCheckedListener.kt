/*
 * Keeps a chip's icons in step with its checked state and hides the soft keyboard after every
 * change. Mode 0 keeps both the checked icon and the chip icon hidden. Any other mode swaps
 * between them, and a single-selection group hides both in every mode.
 */
package app.lcs

import android.widget.CompoundButton
import app.bottomsheets.KeyboardUtils
import com.google.android.material.chip.Chip

class ChipCheckedListener(
    private val chip: Chip,
    private val holder: QuestionsAdapter.ViewTags,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(mode) {
            0 -> {
                if (isChecked) {
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = false

                } else {
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = false

                }

                if(holder.item.chipGroup.isSingleSelection){
                    chip.isChipIconVisible = false
                    chip.isCheckedIconVisible = false

                }

                // Hide the soft keyboard
                KeyboardUtils.hideKeyboard(chip.context, holder.item.chipGroup)

            }
            else -> {
                // In a multi-select group, checking a chip shows only its checked icon and
                // unchecking it shows only its chip icon.
                if (isChecked) {
                    chip.isCheckedIconVisible = true
                    chip.isChipIconVisible = false
                } else {
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = true
                }

                // Runs after the checked-state branch so that in a single-selection group it
                // overrides what that branch just set.
                if(holder.item.chipGroup.isSingleSelection){
                    chip.isChipIconVisible = false
                    chip.isCheckedIconVisible = false
                }

                // Hide the soft keyboard
                KeyboardUtils.hideKeyboard(chip.context, holder.item.chipGroup)
            }
        }
    }
}
