/*
 * Turns results from settings switches and bottom sheets into user updates, sheets and analytics,
 * with the action chosen by the mode fixed at construction. onResult sends mode 4 to the
 * contact-sync flow picked by a stored flow value. Every other mode casts the value to Boolean and
 * runs applySetting. The SMS and WhatsApp modes store the new flag, show a loader, send all three
 * stored flags to updateUser and hand the reply to SettingsCallback. The deactivate modes chain:
 * mode 3 opens a sheet whose callbacks are new SettingsAction instances with modes 2 and 0.
 */
package app.bottomsheets

import app.models.AnalyticsEvent
import androidx.lifecycle.Observer
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.settings.SettingsFragment
import app.config.AppPreferences
import app.config.Callback
import contactsync.ContactSyncBottomSheet
import contactsync.JobDetailsFlow
import app.dialog.TimedDialogFragment
import app.eventlog.EventLogger as EventLogConfig
import app.util2.getReferralSource
import app.util2.showResourceToast
import app.ui.feedback.FragmentResultHandler
import observers.observeLiveData
import app.requestbody.EditBasicBody
import app.requestbody.EditUserBody
import app.util.eventParamsOf
import app.util.logEventWithDefaults

class SettingsAction(
    private val fragment: SettingsFragment,
    private val mode: Int
) : Callback {

    override fun onResult(value: Any) {
        // Any stored flow value other than FlowA, FlowB or FlowC matches no branch, so nothing
        // happens.
        if (mode == 4) {
            //Contact sync flow
            when (AppPreferences.getContactSyncAb()) {
                "FlowA" -> refreshJobs(fragment)
                "FlowB", "FlowC" -> {
                    // Cancelling the sheet still refreshes jobs. A result goes to SettingsCallback
                    // mode 3, which refreshes jobs with the picked contact's number.
                    ContactSyncBottomSheet.newInstanceFrom(JobDetailsFlow.JobDetails).apply {
                        onCancel = {
                            refreshJobs(fragment)
                        }
                        onResult = SettingsCallback(fragment, 3)
                    }.show(fragment.parentFragmentManager, TAG)
                }
            }
        } else {
            // The cast runs for every mode except 4, so modes 0, 2 and 3 still need a Boolean even
            // though they ignore it.
            applySetting(value as Boolean)
        }

    }

    private fun applySetting(value: Boolean) {
        when (mode) {
            1 -> {
                // The flag is stored before the body is built so the request carries the new SMS
                // value. SettingsCallback mode 0 then picks the opt-in or opt-out event from this
                // stored value.
                AppPreferences.setCallNotification(value)

                val basicBody = EditBasicBody().apply {
                    setIsWhatsappEnabled(AppPreferences.isWhatsappEnabled())
                    setIsSmsEnabled(AppPreferences.isCallNotification())
                    setIsWhatsappEnabledForRecruiter(AppPreferences.isWhatsappEnabledRecruiter())
                }
                TimedDialogFragment.buildAndShowDialog(fragment)
                fragment.userViewModel.updateUser(EditUserBody(basicBody))
                    .observe(
                        fragment.viewLifecycleOwner,
                        Observer { result ->
                            // On an error the stored SMS flag goes back to its earlier value.
                            if (result is NetworkError) AppPreferences.setCallNotification(!value)
                            SettingsCallback(fragment, 0).invoke(result)
                        }
                    )
            }

            2 -> {
                fragment.context?.let {
                    it.logEventWithDefaults(
                        AnalyticsEvent.SETTINGS_DEACTIVATE_CONFIRM,
                        eventParamsOf("other_city" to AppPreferences.isOtherCitySelected())
                    )
                }
                // Reached from the confirm sheet's deactivateCallback, which mode 3 sets.
                DeactivateQuestionBottomSheet().show(
                    fragment.parentFragmentManager,
                    "DeactivateQuestionBottomSheet"
                )
            }

            3 -> {
                fragment.context?.let {
                    it.logEventWithDefaults(
                        AnalyticsEvent.SETTINGS_DEACTIVATE,
                        eventParamsOf("other_city" to AppPreferences.isOtherCitySelected())
                    )
                }
                val eventLogConfig = EventLogConfig.instance
                    ?: throw RuntimeException("Please initialize the EventLogConfig first")
                // The session ends before the network check, so it has ended even when the offline
                // toast is shown instead of the sheet.
                eventLogConfig.onSessionEnd.invoke()

                val isNetworkAvailable = fragment.utils.isNetworkAvailable()
                if (isNetworkAvailable) {
                    ConfirmDeactivateSheet().apply {
                        // Confirming leads to mode 2, which logs and opens the question sheet.
                        // Signing out leads to mode 0.
                        deactivateCallback = SettingsAction(fragment, 2)
                        signOutCallback = SettingsAction(fragment, 0)
                    }.show(
                        fragment.parentFragmentManager,
                        "DeactivateConfirmBottomSheet"
                    )
                } else {
                    fragment.context?.let {
                        it.showResourceToast(R.string.check_your_internet)
                    }
                }

            }

            0 -> {
                fragment.context?.let {
                    it.logEventWithDefaults(
                        AnalyticsEvent.SETTINGS_SIGN_OUT_FROM_DEACTIVATE,
                        eventParamsOf("other_city" to AppPreferences.isOtherCitySelected())
                    )
                }
                // If the adapter has no itemListener, the logged event is the only effect.
                fragment.settingsAdapter.itemListener?.signOut()
            }

            else -> {
                AppPreferences.setWhatsappEnabled(value)
                // Permission is stored as allowed whether WhatsApp is switched on or off. On
                // error, only the enabled flag is reverted.
                AppPreferences.setWhatsappPermissionAllowed(true)

                val basicBody = EditBasicBody().apply {
                    setIsWhatsappEnabled(AppPreferences.isWhatsappEnabled())
                    setIsSmsEnabled(AppPreferences.isCallNotification())
                    setIsWhatsappEnabledForRecruiter(AppPreferences.isWhatsappEnabledRecruiter())
                    setIsWhatsappPermissionAllowed(true)
                }
                TimedDialogFragment.buildAndShowDialog(fragment)
                fragment.userViewModel.updateUser(EditUserBody(basicBody))
                    .observe(
                        fragment.viewLifecycleOwner,
                        Observer { result ->
                            // On an error the stored WhatsApp flag goes back to its earlier value.
                            if (result is NetworkError) AppPreferences.setWhatsappEnabled(!value)
                            // Mode 7 makes SettingsCallback log a WhatsApp opt-in or opt-out event
                            // with source settings.
                            SettingsCallback(fragment, mode = 7).invoke(result)
                        }
                    )
            }
        }
    }

    companion object {
        /**
         * Shows the loader and fetches jobs for SETTINGS_PAGE, with the referral source taken from
         * isClick. FragmentResultHandler gets the deeplink flag, the phone number and 3. Example:
         * SettingsCallback mode 3 with no number calls this with isFromDeeplink true, phoneNumber
         * null and isClick true.
         */
        fun refreshJobs(
            fragment: SettingsFragment,
            isFromDeeplink: Boolean = false,
            phoneNumber: String? = null,
            isClick: Boolean = false
        ) {
            TimedDialogFragment.buildAndShowDialog(fragment)
            fragment.observeLiveData(
                fragment.jobsViewModel.fetchJobs("SETTINGS_PAGE", getReferralSource(isClick)),
                FragmentResultHandler(fragment, isFromDeeplink, phoneNumber, 3)
            )
        }

        private const val TAG = "ContactsSyncBottomSheet"
    }
}
