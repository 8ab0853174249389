package app.profile.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipGroupRowBinding
import app.models.QuestionInputType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Options

/**
 * The skills sheet's questions, each a title and a chip for each option. A tap selects or clears
 * the option in the row's question; a question that is not MULTIPLE_TEXT keeps one option, and "none" (none of these)
 * clears the others, as any other option clears "none".
 */
class SkillQuestionAdapter(private val items: List<SkillQuestionItem>) : RecyclerView.Adapter<SkillQuestionViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillQuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_skill_question, parent, false)
        return SkillQuestionViewHolder(ChipGroupRowBinding(view as LinearLayout, view.findViewById<TextView>(R.id.titleText), view.findViewById<ChipGroup>(R.id.chipGroup)))
    }

    override fun onBindViewHolder(holder: SkillQuestionViewHolder, position: Int) {
        val question = items[position].questionAnswer ?: return
        val options = question.options.orEmpty().filterNotNull()
        val multiple = question.type.equals(QuestionInputType.MULTIPLE_TEXT.toString(), ignoreCase = true)
        holder.binding.titleText.text = question.question
        holder.binding.chipGroup.removeAllViews()
        options.forEach { option ->
            val chip = Chip(holder.itemView.context).apply {
                text = option.label ?: option.value
                isCheckable = true
                isChecked = option.selected
            }
            chip.setOnClickListener {
                select(options, option, chip.isChecked, !multiple)
                notifyItemChanged(holder.absoluteAdapterPosition)
            }
            holder.binding.chipGroup.addView(chip)
        }
    }

    private fun select(options: List<Options>, option: Options, checked: Boolean, single: Boolean) {
        if (checked) {
            options.filter { it !== option && (single || it.name == "none" || option.name == "none") }.forEach { it.selected = false }
        }
        option.selected = checked
    }
}

/** A question row of [SkillQuestionAdapter]: its title and its options' chips. */
class SkillQuestionViewHolder(val binding: ChipGroupRowBinding) : RecyclerView.ViewHolder(binding.root)
