package app.requestbody

import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.data.network.body.PriorExpItem
import com.lanletra.jobs.data.network.body.UpdateNudge

/**
 * Each upper-case property is one profile section. All default to null, so callers fill only the
 * sections they edit.
 */
data class EditUserBody(
    var BASICS: EditBasicBody? = null,
    var LANGUAGE: LanguageBody? = null,
    var WORK_EXPERIENCE: List<WorkExperienceItem>? = null,
    var CATEGORIES: List<Map<String, Any?>>? = null,
    var CATEGORIES_EXPERIENCE: List<Map<String, Any?>>? = null,
    var QUESTIONNAIRE: List<Map<String, Any?>>? = null,
    var ASSETS: Map<String, Any?>? = null,
    var SKILLS: List<Map<String, Any?>>? = null,
    var REMOVE_WORK_EXPERIENCE: RemoveWorkExperienceBody? = null,
    var UPDATE_NUDGE: UpdateNudge? = null,
    var EMAIL: EmailBody? = null,
    val PRIOR_EXP: List<PriorExpItem>? = null,
)
