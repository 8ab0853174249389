/*
 * Observes LiveData emissions for the job details screen, with one class serving three roles
 * chosen by the constructor's mode. Mode 0 ignores the value, clears the "fromAuto" flag on the
 * previous back-stack entry and pops back. Mode 1 reacts only to a successful apply response: it
 * marks the job applied in the shared view model and then stays, moves to the post-application
 * screen or pops. Any other mode handles the call response, storing the call state and then
 * routing to the LCS campaign, salary screening, screening questions, audio intro or direct
 * dialing, in that order of precedence.
 */
package jobdetails

import app.models.AnalyticsEvent
import app.models.AnalyticsParam
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.Observer
import collection.CollectionUtils
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.QuestionAnswerParcel
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.CallResponse
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment
import common.getSnackbarHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.di.PostApplicationAction as ActionJobDetailsFragmentToPostApplicationFragment
import app.errors.ErrorDialogUtils
import app.util2.hideView
import app.util2.showTextToast
import kotlin.jvm.internal.Ref
import app.db.update.ResponsesMapper
import app.navigation.NavigationUtils
import observers.observeOnce
import app.config.AppPreferences
import app.util.EventParams
import app.util.logEventWithDefaults
import java.util.regex.Pattern

/**
 * Reads the fragment's binding with !!, so emissions must arrive while the fragment's view is
 * alive.
 */
class JobDetailsCallObserver(
    private val fragment: JobDetailsFragment,
    private val mode: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                // The flag is removed before popping because previousBackStackEntry refers to a
                // different entry once the back stack has been popped.
                EventParams.findNavController(fragment).previousBackStackEntry?.savedStateHandle
                    ?.remove<Any?>("fromAuto")
                EventParams.findNavController(fragment).popBackStack()
            }
            1 -> {
                // Error and loading states produce no effect here, and only ApiSuccessState
                // changes anything.
                when (value) {
                    is ApiErrorState -> {
                    }
                    is ApiLoadingState -> {
                    }
                    is ApiSuccessState<*> -> {
                        // Posts load_dashboard_data on the activity's fragment manager, but only
                        // when the screen's bundle carries the SRP type key.
                        if (fragment.bundle.containsKey(AnalyticsParam.SRP_TYPE.value))
                            fragment.requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", EventParams.emptyBundle())
                        fragment.sharedViewModel.setJobApplied(true)
                        fragment.sharedViewModel.hideButtons(true)
                        fragment.refreshState()
                        // When the job was already applied, only the call button is re-enabled and
                        // no navigation happens.
                        if (fragment.alreadyApplied) {
                            fragment.binding!!.callButton.isEnabled = true
                        } else {

                            // The bundle is filled first because it is passed on below as
                            // bundleFromPreviousPage. job_id is null if the view model has no job.
                            fragment.bundle.putString("job_id", fragment.jobDetailsViewModel.getJob()?.id)
                            fragment.bundle.putString("source", "apply")
                            // Compares against the id stored under AppPreferences.jobOfTheDay,
                            // using its default. This can post load_dashboard_data a second time
                            // after the SRP check above.
                            if (fragment.jobDetailsViewModel.getJob()?.id == AppPreferences.getPreferences().getString(AppPreferences.jobOfTheDay.first, AppPreferences.jobOfTheDay.second) && fragment.pendingAction == null) {
                                fragment.requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", EventParams.emptyBundle())
                            }
                            // Auto calls go to the post-application screen with feedback_type set
                            // to -1, while manual applies just return to the previous screen.
                            if (fragment.isAutoCall) {
                                fragment.bundle.putInt("feedback_type", -1)
                                val navController = EventParams.findNavController(fragment)
                                val directions = ActionJobDetailsFragmentToPostApplicationFragment()
                                directions.setFromAutoApply(fragment.navArgs.fromAutoApply)
                                directions.setUpfrontApplyOrCall(fragment.navArgs.upfrontApplyOrCall)
                                directions.setFromTask(fragment.navArgs.fromTask)
                                directions.setBundleFromPreviousPage(fragment.bundle)
                                directions.setJobId(fragment.job?.id)
                                navController.navigate(directions)
                            } else {
                                EventParams.findNavController(fragment).popBackStack()
                            }
                        }
                    }
                }
            }
            else -> {
                when (value) {
                    is NetworkLoading<*> -> {
                    }
                    is NetworkSuccess<*> -> {
                        // data may be null, and every later read uses ?. on it. A null payload
                        // therefore reaches the dialing branch if the phone check passes, since
                        // each flag compares null against true or false and fails.
                        val data = value.data as CallResponse?
                        fragment.jobDetailsViewModel.updateCallState(
                            ResponsesMapper.toCallState(data?.responseData)
                        )
                        if (fragment.jobDetailsViewModel.getJob()?.id == AppPreferences.getPreferences().getString(AppPreferences.jobOfTheDay.first, AppPreferences.jobOfTheDay.second) && fragment.pendingAction == null) {
                            fragment.requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", EventParams.emptyBundle())
                        }
                        (fragment.activity as DashboardActivity?)?.requestCurrentLocation("jd_call")
                        val showBanner = (data?.isReferBannerShown == true)
                        // Stored in the shared bundle so that later screens receiving it as
                        // bundleFromPreviousPage can read it.
                        fragment.bundle.putBoolean("show_refer_banner_on_similar_jobs_page", showBanner)
                        // The session counter is incremented whenever isSessionCounted is false,
                        // and this observer does not set the flag itself.
                        if (!fragment.isSessionCounted) {
                            AppPreferences.setJobsAppliedInSession(AppPreferences.getJobsAppliedInSession() + 1)
                        }
                        val similarJobsList = data?.similarJobs
                        // The phone check runs only after the call state, the dashboard result,
                        // the location request and the session count have been updated. A valid
                        // number has ten digits starting with 5 to 9: 9876543210 passes, while
                        // 1234567890 and 98765 fail.
                        val mobileNumber = fragment.jobDetailsViewModel.getPhone()

                        // Without a valid mobile number the job is treated as closed
                        if (mobileNumber.isNullOrEmpty() || Pattern.compile("^[5-9]\\d{9}$").matcher(mobileNumber).matches().not()) {
                            // Both buttons are hidden and the method returns, so none of the
                            // routing below runs.
                            fragment.binding!!.callButton.hideView()
                            fragment.binding!!.applyButton.hideView()
                            fragment.binding!!.callButton.context?.showTextToast("This Job is closed!")
                            return
                        }
                        // success == false can only hold for a non-null response, which is why
                        // data!! below holds. A null or true success goes to the else branch.
                        if (data?.success == false) {
                            val bundle = Bundle()
                            // The event carries the job id as text, which becomes "null" when the
                            // fragment has no job.
                            bundle.putString(AnalyticsParam.JOB_ID.value, fragment.job?.id.toString())
                            fragment.context?.logEventWithDefaults(AnalyticsEvent.CALL_BREACHED, bundle)
                            fragment.requireContext().getSnackbarHelper()?.showMessage(data!!.message)
                            fragment.binding!!.callButton.isEnabled = false
                            fragment.binding!!.callButton.hideView()
                        } else {
                            // The Ref wrappers hand LcsCampaignObserver the same mutable cells.
                            // The campaign id falls back to 1 when lcsConfig or its campaignId is
                            // missing.
                            val campaignId = Ref.IntRef()
                            campaignId.element = data?.lcsConfig?.campaignId ?: 1
                            // Kept on the fragment for later steps, and overwritten with null when
                            // the response has no redirect URL.
                            fragment.callRedirectUrl = data?.redirectUrl
                            val tncText = Ref.ObjectRef<String>()
                            tncText.element = ""
                            val isTncRequired = data?.lcsConfig?.isTncRequired == true
                            // Each TnC entry is followed by " #", so ["A", "B"] becomes "A #B #".
                            // When TnC is not required, tncText keeps its initial value and
                            // nothing is saved to preferences.
                            if (isTncRequired) {
                                val lcsConfigTncList = data?.lcsConfig?.lcsTncList
                                if (lcsConfigTncList != null) {
                                    for (i in lcsConfigTncList.indices)
                                        tncText.element += lcsConfigTncList[i] + " #"
                                }
                                AppPreferences.setLcsTncList(tncText.element)
                            }

                            // An LCS requirement takes precedence over all screening and dialing.
                            // The impression result is observed once and handled by
                            // LcsCampaignObserver with mode 0.
                            if (data?.isLcsRequired == true) {
                                fragment.observeOnce(
                                    fragment.lcsViewModel.recordImpression(true, campaignId.element),
                                    LcsCampaignObserver(fragment, value, campaignId, tncText, 0)
                                )
                            } else {
                                if (data?.isSalaryScreening == true) {
                                    // Salary screening is shown only once per session
                                    if (AppPreferences.getPreferences().getString("salary_screening_session", "") != AppPreferences.getOrCreateSessionId()) {
                                        // The current session id is stored before navigating, so a
                                        // second call in the same session skips salary screening
                                        // and falls through to the checks below.
                                        val sessionId = AppPreferences.getOrCreateSessionId()
                                        AppPreferences.getPreferences().edit {
                                            putString(
                                                "salary_screening_session",
                                                sessionId
                                            )
                                        }
                                        val navController = EventParams.findNavController(fragment)
                                        val directions = ActionJobDetailsFragmentToScreeningFragment()
                                        directions.setSource("call")
                                        directions.setUpfrontApplyOrCall(fragment.navArgs.upfrontApplyOrCall)
                                        directions.setBundleFromPreviousPage(fragment.bundle)
                                        directions.argumentMap.put("isSalaryScreening", true)
                                        directions.setJobId(fragment.job?.id)
                                        navController.navigate(directions)
                                        // Returning keeps the screening-question, audio-intro and
                                        // dial branches from also running after this navigation.
                                        return
                                    }
                                }
                                // The questions are copied into a QuestionAnswerParcel and passed
                                // under the screeningQuestionsList argument.
                                if (data?.screeningQuestions.isNullOrEmpty().not()) {
                                    val list = QuestionAnswerParcel()
                                    data?.screeningQuestions?.let {
                                        CollectionUtils.addAllTo(it, list)
                                    }
                                    val navController = EventParams.findNavController(fragment)
                                    val directions = ActionJobDetailsFragmentToScreeningFragment()
                                    directions.setSource("call")
                                    directions.setUpfrontApplyOrCall(fragment.navArgs.upfrontApplyOrCall)
                                    directions.setBundleFromPreviousPage(fragment.bundle)
                                    directions.argumentMap.put("screeningQuestionsList", list)
                                    directions.setJobId(fragment.job?.id)
                                    navController.navigate(directions)
                                } else if (data?.isScreenAudioIntro == true) {
                                    // The audio intro is used only when there are no screening
                                    // questions. Its source and upfront flag go in a plain bundle
                                    // rather than in generated directions.
                                    NavigationUtils.findNavController(fragment).navigate(
                                        R.id.screenAudioIntroPostApplicationFragment,
                                        EventParams.bundleOf("source" to "call", "upfront" to fragment.navArgs.upfrontApplyOrCall), null
                                    )
                                } else {
                                    // No screening step left, dial the number directly
                                    try {
                                        // Any exception from dialing is recorded with Crashlytics
                                        // and reported to the user as a toast. The callback is
                                        // created with mode 5.
                                        fragment.dialNumber(
                                            fragment.jobDetailsViewModel.getPhone(),
                                            JobDetailsCallback(fragment, 5)
                                        )
                                    } catch (e: Exception) {
                                        CrashReporter.getInstance().recordException(e)
                                        fragment.context?.showTextToast("You do not have any app to perform this action")
                                    }
                                }
                            }
                        }
                    }
                    is NetworkError -> {
                        // Errors open a dialog only while the fragment still has a context.
                        fragment.context?.let { ErrorDialogUtils.showError(value, it) }
                    }
                }
            }
        }
    }
}
