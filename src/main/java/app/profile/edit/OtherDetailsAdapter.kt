/*
 * Shows one question per row, with its options as a group of chips, and gathers the user's answers
 * into a request payload. Binding rebuilds a row's chips. When a chip's checked state changes, its
 * listener writes the state back to the option's selected flag, adds the row's item to answers
 * once and calls onAnswerChanged. buildAnswersPayload later turns each answer into a map keyed by
 * question_id, option_id and text_answer, chosen by question type. A last option whose value is
 * "none" gets its own chip, which clears the others when chosen.
 */
package app.profile.edit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipGroupRowBinding
import com.appsflyer.internal.a_2
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.AnswerType
import ma.setOnClickAction
import java.util.ArrayList

/**
 * context is used only to inflate chips; each view holder gets this adapter and reaches items and
 * answers through it.
 */
class OtherDetailsAdapter(
    private val context: Context
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<QuestionAnswerItem> = arrayListOf()
    /**
     * Holds only the items whose chips the user has changed, so questions left untouched are
     * absent from the payload.
     */
    var answers: ArrayList<QuestionAnswerItem> = arrayListOf()

    var onAnswerChanged: (Any) -> Unit = {}

    /**
     * Items with no questionAnswer and answers of type Asset are dropped, and each remaining
     * answer becomes one map. A type outside the five handled names yields a map holding only
     * question_id.
     */
    fun buildAnswersPayload(): ArrayList<Map<String, @JvmSuppressWildcards Any?>> {
        return ArrayList(answers.mapNotNull {
            when(val answer = it.questionAnswer) {
                null -> null
                else -> {
                    when(answer.type) {
                        AnswerType.Asset -> null
                        else -> mutableMapOf<String, Any?>().also { result ->
                            result["question_id"] = answer.id
                            // Matching ignores case, so "single" counts as SINGLE; a null type
                            // matches no branch.
                            when(answer.questionType?.uppercase()) {
                                "SINGLE" -> {
                                    // Collects the ids of selected options in list order; a
                                    // selected option with a null id throws here. For example,
                                    // options 4 (selected), 7 and 9 (selected) give [4, 9].
                                    result["option_id"] = ArrayList<Int>()
                                        .apply { answer.options?.forEach { option ->
                                            if(option?.selected == true) {
                                                this.add(option.id!!)
                                            }
                                        }
                                    }
                                }
                                "MULTIPLE" -> {
                                    result["option_id"] = ArrayList<Int>()
                                        .apply { answer.options?.forEach { option ->
                                            if(option?.selected == true) {
                                                this.add(option.id!!)
                                            }
                                        }
                                    }
                                }
                                "MULTIPLE_TEXT" -> {
                                    result["option_id"] = ArrayList<Int>()
                                        .apply { answer.options?.forEach { option ->
                                            if(option?.selected == true) {
                                                this.add(option.id!!)
                                            }
                                        }
                                    }
                                    // Uses the string form of textAnswers with every square
                                    // bracket removed and the ends trimmed; for a list holding a
                                    // and b, "[a, b]" becomes "a, b". Null textAnswers leaves
                                    // text_answer null.
                                    result["text_answer"] = answer.textAnswers
                                        ?.toString()
                                        ?.replace("[", "")
                                        ?.replace("]", "")
                                        ?.trim()
                                }
                                "TEXT" -> {
                                    result["text_answer"] = answer.textAnswers
                                        ?.toString()
                                        ?.replace("[", "")
                                        ?.replace("]", "")
                                        ?.trim()
                                }
                                "TEXT_ONLY" -> {
                                    result["text_answer"] = answer.textAnswers
                                        ?.toString()
                                        ?.replace("[", "")
                                        ?.replace("]", "")
                                        ?.trim()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder ignores this value and builds the same kind of holder for every type.
        return items[position].itemType.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OtherDetailsViewHolder(this,
            ChipGroupRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("InflateParams")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OtherDetailsViewHolder
        val adapter = holder.adapter
        val item = adapter.items[holder.absoluteAdapterPosition]
        val answer = item.questionAnswer
        val binding = holder.binding
        binding.apply {
            titleText.text = answer?.question
            // Index of the last option, or null when the option list is null; for example, 4
            // options give 3. Only that slot can become the "none" chip.
            val lastOptionIndex = answer?.options?.size?.minus(1)
            // Other types, such as the text ones, keep whatever isSingleSelection the recycled
            // group already had.
            when(answer?.questionType?.uppercase()) {
                "SINGLE" -> {
                    chipGroup.isSingleSelection = true
                }
                "MULTIPLE" -> {
                    chipGroup.isSingleSelection = false
                }
                "MULTIPLE_TEXT" -> {
                    chipGroup.isSingleSelection = false
                }
            }
            chipGroup.apply {
                removeAllViews()
                answer?.options?.forEachIndexed { index, option ->
                    if(lastOptionIndex == null || index != lastOptionIndex || option?.value != "none") {
                        val layout = LayoutInflater.from(adapter.context)
                            .inflate(R.layout.chip_yellow_selection, null) as Chip
                        if(option?.selected == true) {
                            a_2.v(layout, true, true, false)
                        } else {
                            a_2.v(layout, false, false, true)
                        }
                        layout.text = option?.label?.trim()
                        if(isSingleSelection) {
                            layout.isCheckedIconVisible = false
                            layout.isChipIconVisible = false
                        }
                        layout.setOnClickAction(0) {
                            // a regular choice clears the "none" choice
                            val options = adapter.items[holder.absoluteAdapterPosition].questionAnswer?.options
                            // Reads the options again at click time and finds the none chip by the
                            // id that the else branch gives it.
                            val noneOption = lastOptionIndex?.let { options?.getOrNull(it) }
                            if(noneOption?.value == "none") {
                                holder.binding.chipGroup.findViewById<Chip>(R.id.none_chip)?.isChecked = false
                            }
                        }
                        layout.setOnCheckedChangeListener { _, isChecked ->
                            option?.selected = isChecked
                            // The item is read by the holder's current position when the event
                            // fires, so the change is recorded for the row's present item.
                            val answerItem = adapter.items[holder.absoluteAdapterPosition]
                            // contains compares with equals, so an item equal to one already held
                            // is not added again.
                            if(!adapter.answers.contains(answerItem)) {
                                adapter.answers.add(answerItem)
                            }
                            adapter.onAnswerChanged(Unit)
                        }
                        addView(layout)
                    } else {
                        val layout = LayoutInflater.from(adapter.context)
                            .inflate(R.layout.chip_yellow_selection, null) as Chip
                        // Gives the none chip the id that the regular chips' click actions look
                        // for.
                        layout.id = R.id.none_chip
                        if(option?.selected == true) {
                            a_2.v(layout, true, false, false)
                        } else {
                            a_2.v(layout, false, false, false)
                        }
                        layout.text = option?.label
                        if(isSingleSelection) {
                            layout.isChipIconVisible = false
                            layout.isCheckedIconVisible = false
                        }
                        layout.setOnCheckedChangeListener { _, isChecked ->
                            option?.selected = isChecked
                            val answerItem = adapter.items[holder.absoluteAdapterPosition]
                            if(!adapter.answers.contains(answerItem)) {
                                adapter.answers.add(answerItem)
                            }
                            adapter.onAnswerChanged(Unit)
                        }
                        layout.setOnClickAction(0) {
                            // choosing "none" clears every other choice
                            if(layout.isChecked) {
                                val group = holder.binding.chipGroup
                                for(childIndex in 0 until group.childCount) {
                                    val child = group.getChildAt(childIndex)
                                    if(child is Chip && child != layout) {
                                        // Each uncheck fires that chip's own checked listener,
                                        // which updates its option and calls onAnswerChanged.
                                        child.isChecked = false
                                    }
                                }
                            }
                        }
                        // The close icon only unchecks the chip; its checked listener then records
                        // the change.
                        layout.setOnCloseIconClickListener {
                            layout.isChecked = false
                        }
                        addView(layout)
                    }
                }
                // Group check changes also call onAnswerChanged, in addition to each chip's own
                // listener.
                setOnCheckedChangeListener { _, _ ->
                    holder.adapter.onAnswerChanged(Unit)
                }
            }
        }
    }

}
