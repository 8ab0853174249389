package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.ViewModel
import app.models.QuestionItemType
import app.profile.edit.SkillQuestionItem
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.data.entities.User

/**
 * The skills sheet's questions: the skill questions of each of the user's job categories, as the
 * categories metadata gives them, with the options the user has (their labels among the user's
 * skills) selected.
 */
class UserSkillsViewModel : ViewModel() {

    /** The rows of the sheet, one [SkillQuestionItem] a question. */
    val d = ArrayList<SkillQuestionItem>()

    /** Each of the user's categories that has questions, with its questions. */
    private val questionsByCategory = LinkedHashMap<Int, List<QuestionAnswer>>()

    /** Whether [load] has filled the rows. */
    val isLoaded: Boolean get() = questionsByCategory.isNotEmpty()

    /** Fills the rows from the [categories] metadata for the job roles of [user]. */
    fun load(categories: List<JobCategory>, user: User?) {
        questionsByCategory.clear()
        d.clear()
        val skills = user?.skills.orEmpty()
        user?.jobRoles.orEmpty().filterNotNull().forEach { role ->
            val questions = categories.firstOrNull { it.id == role.id }?.questions.orEmpty().sortedBy { it.sequence }
            if (questions.isEmpty()) return@forEach
            questions.forEach { question ->
                question.options?.forEach { option -> option?.selected = option?.name != "none" && (option?.label ?: option?.value) in skills }
                d.add(SkillQuestionItem(QuestionItemType.TYPE_QUESTION, question))
            }
            questionsByCategory[role.id] = questions
        }
    }

    /**
     * The category_details of the skills call: for each category its category_id, the ids of the
     * options selected (skill_ids) and whether its "none" option is (none_of_these_selected).
     */
    fun b(): List<Map<String, Any?>> = questionsByCategory.map { (categoryId, questions) ->
        val selected = questions.flatMap { it.options.orEmpty() }.filterNotNull().filter { it.selected }
        linkedMapOf(
            "category_id" to categoryId,
            "skill_ids" to ArrayList(selected.filter { it.name != "none" }.mapNotNull { it.id }),
            "none_of_these_selected" to selected.any { it.name == "none" },
        )
    }
}
