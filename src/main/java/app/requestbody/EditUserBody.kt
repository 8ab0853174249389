package app.requestbody

import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.data.network.body.PriorExpItem
import com.lanletra.jobs.data.network.body.UpdateNudge

/**
 * Each property is one profile section, sent under its upper-case key. All default to null, so
 * callers fill only the sections they edit.
 */
data class EditUserBody(
    var basics: EditBasicBody? = null,
    var language: LanguageBody? = null,
    var workExperiences: List<WorkExperienceItem>? = null,
    var categories: List<Map<String, Any?>>? = null,
    var categoriesExperience: List<Map<String, Any?>>? = null,
    var category_details: List<Map<String, Any?>>? = null,
    var assets: Map<String, Any?>? = null,
    var skills: List<Map<String, Any?>>? = null,
    var removeWorkExperience: RemoveWorkExperienceBody? = null,
    var updateNudge: UpdateNudge? = null,
    var email: EmailBody? = null,
    val priorExp: List<PriorExpItem>? = null,
)
