/*
 * Turns a screening question's options into chips inside the holder's secondary ChipGroup and
 * keeps the adapter's payload list in step with what the user taps. Each chip's click handler
 * writes selected flags into the QuestionAnswer at this holder's adapter position, hides the
 * keyboard and tells the adapter's extraPayload, as an OnAnswerChangedListener, that the answer
 * changed. A trailing option whose value is "none" becomes a special chip that clears the other
 * choices, while ChipCheckListener updates icons on every check change.
 */
package app.screening

import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheets.KeyboardUtils
import app.events.MultiHolder
import app.views.setDebouncedClickListener as setOnClick
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.QuestionAnswer
import java.util.Locale

class ChipViewHolder(val adapter: ScreeningAdapter, val binding: MultiHolder) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Does nothing when the item or its options are null; chips are appended in option order,
     * which the none chip's handler relies on.
     */
    fun addChips(item: QuestionAnswer?) {
        // The "none" option is expected to be the last one
        val noneIndex = item?.options?.let { it.size - 1 }
        item?.options?.forEachIndexed { index, option ->
            if (noneIndex == null || index != noneIndex || option?.value != "none") {
                val group = binding.secondary as ChipGroup
                val activeChipView =
                    LayoutInflater.from(adapter.currentContext).inflate(R.layout.chip_yellow_selection, null)
                val chip = activeChipView as Chip
                // The type is upper-cased here, so both known types set the initial state from the
                // option's selected flag: checked with the check icon, or unchecked with the chip
                // icon; any other type keeps the layout's defaults.
                when (item.type?.uppercase(Locale.ROOT)) {
                    "MULTIPLE_CHIP" -> {


                        if (option?.selected == true) {
                            chip.apply {
                                isChecked = true
                                isCheckedIconVisible = true
                                isChipIconVisible = false
                            }
                        } else {
                            chip.apply {
                                isChecked = false
                                isCheckedIconVisible = false
                                isChipIconVisible = true
                            }
                        }
                    }
                    "SINGLE_CHIP".uppercase(Locale.getDefault()) -> {
                        if (option?.selected == true) {
                            chip.apply {
                                isChecked = true
                                isCheckedIconVisible = true
                                isChipIconVisible = false
                            }
                        } else {
                            chip.apply {
                                isChecked = false
                                isCheckedIconVisible = false
                                isChipIconVisible = true
                            }
                        }

                    }
                }

                chip.text = option?.label

                // A single-selection group hides both icons regardless of the state set above.
                if (group.isSingleSelection) {
                    chip.isChipIconVisible = false
                    chip.isCheckedIconVisible = false
                }

                // Tapping a regular chip first drops any "none" choice, both on screen and in the
                // payload; noneIndex is always the last index, so when the tapped chip is itself
                // the last option the write further down sets its flag again.
                chip.setOnClick(0) {
                    (binding.secondary as ChipGroup).findViewById<Chip>(R.id.none_chip)
                        ?.isChecked = false
                    noneIndex?.let { hn ->
                        adapter.payload.let { answerList ->

                            (answerList as ArrayList<QuestionAnswer>?)?.get(
                                absoluteAdapterPosition
                            )?.options?.get(hn)?.selected = false
                        }
                    }
                    // Unlike the check above, this comparison is not upper-cased, so a type in
                    // other casing skips both branches and only the write below records the tap.
                    when (item.type) {
                        "MULTIPLE_CHIP" -> {
                            adapter.payload.let { answerList ->

                                (answerList as ArrayList<QuestionAnswer>?)?.get(
                                    absoluteAdapterPosition
                                )?.options?.get(
                                    index
                                )?.selected = chip.isChecked
                            }
                        }
                        "SINGLE_CHIP" -> {

                            // For a single choice, every other option of this question is cleared
                            // and only the tapped one follows the chip's checked state.
                            adapter.payload.let { answerList ->

                                (answerList as ArrayList<QuestionAnswer>?)?.get(
                                    absoluteAdapterPosition
                                )?.options?.forEachIndexed { optionIndex, t ->
                                    if (optionIndex == index) {
                                        t?.selected = chip.isChecked
                                    } else {
                                        t?.selected = false
                                    }

                                }
                            }
                        }
                    }
                    // Runs for every type, so the tapped option always ends up mirroring the
                    // chip's checked state.
                    adapter.payload.let { answerList ->

                        (answerList as ArrayList<QuestionAnswer>?)?.get(
                            absoluteAdapterPosition
                        )?.options?.get(index)?.selected = chip.isChecked
                    }
                    KeyboardUtils.hideKeyboard(chip.context, binding.tertiary as RadioGroup)
                    (adapter.extraPayload as OnAnswerChangedListener?)?.onAnswerChanged()

                }
                // Mode 1 gives regular chips the check-icon toggling of ChipCheckListener.
                chip.setOnCheckedChangeListener(ChipCheckListener(chip, this@ChipViewHolder, 1))

                group.addView(chip)
            } else {
                val group = binding.secondary as ChipGroup
                val activeChipView =
                    LayoutInflater.from(group.context).inflate(R.layout.chip_yellow_selection, null)
                val chip = activeChipView as Chip
                // This id lets the regular chips' handlers find and uncheck the none chip.
                chip.id = R.id.none_chip
                chip.isCheckable = true
                // Reaching this branch required option?.value to equal "none", so option is
                // non-null here; the none chip shows neither icon in either state.
                if (option.selected == true) {
                    chip.apply {
                        isChecked = true
                        isCheckedIconVisible = false
                        isChipIconVisible = false
                    }
                } else {
                    chip.apply {
                        isChecked = false
                        isCheckedIconVisible = false
                        isChipIconVisible = false
                    }
                }
                chip.text = option.label

                if (group.isSingleSelection) {
                    chip.isChipIconVisible = false
                    chip.isCheckedIconVisible = false
                }
                chip.setOnCheckedChangeListener(ChipCheckListener(chip, this@ChipViewHolder, 0))
                // Unchecks every child, itself included, and clears the option at the same index,
                // assuming child order matches option order, then re-checks itself so "none" ends
                // up the only selected option.
                chip.setOnClick(0) {
                    // Selecting "none" clears every other chip and option first
                    repeat(group.childCount) { childIndex ->
                        val childChip = group.getChildAt(childIndex) as Chip
                        childChip.isChecked = false
                        adapter.payload.let { answerList ->
                            (answerList as ArrayList<QuestionAnswer>?)?.get(absoluteAdapterPosition)?.options?.get(
                                childIndex
                            )?.selected = false

                        }
                    }
                    chip.isChecked = true
                    // chip.isChecked is true at this point, so each branch below marks the none
                    // option as selected; the single-choice loop also clears the others again.
                    when (item.type) {
                        "MULTIPLE_CHIP" -> {
                            adapter.payload.let { answerList ->
                                (answerList as ArrayList<QuestionAnswer>?)?.get(
                                    absoluteAdapterPosition
                                )?.options?.get(index)?.selected = chip.isChecked
                            }
                        }
                        "SINGLE_CHIP" -> {
                            adapter.payload.let { answerList ->

                                (answerList as ArrayList<QuestionAnswer>?)?.get(
                                    absoluteAdapterPosition
                                )?.options?.forEachIndexed { optionIndex, t ->
                                    if (optionIndex == index) {
                                        t?.selected = chip.isChecked
                                    } else {
                                        t?.selected = false
                                    }

                                }
                            }
                        }
                    }
                    adapter.payload.let { answerList ->

                        (answerList as ArrayList<QuestionAnswer>?)?.get(
                            absoluteAdapterPosition
                        )?.options?.get(index)?.selected = chip.isChecked
                    }

                    (adapter.extraPayload as OnAnswerChangedListener?)?.onAnswerChanged()

                }
                // A close-icon tap is routed through performClick, so it runs the same click
                // handler as tapping the chip.
                chip.setOnCloseIconClickListener(ChipClickListener(chip, 0))
                group.addView(chip)

            }
        }


    }
}
