/*
 * Reacts to a chip being checked or unchecked in a row. It writes the new state into the matching
 * option of the host's selected data, then sets the chip's icons and hides the keyboard. Last, it
 * passes a copy of the option with the new selection to the host's config callback. The row is
 * found through the holder's current adapter position, and the option through the position given
 * at construction. Type 0 always hides both icons, while other types show one icon depending on
 * the checked state.
 */
package app.profile.edit

import android.content.Context
import android.widget.CompoundButton
import app.bottomsheets.KeyboardUtils
import com.google.android.material.chip.Chip
import com.google.android.material.internal.m_2
import com.lanletra.jobs.data.entities.Options

/**
 * position is the option's index within the row's options, type picks the icon style, and option
 * is the value copied into the callback.
 */
class ChipCheckedChangeListener(
    val host: m_2,
    val holder: OptionViewHolder,
    val position: Int,
    val chip: Chip,
    val context: Context,
    val option: Options?,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                if (isChecked) {
                    // Looks up the row, casts it to QuestionAnswerItem and marks the option at
                    // position. A null link in the chain is skipped and a failed cast or bad index
                    // is caught, so the icon updates below still run.
                    try {
                        (((host.selectedData as ArrayList<*>)[holder.absoluteAdapterPosition] as QuestionAnswerItem).questionAnswer?.options?.get(
                            position
                        ))?.selected = true
                    } catch (ex: Exception) {

                    }
                    // Type 0 hides both icons whether the chip is checked or unchecked.
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = false
                } else {
                    try {
                        (((host.selectedData as ArrayList<*>)[holder.absoluteAdapterPosition] as QuestionAnswerItem).questionAnswer?.options?.get(
                            position
                        ))?.selected = false
                    } catch (ex: Exception) {

                    }
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = false

                }

                // In a single-selection group both icons are hidden whatever the type.
                if(holder.binding.chipGroup.isSingleSelection)
                {
                    chip.isChipIconVisible =false
                    chip.isCheckedIconVisible = false
                }
                // Type 0 then asserts that option is non-null, so a null option throws. Other
                // types pass null on to host.config.
                KeyboardUtils.hideKeyboard(context, holder.binding.chipGroup)

                (host.config as (Options?) -> Unit).invoke(option!!.copy(selected = isChecked))

            }

            else -> {
                if (isChecked) {
                    try {
                        (((host.selectedData as ArrayList<*>)[holder.absoluteAdapterPosition] as QuestionAnswerItem).questionAnswer?.options?.get(
                            position
                        ))?.selected = true
                    } catch (ex: Exception) {

                    }
                    // Other types swap icons: checked shows the check mark and unchecked shows the
                    // chip icon, unless the single-selection rule below hides both.
                    chip.isCheckedIconVisible = true
                    chip.isChipIconVisible = false
                } else {
                    try {
                        (((host.selectedData as ArrayList<*>)[holder.absoluteAdapterPosition] as QuestionAnswerItem).questionAnswer?.options?.get(
                            position
                        ))?.selected = false
                    } catch (ex: Exception) {

                    }

                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = true
                }

                if(holder.binding.chipGroup.isSingleSelection)
                {
                    chip.isChipIconVisible =false
                    chip.isCheckedIconVisible = false
                }
                // The keyboard is hidden before the callback in both branches.
                KeyboardUtils.hideKeyboard(context, holder.binding.chipGroup)

                (host.config as (Options?) -> Unit).invoke(option?.copy(selected = isChecked))
            }
        }
    }
}
