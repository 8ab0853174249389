package app.lcs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Options
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.ui.peldera.ItemTamoQuestionBinding
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * The LCS form's questions, each with its options as chips ([ChipSelectionHandler] records a
 * tapped chip in the question's options). After a tap the form hears [onArrowClick] (the next
 * question may follow from the answer) and then [onAnswerChanged].
 */
class QuestionsAdapter(
    private val context: FragmentContextWrapper,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<QuestionsAdapter.ViewTags>() {

    /** The questions shown, with the user's choices in their options. */
    var questions: ArrayList<QuestionAnswer>? = null
        private set

    /** The ids of the options chosen, as [refreshSelectedOptionIds] found them last. */
    val selectedOptionIds = mutableSetOf<Int>()

    var onAnswerChanged: (() -> Unit)? = null
    var onLinkClick: (() -> Unit)? = null
    var onArrowClick: (() -> Unit)? = null
    var onOptionSelected: ((Options?, Int?) -> Unit)? = null
    var onItemAction: OnItemActionListener? = null
    var onPageChange: OnPageChangeListener? = null

    class ViewTags(val item: ItemTamoQuestionBinding) : RecyclerView.ViewHolder(item.root)

    fun setQuestions(list: List<QuestionAnswer>) {
        questions = ArrayList(list)
        notifyDataSetChanged()
    }

    fun updateAnswers(list: List<QuestionAnswer>) = setQuestions(list)

    fun submitList(list: List<QuestionAnswer>) = setQuestions(list)

    fun itemCount(): Int = itemCount

    fun refreshSelectedOptionIds() {
        selectedOptionIds.clear()
        selectedOptionIds.addAll(selectedIds)
    }

    /** The ids of the options chosen in the questions shown. */
    val selectedIds: Set<Int>
        get() = questions.orEmpty().flatMap { question -> chosen(question) }.mapNotNullTo(LinkedHashSet()) { it.id }

    /** How many of the questions shown have an option chosen. */
    fun areAllQuestionsAnswered(): Int = questions.orEmpty().count { chosen(it).isNotEmpty() }

    /** The answers as the server takes them: {question_id, option_id} for each option chosen. */
    fun getAnswerIds(): JSONArray {
        val answers = JSONArray()
        questions.orEmpty().forEach { question ->
            chosen(question).forEach { answers.put(JSONObject().put("question_id", question.id).put("option_id", it.id)) }
        }
        return answers
    }

    private fun chosen(question: QuestionAnswer): List<Options> = question.options.orEmpty().filterNotNull().filter { it.selected }

    override fun getItemCount(): Int = questions?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewTags =
        ViewTags(ItemTamoQuestionBinding.inflate(LayoutInflater.from(context), parent))

    override fun onBindViewHolder(holder: ViewTags, position: Int) {
        val question = questions?.get(position) ?: return
        holder.item.questionText.text = question.question
        val group = holder.item.chipGroup
        group.removeAllViews()
        val multiple = question.type?.uppercase(Locale.ROOT) == "MULTIPLE_CHIP"
        group.isSingleSelection = !multiple
        question.options.orEmpty().forEachIndexed { index, option ->
            if (option == null) return@forEachIndexed
            val chip = LayoutInflater.from(group.context).inflate(R.layout.chip_yellow_selection, group, false) as Chip
            chip.text = option.label ?: option.value
            chip.isChecked = option.selected
            chip.setOnCheckedChangeListener(ChipCheckedListener(chip, holder, if (multiple) 1 else 0))
            val select = ChipSelectionHandler(holder, this, chip, question, index, option)
            chip.setOnClickListener {
                select(it)
                onArrowClick?.invoke()
                onAnswerChanged?.invoke()
            }
            group.addView(chip)
        }
    }
}
