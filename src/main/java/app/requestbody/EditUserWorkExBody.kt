/*
 * Holds a work-experience list under an upper-case key; the setter replaces the whole list.
 */
package app.requestbody

import com.lanletra.jobs.data.entities.WorkExperienceLeanItem

data class EditUserWorkExBody(
    private var WORK_EXPERIENCE: List<WorkExperienceLeanItem>? = null
) {
    fun setWorkExperience(WORK_EXPERIENCE: List<WorkExperienceLeanItem>?) {
        this.WORK_EXPERIENCE = WORK_EXPERIENCE
    }
}
