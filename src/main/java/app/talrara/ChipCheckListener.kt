/*
 * Reacts to a choice chip's check change by showing the checked icon when checked and the chip
 * icon otherwise. Later checks override that choice, and the keyboard is hidden on every change.
 */
package app.talrara

import android.widget.CompoundButton
import app.bottomsheets.KeyboardUtils
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import com.lanletra.jobs.utils.custom.ChoiceChip

class ChipCheckListener(
    val chip: ChoiceChip,
    val item: ContextualFilterItem,
    val fragment: TalraRaFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            chip.isCheckedIconVisible = true
            chip.isChipIconVisible = false
        } else {
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = true
        }
        // Non-direct items show neither icon, and the chip's checked state follows the item's
        // isSelected flag, where null counts as unchecked.
        if (item.type != "direct") {
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = false
            chip.isChecked = item.isSelected == true
        }

        // A focused search input wins over both earlier branches.
        if (fragment.binding!!.searchInput.isFocused) {
            chip.isChipIconVisible = false
            chip.isCheckedIconVisible = false
        }
        KeyboardUtils.hideKeyboard(chip.context, fragment.binding!!.searchInput)

    }
}
