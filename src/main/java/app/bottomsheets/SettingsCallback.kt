/*
 * Handles the asynchronous outcomes of the settings screen as a function object whose mode, fixed
 * at construction, decides how the untyped value is cast and used. Network results for modes 0, 7
 * and any unlisted mode go through onNetworkResult, which binds the user, hides the loader and
 * logs an SMS, WhatsApp or recruiter opt-in or opt-out event chosen by mode and the stored flag.
 * Mode 1 stores the recruiter flag, sends an update and feeds the reply into a new instance with
 * mode 8. Mode 2 watches sign-out work and, on success, ends the SDK session and restarts at
 * SplashActivity. Modes 3 to 6 handle contacts, videos and view clicks.
 */
package app.bottomsheets

import app.models.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import background.LogoutTask
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.UserContactItem
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.activities.SplashActivity
import com.lanletra.jobs.ui.login.AppLanguageBottomSheet
import com.lanletra.jobs.ui.profile.settings.SettingsFragment
import app.config.AppPreferences
import app.dialog.TimedDialogFragment
import errors.showError
import app.util2.logAndShowToast
import app.util2.logDebug
import media.openYouTubeVideo
import navigation.navController
import app.requestbody.EditBasicBody
import app.requestbody.EditUserBody
import sdkcore.ControllerProvider
import sdkcore.LogoutErrorMessage
import sdkcore.SdkRegistry
import sdktasks.Task
import app.util.eventParamsOf
import app.util.logEventWithDefaults
import app.util.logFragmentEvent
import androidx.work.WorkInfo as WorkInfoItem
import androidx.work.WorkInfo.State as WorkState

class SettingsCallback(
    private val fragment: SettingsFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            // The value must be a NetworkResult<User>. The type argument is erased, so the cast
            // checks only NetworkResult, and a wrong payload type surfaces only when the data is
            // used.
            0 -> onNetworkResult(value as NetworkResult<User>)
            1 -> {
                val isEnabled = value as Boolean
                val userViewModel = fragment.userViewModel
                // The preference is stored before the body is built, so the request carries the
                // new recruiter flag together with the two stored flags. Every update sends all
                // three.
                // The switch's listener has stored isEnabled already; the earlier value is its opposite.
                val wasEnabled = !isEnabled
                AppPreferences.setWhatsappEnabledRecruiter(isEnabled)
                val basicBody = EditBasicBody().apply {
                    setIsWhatsappEnabled(AppPreferences.isWhatsappEnabled())
                    setIsSmsEnabled(AppPreferences.isCallNotification())
                    setIsWhatsappEnabledForRecruiter(AppPreferences.isWhatsappEnabledRecruiter())
                }
                // The loader shown here is hidden by the mode 8 handler on both success and error.
                TimedDialogFragment.buildAndShowDialog(fragment)
                // Observed with mode 8, which falls to the else branch of onNetworkResult and logs
                // the recruiter opt-in or opt-out event.
                // On an error the stored recruiter flag goes back to its earlier value.
                userViewModel.updateUser(EditUserBody(basicBody)).observe(
                    fragment.viewLifecycleOwner, Observer { result ->
                        if (result is NetworkError) {
                            AppPreferences.setWhatsappEnabledRecruiter(wasEnabled)
                        }
                        SettingsCallback(fragment, 8).invoke(result)
                    }
                )
            }

            2 -> {
                // Expects the list from a WorkInfo LiveData, as observed by SignOutCallback for
                // its analytics tag. An empty list fails both checks below and does nothing.
                val workInfo = value as List<WorkInfoItem>
                logDebug(workInfo.toString())

                if (workInfo.any { it.state == WorkState.FAILED }) {
                    val errorString = StringBuilder()
                    // Errors from every failed worker are joined with no separator into a single
                    // toast message.
                    val failedWorkInfo = workInfo.filter { it.state == WorkState.FAILED }
                    failedWorkInfo.forEach { info ->
                        val error = info.outputData.keyValueMap["error"]
                        // Only string error values are appended. A failed worker with no error, or
                        // with a non-string one, adds nothing.
                        if (error != null && String::class.java.isAssignableFrom(error.javaClass)) {
                            errorString.append(info.outputData.getString("error"))
                        }
                    }
                    fragment.requireContext().logAndShowToast(errorString.toString())
                    fragment.hideLoader()
                } else {
                    val successWorkInfo = workInfo.filter { it.state == WorkState.SUCCEEDED }
                    // Acts only when exactly one listed work item has SUCCEEDED. With none, as
                    // while work is still running, nothing happens, and a later update of the
                    // observed list can act.
                    if (successWorkInfo.size == 1) {
                        val context = fragment.requireContext()
                        // Ends the user session in the SDK on its task handler
                        val defaultConfig = SdkRegistry.defaultConfig
                        // With no default SDK config the SDK logout is skipped, but the loader is
                        // still hidden and the restart below still happens.
                        if (defaultConfig != null) {
                            val controller = ControllerProvider.getController(defaultConfig)
                            val sdkConfig = controller.config
                            // Any Throwable from scheduling the logout task is logged, not
                            // rethrown, so the restart still runs.
                            try {
                                sdkConfig.taskHandler.execute(
                                    Task("LOGOUT_USER", false, LogoutTask(2, controller, context, false))
                                )
                            } catch (e: Throwable) {
                                sdkConfig.logger.log(1, e, LogoutErrorMessage(controller, 2))
                            }
                        }

                        fragment.hideLoader()

                        // CLEAR_TASK together with NEW_TASK starts SplashActivity in a fresh task,
                        // with the sign-out extra set.
                        fragment.context?.startActivity(
                            Intent(fragment.context, SplashActivity::class.java)
                                .putExtra(SplashActivity.EXTRA_SIGN_OUT, true)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        fragment.activity?.finish()
                    }
                }
            }

            3 -> {
                // Takes the first entry of the contact's phoneNumber. A null item, a null
                // phoneNumber or an empty one gives null.
                val phoneNumber =
                    (value as UserContactItem?)?.phoneNumber?.firstOrNull() as String?
                if (phoneNumber == null) {
                    SettingsAction.refreshJobs(fragment, true, isClick = true)
                } else {
                    // The number is prefixed with 91, so an entry 9876543210 becomes 919876543210.
                    // Both branches pass isFromDeeplink and isClick as true.
                    SettingsAction.refreshJobs(fragment, true, "91" + phoneNumber, true)
                }
            }

            4 -> {
                // Expects a Pair of a String source and a Uri link. A null link does nothing and
                // leaves any loader shown.
                val (source, link) = value as Pair<*, *>

                if (link != null) {
                    fragment.hideLoader()
                    fragment.requireContext()
                        .openYouTubeVideo(source as String, link as Uri)
                }
            }

            // Modes 5 and 6 both pass the clicked view. onViewClick chooses by mode, and the view
            // itself is never read.
            5 -> onViewClick((value as View))

            6 -> onViewClick((value as View))
            // Mode 7 and every unlisted mode, such as 8, share the network handler, and
            // onNetworkResult tells them apart by mode.
            7 -> onNetworkResult(value as NetworkResult<User>)
            else -> onNetworkResult(value as NetworkResult<User>)
        }
    }

    /**
     * Picks the analytics event from the stored preference after success, so the preference must
     * already hold the requested value. NetworkLoading is ignored in all three branches. Example:
     * mode 0 with isCallNotification true binds the user, logs SETTINGS_SMS_OPT_IN, then hides the
     * loader.
     */
    private fun onNetworkResult(result: NetworkResult<User>) {
        if (mode == 0) {
            when (result) {
                is NetworkSuccess -> {
                    fragment.bindUser(result.data)
                    if (AppPreferences.isCallNotification()) {
                        fragment.context?.let {
                            it.logEventWithDefaults(
                                AnalyticsEvent.SETTINGS_SMS_OPT_IN,
                                eventParamsOf("other_city" to AppPreferences.isOtherCitySelected())
                            )
                        }
                    } else {
                        fragment.context?.let {
                            it.logEventWithDefaults(
                                AnalyticsEvent.SETTINGS_SMS_OPT_OUT,
                                eventParamsOf("other_city" to AppPreferences.isOtherCitySelected())
                            )
                        }
                    }
                    fragment.hideLoader()
                }

                is NetworkError -> {
                    fragment.hideLoader()
                    // The error is shown only while the fragment still has a context. The loader
                    // is hidden either way.
                    fragment.context?.let { result.showError(it) }
                }

                is NetworkLoading -> {

                }
            }
        } else if (mode == 7) {
            when (result) {
                is NetworkSuccess -> {
                    fragment.bindUser(result.data)
                    // Events here carry source settings in addition to the city flag, unlike the
                    // SMS and recruiter events.
                    if (AppPreferences.isWhatsappEnabled()) {
                        fragment.context?.let {
                            it.logEventWithDefaults(
                                AnalyticsEvent.WHATSAPP_OPT_IN,
                                eventParamsOf(
                                    "other_city" to AppPreferences.isOtherCitySelected(),
                                    "source" to "settings"
                                )
                            )
                        }
                    } else {
                        fragment.context?.let {
                            it.logEventWithDefaults(
                                AnalyticsEvent.WHATSAPP_OPT_OUT,
                                eventParamsOf(
                                    "other_city" to AppPreferences.isOtherCitySelected(),
                                    "source" to "settings"
                                )
                            )
                        }
                    }
                    fragment.hideLoader()
                }

                is NetworkError -> {
                    fragment.hideLoader()
                    fragment.context?.let { result.showError(it) }
                }

                is NetworkLoading -> {

                }
            }
        } else {
            when (result) {
                is NetworkSuccess -> {
                    // In the recruiter branch the loader is hidden before binding. An error
                    // hides the loader and shows the message.
                    fragment.hideLoader()
                    fragment.bindUser(result.data)

                    // Reads the recruiter flag that mode 1 stored before the request, so it
                    // matches the value that was sent.
                    if (AppPreferences.isWhatsappEnabledRecruiter()) {
                        fragment.context?.let {
                            it.logEventWithDefaults(
                                AnalyticsEvent.SETTINGS_WHATSAPP_RECRUITER_OPT_IN,
                                eventParamsOf("other_city" to AppPreferences.isOtherCitySelected())
                            )
                        }
                    } else {
                        fragment.context?.let {
                            it.logEventWithDefaults(
                                AnalyticsEvent.SETTINGS_WHATSAPP_RECRUITER_OPT_OUT,
                                eventParamsOf("other_city" to AppPreferences.isOtherCitySelected())
                            )
                        }
                    }
                }

                is NetworkError -> {
                    fragment.hideLoader()
                    fragment.context?.let { result.showError(it) }
                }

                is NetworkLoading -> {

                }
            }
        }

    }

    /**
     * Mode 5 logs the opener event with the fragment's class name and opens the language sheet in
     * the child fragment manager. Every other mode, here mode 6, navigates back.
     */
    private fun onViewClick(view: View) {
        when (mode) {
            5 -> {
                fragment.logFragmentEvent(
                    AnalyticsEvent.LANGUAGE_BS_OPENER, eventParamsOf(
                        "screen_name" to fragment.javaClass.simpleName,
                        "other_city" to AppPreferences.isOtherCitySelected()
                    )
                )

                AppLanguageBottomSheet().apply {
                    // On a language change, SignOutCallback.onSignOut marks the change in
                    // preferences and navigates back.
                    this.languageChangeListener = SignOutCallback(fragment)
                    source = "settings"
                    show(fragment.childFragmentManager, "AppLanguageBottomSheet")
                }
            }

            else -> {
                fragment.navController().goBack()
            }
        }
    }
}
