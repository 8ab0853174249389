package app.ui.feedback

// import app.profile.ProfileClickAction
import app.util.EventParams
import app.util.logEvent
import androidx.fragment.app.Fragment
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.ShareData
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.applies.PostApplicationFragment
import com.lanletra.jobs.ui.profile.ProfileFragment
import com.lanletra.jobs.ui.profile.settings.SettingsFragment
import com.lanletra.jobs.ui.viewModel.TasksViewModel
import app.models.AnalyticsEvent
import dialogs.newInviteDialog
import errors.showError
import app.util2.hideView
import invite.InterviewFixedAction
import invite.InterviewFixedFragment
import navigation.navController
import app.config.AppPreferences
import sheets.ProfileUpdateSheet

/**
 * Handles a network response for one of several screens; [type] selects the screen
 * and [payload] holds the invite source or, for type 1, the profile fragment.
 */
class FragmentResultHandler private constructor(
    val type: Int,
    val fragment: Fragment,
    val isUserOnboarded: Boolean,
    val payload: Any?
) : Function1<NetworkResult<*>?, Unit> {

    /**
     * Used for types 0, 2, 3 and any other value; the source string becomes the payload, which
     * those branches cast back to String? and pass on as the invite channel.
     */
    constructor(fragment: Fragment, isUserOnboarded: Boolean, source: String?, type: Int) :
        this(type, fragment, isUserOnboarded, source)

    /**
     * Always builds type 1, and here the payload is the profile fragment rather than a string,
     * matching the cast in handleProfileUpdateResult.
     */
    constructor(sheet: ProfileUpdateSheet, profileFragment: ProfileFragment, isUserOnboarded: Boolean) :
        this(1, sheet, isUserOnboarded, profileFragment)

    override fun invoke(result: NetworkResult<*>?) {
        // Each branch casts fragment to the screen class for its type, so a type paired with the
        // wrong fragment throws ClassCastException. Any type other than 0 to 3 falls to the
        // interview-fixed branch.
        when (type) {
            0 -> handlePostApplicationFragmentResult(
                fragment as PostApplicationFragment,
                result,
                isUserOnboarded,
                payload as String?
            )

/*
            1 -> handleProfileUpdateResult(
                fragment as ProfileUpdateSheet,
                result,
                isUserOnboarded,
                payload
            )

            2 -> handleProfileFragmentResult(
                fragment as ProfileFragment,
                result,
                isUserOnboarded,
                payload as String?
            )
*/

            3 -> handleSettingsFragmentResult(
                fragment as SettingsFragment,
                result,
                isUserOnboarded,
                payload as String?
            )

            else -> handleInterviewFixedResult(
                fragment as InterviewFixedFragment,
                result,
                isUserOnboarded,
                payload as String?
            )
        }
    }

    private fun handlePostApplicationFragmentResult(
        fragment: PostApplicationFragment,
        result: NetworkResult<*>?,
        isUserOnboarded: Boolean,
        channel: String?
    ) {
        // Progress is hidden before the result is inspected, so it is also hidden for loading and
        // null results.
        fragment.hideProgress()
        when (result) {
            is NetworkError -> {
                // context is null once the fragment is detached, and the error is then dropped
                // instead of shown.
                fragment.context?.let {
                    result.showError(it)
                }
            }

            is NetworkSuccess<*> -> {
                // A success whose data is null shows no dialog and logs no event.
                val data = result.data as ShareData?
                if (data != null) {
                    fragment.logEvent(
                        AnalyticsEvent.APP_REFERRAL,
                        EventParams.bundleOf("source" to "post_application")
                    )
                    newInviteDialog(
                        data.shareContent,
                        channel,
                        isUserOnboarded
                    ).show(
                        fragment.childFragmentManager,
                        "InviteDialogFragment"
                    )
                }
            }

            is NetworkLoading<*> -> {}
            null -> {}
        }
    }

    private fun handleSettingsFragmentResult(
        fragment: SettingsFragment,
        result: NetworkResult<*>?,
        isUserOnboarded: Boolean,
        channel: String?
    ) {
        fragment.hideProgress()
        when (result) {
            is NetworkError -> {
                fragment.context?.let {
                    result.showError(it)
                }
            }

            is NetworkSuccess<*> -> {
                val data = result.data as ShareData?
                if (data != null) {
                    // other_city is read from preferences at the moment the event is logged.
                    fragment.logEvent(
                        AnalyticsEvent.APP_REFERRAL,
                        EventParams.bundleOf(
                            "source" to "settings",
                            AppPreferences.isOtherCitySelected().let { otherCity ->
                                "other_city" to otherCity
                            })
                    )
                    newInviteDialog(
                        data.shareContent,
                        channel,
                        isUserOnboarded
                    ).show(
                        fragment.childFragmentManager, "InviteDialogFragment"
                    )
                }
            }

            is NetworkLoading<*> -> {}
            null -> {}
        }
    }

    private fun handleInterviewFixedResult(
        fragment: InterviewFixedFragment,
        result: NetworkResult<*>?,
        isUserOnboarded: Boolean,
        channel: String?
    ) {
        fragment.dismissProgress()
        when (result) {
            is NetworkError -> {
                fragment.context?.let {
                    result.showError(it)
                }
            }

            is NetworkSuccess<*> -> {
                val data = result.data as ShareData?
                if (data != null) {
                    fragment.logEvent(
                        AnalyticsEvent.APP_REFERRAL,
                        EventParams.bundleOf("source" to "interview_fixed")
                    )
                    // Only this screen attaches InterviewFixedAction as the dialog listener.
                    newInviteDialog(
                        data.shareContent,
                        channel,
                        isUserOnboarded
                    ).apply { listener = InterviewFixedAction(fragment, 3) }
                        .show(
                            fragment.childFragmentManager,
                            "InviteDialogFragment"
                        )
                }
            }

            is NetworkLoading<*> -> {}
            null -> {}
        }
    }

/*
    private fun handleProfileFragmentResult(
        fragment: ProfileFragment,
        result: NetworkResult<*>?,
        isUserOnboarded: Boolean,
        channel: String?
    ) {
        fragment.hideProgress()
        when (result) {
            is NetworkError -> {
                fragment.context?.let {
                    result.showError(it)
                }
            }

            is NetworkSuccess<*> -> {
                val data = result.data as ShareData?
                if (data != null) {
                    // In the referral flow the user is marked as job hero. The referral task is
                    // completed only when a referral_task_id is stored, and nothing is completed
                    // when none is saved.
                    val isAppReferralFlow = data.isAppReferral
                    if (isAppReferralFlow) {
                        AppPreferences.setJobHero(true)
                        if ((AppPreferences.prefs.getString("referral_task_id", null)) != null) {
                            (fragment.tasksViewModelLazy.value as TasksViewModel).completeTask(
                                Task(
                                    taskId = AppPreferences.prefs.getString("referral_task_id", null),
                                    taskAction = "referral"
                                )
                            )
                        }
                    }
                    // The badge-removal result is posted when the reactivation state was set or
                    // this is the referral flow. The reactivation state ends up false in both
                    // cases.
                    if (AppPreferences.isReferralReactivationState() || isAppReferralFlow) {
                        AppPreferences.setReferralReactivationState(false)
                        fragment.requireActivity().supportFragmentManager.setFragmentResult(
                            "job_hero_badge_added", EventParams.bundleOf(
                                "removeBadge" to true
                            )
                        )
                        AppPreferences.setReferralReactivationState(false)
                    }

                    // binding!! throws if the fragment's view has already been destroyed.
                    val viewShareLayout = fragment.binding!!.shareLayout.a()
                    viewShareLayout.hideView()
                    fragment.updateAlarmHolder.refresh()
                    newInviteDialog(
                        data.shareContent, channel, isUserOnboarded
                    ).apply {
                        // Outside the referral flow the dialog is shown with no listener.
                        if (isAppReferralFlow) {
                            listener = ProfileClickAction(
                                fragment, result
                            )
                        }
                    }.show(
                        fragment.childFragmentManager,
                        "InviteDialogFragment"
                    )
                }
            }

            is NetworkLoading<*> -> {}
            null -> {}
        }
    }

    private fun handleProfileUpdateResult(
        fragment: ProfileUpdateSheet,
        result: NetworkResult<*>?,
        isUserOnboarded: Boolean,
        profile: Any?
    ) {
        fragment.dismissProgress()
        when (result) {
            is NetworkError -> {
                // requireContext throws when detached, whereas the other handlers skip the error
                // when context is null.
                val context = fragment.requireContext()
                result.showError(context)
            }

            is NetworkSuccess<*> -> {
                val profileFragment = profile as ProfileFragment
                // Navigates only for onboarded users whose current destination is profileFragment,
                // because the action is defined from that destination.
                if (isUserOnboarded) {
                    val navController = profileFragment.navController()
                    if (navController.currentDestination?.id == R.id.profileFragment) {
                        profileFragment.navController()
                            .navigate(R.id.action_profileFragment_to_newWorkExperienceBottomSheet, null, null)
                    }
                }
                // The data is cast to a non-null User, so a success with null data throws here.
                profileFragment.userViewModel.setUser(result.data as User)
                profileFragment.updateAlarmHolder.updateAlarm = (result.data as User).updateAlarm
            }

            is NetworkLoading<*> -> {}
            null -> {}
        }
    }
*/
}
