package com.lanletra.jobs.ui.talrara.jobdescription

import androidx.lifecycle.LiveData
import app.config.AppPreferences
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import jobdetails.JobDetailsFragmentArgs

/*
 * The names under which the job details screen reads the job, the user, its arguments and the
 * stored settings, for the fields that this version of the app holds under other names.
 */

/** The job's title (job_title). */
internal val Job.title: String? get() = jobTitle

/** The job's address (job_address). */
internal val Job.address: String? get() = jobAddress

/** True once the user applied to the job (applied). */
internal val Job.isApplied: Boolean get() = applied

/** True once the user called the recruiter (called). */
internal val Job.hasCalled: Boolean get() = called

/** A job that takes an application with no step between: no questionnaire and no screening. */
internal val Job.isDirectApply: Boolean get() = screeningEnabled != true

/** The job asks its questionnaire before an application (show_questionnaire). */
internal val Job.hasQuestionnaire: Boolean get() = showQuestionnaire == true

/** The job asks its screening questions before an application (show_screening_questionnaire). */
internal val Job.hasAssessment: Boolean get() = showScreeningQuestionnaire == true

/** What became of a task on this screen ("Applied_on_jod", "Not_applied_on_jod"): its type. */
internal var Task.status: String?
    get() = taskType
    set(value) {
        taskType = value
    }

/** The user's WhatsApp opt-in (is_whatsapp_enabled). */
internal val User.whatsappOptIn: Boolean? get() = isWhatsappEnabled

/** The jobs whose state another screen changed. */
internal val SharedViewModel.jobsLiveData: LiveData<List<Job>> get() = getJobUpdates()

/** Arguments that the job details action may carry beyond those its Args class reads. */
internal val JobDetailsFragmentArgs.upfrontCall: Boolean get() = arguments["upfrontCall"] as? Boolean ?: false

/** Whether the info sheet still shows before the first call: the key and its default. */
internal val AppPreferences.FIRST_CALL_INFO: Pair<String, Boolean> get() = "first_call_info" to true

/** The user's WhatsApp opt-in as the device keeps it. */
internal var AppPreferences.isWhatsappOptIn: Boolean
    get() = isWhatsappEnabled()
    set(value) = setWhatsappEnabled(value)

/** True once the user was asked for WhatsApp consent. */
internal var AppPreferences.whatsappConsentGiven: Boolean
    get() = getPreferences().getBoolean("whatsapp_consent_given", false)
    set(value) = getPreferences().edit().putBoolean("whatsapp_consent_given", value).apply()

/** Shows the dashboard's message for [key]; only the keys that carry a message show one. */
internal fun DashboardActivity.showSnackbar(key: String) {
    val messageId = resources.getIdentifier("snackbar_$key", "string", packageName)
    if (messageId != 0) extensions.showMessageToast(this, getString(messageId))
}
