/*
 * Checked-change listeners for the option chips of a questionnaire row. On each change they write
 * the checked state into the selected flag of the matching option of the row's QuestionAnswerItem.
 * They then set the chip's icons, open the keyboard on the chip group, and report the
 * construction-time Options to the adapter through onAnswerChanged. OptionCheckListener hides both
 * icons in every case, while SingleOptionCheckListener shows the check icon when checked and the
 * chip icon when unchecked, unless the chip group is disabled.
 */
package app.profile.edit

import android.widget.CompoundButton
import app.bottomsheets.showKeyboard
import com.google.android.material.chip.Chip
import com.lanletra.jobs.data.entities.Options

class OptionCheckListener : CompoundButton.OnCheckedChangeListener {

    val questionnaireAdapter: OtherDetailsAdapter
    val viewHolder: OtherDetailsViewHolder
    /**
     * Index into the question's option list, not the row's adapter position.
     */
    val position: Int
    val chip: Chip
    val options: Options

    constructor(
        questionnaireAdapter: OtherDetailsAdapter,
        viewHolder: OtherDetailsViewHolder,
        position: Int,
        chip: Chip,
        options: Options
    ) {
        this.questionnaireAdapter = questionnaireAdapter
        this.viewHolder = viewHolder
        this.position = position
        this.chip = chip
        this.options = options
    }

    override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // The row is looked up by the holder's current position at click time; the cast throws
            // if that row is not a QuestionAnswerItem.
            questionnaireAdapter.items[viewHolder.absoluteAdapterPosition].let { item ->
                val questionAnswerItem = item as QuestionAnswerItem
                // A null question or option list leaves nothing to update.
                questionAnswerItem.questionAnswer?.options?.get(position).apply {
                    this?.selected = true
                }
            }
            // Both icons stay hidden whether the chip is checked or not.
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = false
        } else {
            questionnaireAdapter.items[viewHolder.absoluteAdapterPosition].let { item ->
                val questionAnswerItem = item as QuestionAnswerItem
                questionAnswerItem.questionAnswer?.options?.get(position).apply {
                    this?.selected = false
                }
            }
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = false
        }
        if (!viewHolder.binding.chipGroup.isEnabled) {
            chip.isChipIconVisible = false
            chip.isCheckedIconVisible = false
        }
        chip.context.showKeyboard(viewHolder.binding.chipGroup)
        // Reports the Options passed at construction, not the list entry just changed.
        questionnaireAdapter.onAnswerChanged(options)
    }
}

class SingleOptionCheckListener : CompoundButton.OnCheckedChangeListener {
    val options: Options
    val questionnaireAdapter: OtherDetailsAdapter
    val viewHolder: OtherDetailsViewHolder
    val position: Int
    val chip: Chip

    constructor(
        chip: Chip,
        questionnaireAdapter: OtherDetailsAdapter,
        viewHolder: OtherDetailsViewHolder,
        position: Int,
        options: Options
    ) {
        this.questionnaireAdapter = questionnaireAdapter
        this.viewHolder = viewHolder
        this.position = position
        this.chip = chip
        this.options = options
    }

    override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // A checked chip shows the check mark in place of the chip icon.
            chip.isCheckedIconVisible = true
            chip.isChipIconVisible = false
            questionnaireAdapter.items[viewHolder.absoluteAdapterPosition]
                .let { item ->
                val questionAnswerItem = item as QuestionAnswerItem
                questionAnswerItem.questionAnswer?.options?.get(position).apply {
                    this?.selected = true
                }
            }
        } else {
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = true
            questionnaireAdapter.items[viewHolder.absoluteAdapterPosition]
                .let { item ->
                val questionAnswerItem = item as QuestionAnswerItem
                questionAnswerItem.questionAnswer?.options?.get(position).apply {
                    this?.selected = false
                }
            }
        }
        // A disabled chip group hides both icons regardless of the checked state.
        if (!viewHolder.binding.chipGroup.isEnabled) {
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = false
        }
        // The group takes focus before the keyboard is requested for it.
        viewHolder.binding.chipGroup.requestFocus()
        chip.context.showKeyboard(viewHolder.binding.chipGroup)
        questionnaireAdapter.onAnswerChanged(options)
    }
}
