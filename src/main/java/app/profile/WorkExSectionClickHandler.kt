package app.profile

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.profile.edit.isOtherCitySelected
import app.profile.edit.WorkExCompanyBottomSheet
import app.requestbody.EditUserWorkExBody
import app.ui.showLoading
import app.util.logEventWithDefaults
import app.util2.hideView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.WorkExperience

/**
 * The action value selects the behaviour: 0 updates the alarm's current company, 1 closes the
 * alarm, and any other value adds new work experience.
 */
class WorkExSectionClickHandler(
    private val context: Context?,
    private val state: ProfileAdapter,
    private val holder: WorkExViewHolder,
    private val action: Int,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (action) {
            // Update the current company named in the work experience alarm
            0 -> {
                // When context is null, only the analytics event is skipped; the rest of the
                // branch still runs.
                if (context != null) logEventWithDefaults(
                    context,
                    AnalyticsEvent.PROFILE_ALARM_UPDATE,
                    bundleOf(
                        "section" to "work_ex",
                        "other_city" to AppPreferences.isOtherCitySelected,
                    ),
                )
                holder.binding.updateWorkExLayout.hideView()
                state.nudgeHandler?.sendUpdateNudge("WORK_EX")
                // Without a workExAlarmHandler, no sheet is shown, even though the prompt is
                // already hidden and the nudge already sent.
                // Another version's company sheet (workExList, onSubmit) and alarm (updateAlarm.alarm): this version's WorkExCompanyBottomSheet takes companies and reports onCompanySelected.
                /*
                state.workExAlarmHandler?.let { handler ->
                    val alarmWorkExList = state.updateAlarm?.alarm?.workExList
                    val sheet = WorkExCompanyBottomSheet()
                    // This is null when updateAlarm or its alarm is absent.
                    sheet.workExList = alarmWorkExList
                    val fragment = handler.fragment
                    // The observer ignores the result and is tied to the fragment's view
                    // lifecycle, so it stops when that view is destroyed.
                    sheet.onSubmit = { isNewCompany: Boolean, workExList: ArrayList<WorkExperience> ->
                        val body = EditUserWorkExBody()
                        body.workExList = workExList
                        showLoading(sheet)
                        val model = fragment.userViewModel
                        model.editWorkEx(body)
                            .observe(fragment.viewLifecycleOwner) { }
                    }
                    sheet.show(fragment.childFragmentManager, "UpdateWorkExCurrentCompany")
                }
                */
            }
            // Close the work experience alarm
            1 -> {
                if (context != null) logEventWithDefaults(
                    context,
                    AnalyticsEvent.PROFILE_ALARM_CLOSE,
                    bundleOf(
                        "section" to "work_ex",
                        "other_city" to AppPreferences.isOtherCitySelected,
                    ),
                )
                holder.binding.updateWorkExLayout.hideView()
                state.nudgeHandler?.sendUpdateNudge("WORK_EX")
            }
            // Add a new work experience
            else -> {
                if (context != null) logEventWithDefaults(
                    context,
                    AnalyticsEvent.PROFILE_WORK_EXP_ADD_INITIATED,
                    bundleOf("other_city" to AppPreferences.isOtherCitySelected),
                )
                // Here navigation comes before hiding the prompt, unlike the other branches, and
                // it passes no arguments.
                state.navigationHandler?.navigateTo(
                    R.id.action_profileFragment_to_newWorkExperienceBottomSheet,
                    null,
                )
                holder.binding.updateWorkExLayout.hideView()
                state.nudgeHandler?.sendUpdateNudge("WORK_EX")
            }
        }
    }
}
