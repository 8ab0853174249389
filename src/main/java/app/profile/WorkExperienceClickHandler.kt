/*
 * Two click actions for a work-experience card. Each logs an analytics event when a context is
 * present, then asks the adapter's listener to open the update screen for the card's experience.
 */
package app.profile

import android.content.Context
import android.view.View
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import com.lanletra.jobs.data.entities.WorkExperience

class WorkExperienceClickHandler(
    private val context: Context?,
    private val adapter: WorkExperienceAdapter,
    private val experience: WorkExperience?
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        context?.logEventWithDefaults(AnalyticsEvent.PROFILE_WORK_EXP_ADD_COMPANY_DETAILS)
        // true marks the request as adding company details rather than editing.
        adapter.listener?.showUpdateWorkExperience(experience, isFromAddNewCompany = true)
    }
}

class WorkExperienceClickHandlerEdit(
    private val context: Context?,
    private val experience: WorkExperience?,
    private val adapter: WorkExperienceAdapter
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        context?.logEventWithDefaults(
            AnalyticsEvent.PROFILE_WORK_EXP_EDIT_INITIATED,
            EventParams.of("id" to experience?.roleTitle)
        )
        adapter.listener?.showUpdateWorkExperience(experience, isFromAddNewCompany = false)
    }
}
