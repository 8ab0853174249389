/*
 * Keeps a chip's icons in step with its checked state whenever the chip is checked or unchecked,
 * then hides the soft keyboard. The holder supplies the ChipGroup, and that group's
 * single-selection flag overrides the per-state choice.
 */
package app.screening

import android.widget.CompoundButton
import app.bottomsheets.KeyboardUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

// mode 0 is used for the "none" chip, any other mode for regular answer chips
class ChipCheckListener(val chip: Chip, val holder: ChipViewHolder, val mode: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Mode 0 chips never show either icon, checked or not; other modes show the check icon
        // when checked and the chip icon when unchecked.
        when (mode) {
            0 -> {
                if (isChecked) {
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = false
                } else {
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = false
                }
                // In a single-selection group both icons are hidden for any mode, undoing the
                // choice made just above.
                if ((holder.binding.secondary as ChipGroup).isSingleSelection) {
                    chip.isChipIconVisible = false
                    chip.isCheckedIconVisible = false
                }
                KeyboardUtils.hideKeyboard(chip.context, holder.binding.secondary as ChipGroup)
            }
            else -> {
                if (isChecked) {
                    chip.isCheckedIconVisible = true
                    chip.isChipIconVisible = false
                } else {
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = true
                }
                if ((holder.binding.secondary as ChipGroup).isSingleSelection) {
                    chip.isChipIconVisible = false
                    chip.isCheckedIconVisible = false
                }
                KeyboardUtils.hideKeyboard(chip.context, holder.binding.secondary as ChipGroup)
            }
        }
    }

}
