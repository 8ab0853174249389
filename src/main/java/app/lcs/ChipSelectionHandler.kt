package app.lcs

import android.view.View
import com.google.android.material.chip.Chip
import com.lanletra.jobs.data.entities.Options
import com.lanletra.jobs.data.entities.QuestionAnswer
import java.util.Locale

/**
 * optionIndex is this chip's index in the question's options. Chip order must match option order.
 */
class ChipSelectionHandler(
    private val holder: QuestionsAdapter.ViewTags,
    private val adapter: QuestionsAdapter,
    private val chip: Chip,
    private val answer: QuestionAnswer,
    private val optionIndex: Int,
    private val opts: Options
) : (View) -> Unit {

    override fun invoke(p1: View) {
        val chipGroup = holder.item.chipGroup
        // For answer types other than multiple choice, this clears every chip and the option at the
        // same index. The option list must be at least as long as the chip count, or get throws.
        if (!answer.type.equals("MULTIPLE_CHIP", true)) {
            for (i in 0 until chipGroup.childCount) {
                val chip = chipGroup.getChildAt(i) as Chip
                chip.isChecked = false
                adapter.questions?.get(holder.absoluteAdapterPosition)?.options?.get(i)?.selected = false
            }

            // The clicked chip is checked after the clear, so exactly one chip stays checked for
            // these answer types. Multiple choice chips keep their own toggled state.
            chip.isChecked = true
        }

        when (answer.type?.uppercase(Locale.ROOT)) {
            "MULTIPLE_CHIP" -> {
                adapter.questions?.get(holder.absoluteAdapterPosition)?.options?.get(optionIndex)?.selected = chip.isChecked
            }

            "SINGLE_CHIP" -> {
                adapter.questions?.get(holder.absoluteAdapterPosition)?.options?.forEachIndexed { index, options ->
                    if (index == optionIndex) {
                        options?.selected = chip.isChecked
                    } else {
                        options?.selected = false
                    }
                }
            }
            else -> {

            }
        }


        // This marks the clicked option selected for every type, including types with no branch
        // above.
        adapter.questions?.get(holder.absoluteAdapterPosition)?.options?.get(optionIndex)?.selected = chip.isChecked

        val position = holder.absoluteAdapterPosition

        // Notify the callback if set
        adapter.onOptionSelected?.invoke(
            adapter.questions?.get(position)?.options?.get(optionIndex),
            adapter.questions?.get(position)?.id
        )

        // Notify the callback if set
        if (answer.type.equals("MULTIPLE_CHIP", true)) {
            adapter.onItemAction?.onPageSelected(holder.absoluteAdapterPosition)
        } else {
            adapter.onItemAction?.onPageSelected(holder.absoluteAdapterPosition)
        }
        adapter.onPageChange?.updateSelection()
    }
}
