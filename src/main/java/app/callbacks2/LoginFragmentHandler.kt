/*
 * Routes every login-screen callback through one function object whose constructor mode picks the
 * behaviour: view clicks, OTP send and verify results, the resend countdown, request errors and
 * the login response. invoke casts its single argument to the type each mode expects, then either
 * forwards it to handleClick or handleMessage or handles it inline. It returns Unit in every mode
 * except the countdown check in mode 8, which returns a Boolean. Most branches reach into the
 * fragment's binding with !!, so they expect the fragment to be attached with its view built. A
 * successful login response writes session values to AppPreferences before analytics, user
 * identity and navigation read them back.
 */
package app.callbacks2

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.edit
import com.lanletra.jobs.R
import app.analytics2.syncUserAttributes
import app.bindings.FragmentResponsesBinding
import app.bottomsheets.KeyboardUtils
import app.navigation.NavigationUtils
import app.config.AppPreferences
import app.dialog.DismissClickListener
import app.dialog.ResetClickListener
import app.models.AnalyticsEvent
import app.remoteconfig.RemoteConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.debug.DebugFlags
import app.util.EventParams
import app.util.logAnalyticsEvent
import app.util.logFragmentEvent
import app.util2.getFormattedString
import app.util2.hideView
import app.util2.logAndShowToast
import app.util2.logWithTag
import app.util2.showMessageToast
import app.util2.showTextToast
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.responsebody.LoginResponse
import com.lanletra.jobs.ui.login.LoginFragment
import androidx.core.content.ContextCompat as ColorCompat
import utils.DeviceStorage
import com.webengage.sdk.android.WebEngage
import holders.MonthHolder

/**
 * Unified lambda handler for LoginFragment; [mode] selects which callback runs.
 */
class LoginFragmentHandler(
    val fragment: LoginFragment,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The mode is fixed per instance, so each instance takes one branch only. A wrong argument
        // type throws ClassCastException at the cast. Any mode outside 0 to 11 falls to the final
        // else and is handled as an OTP verification failure.
        when (mode) {
            // Mode 7 has no case of its own in handleClick and reaches resendOtp through that
            // method's else.
            0, 1, 2, 3, 4, 7 -> {
                handleClick(p1 as View)
                return Unit
            }
            5, 6 -> {
                handleMessage(p1 as String?)
                return Unit
            }
            8 -> {
                // Returns true only on the tick equal to the timeout: with a timeout of 30, tick
                // 30 gives true and tick 29 gives false.
                val tick = p1 as Long
                return tick == fragment.resendTimeoutSeconds
            }
            9 -> {
                // A null tick throws at tick!! below.
                val tick = p1 as Long?
                val prefix =
                    (fragment.resendTimeoutSeconds - tick!!).toString().padStart(2, '0')
                // The remaining seconds are zero-padded to two digits and passed after a fixed
                // "00": timeout 30 and tick 25 give 5, shown as "05". padStart never truncates, so
                // a remainder of 120 stays "120".
                fragment.binding!!.resend.text =
                    fragment.context?.getFormattedString(R.string.resend, "00", prefix)
                return Unit
            }
            10 -> {
                val error = p1 as Throwable
                fragment.context?.showTextToast(error.message)
                return Unit
            }
            11 -> {
                val response = p1 as LoginResponse?
                fragment.hideProgress()
                if (response != null) {
                    KeyboardUtils.hideKeyboard(
                        fragment.context,
                        fragment.binding!!.pinView
                    )
                    // Token, user id and the verified flag go into separate edit blocks; the id is
                    // stored as text.
                    AppPreferences.getPreferences().edit { putString("authorization", response.token) }
                    AppPreferences.getPreferences().edit {
                        putString("user_id", response.userId.toString())
                    }
                    AppPreferences.getPreferences().edit {
                        putBoolean("is_phone_verified", true)
                    }
                    // Fresher status and the landing checkpoint are written only when the response
                    // carries them, so a missing value leaves any earlier stored value in place.
                    val isFresher = response.isFresher
                    if (isFresher != null) {
                        AppPreferences.setFresher(isFresher)
                    }
                    response.mLandingScreen?.let { AppPreferences.setCheckpointKey(it) }
                    val isSoftProfileCompleted = response.isSoftProfileCompleted
                    // A missing soft-profile flag is stored as false rather than left unchanged.
                    val profileCompleted = isSoftProfileCompleted ?: false
                    AppPreferences.getPreferences().edit {
                        putBoolean("is_soft_profile_completed", profileCompleted)
                    }
                    fragment.logFragmentEvent(
                        AnalyticsEvent.LOGIN_VIA_OTP_SUCCESSFUL,
                        crashlyticsLog = true
                    )
                    val user = WebEngage.get().user()
                    val phone = AppPreferences.getPhone()
                    // The stored phone is sent with the literal "91" prepended; with no stored
                    // phone the number is not set at all.
                    if (phone != null) {
                        user.setPhoneNumber("91$phone")
                    }
                    val extras = fragment.requireActivity().getIntent()
                    // The tracking id is looked up under "tracking_id" first and "trackingId" only
                    // when that is absent; if neither is present nothing is set or logged.
                    var tid = extras.getStringExtra("tracking_id")
                    if (tid == null) {
                        tid = extras.getStringExtra("trackingId")
                    }
                    if (tid != null) {
                        fragment.appViewModel.setTrackingId(tid)
                        fragment.logFragmentEvent(
                            AnalyticsEvent.TRACKING,
                            EventParams.toBundle("tracking_id" to tid)
                        )
                    }
                    user.login(AppPreferences.getUserId())
                    val userContext = fragment.requireContext()
                    val mappedUser = User(
                        userId = AppPreferences.getUserId()?.toIntOrNull(),
                        phone = AppPreferences.getPhone()
                    )
                    userContext.syncUserAttributes(mappedUser)
                    // isReturningUser is nullable, so null is treated as a new user, which also
                    // resets is_new_user to true and the applies count to 0.
                    if (response.isReturningUser == true) {
                        fragment.logFragmentEvent(
                            AnalyticsEvent.LOGIN_RETURNING_USER,
                            crashlyticsLog = true
                        )
                    } else {
                        fragment.logFragmentEvent(
                            AnalyticsEvent.LOGIN_NEW_USER,
                            crashlyticsLog = true
                        )
                        AppPreferences.getPreferences().edit { putBoolean("is_new_user", true) }
                        AppPreferences.getPreferences().edit {
                            putInt(
                                "user_applies_count",
                                0
                            )
                        }
                    }
                    try {
                        val dest = NavigationUtils.findNavController(fragment).currentDestination
                        // Navigation fires only while the login fragment is the current
                        // destination, so a later response does not run the action from another
                        // screen. Any exception from finding the controller or navigating is
                        // recorded and swallowed.
                        if (dest != null && dest.id == R.id.loginFragment) {
                            NavigationUtils.findNavController(fragment).navigate(
                                R.id.action_loginFragment_to_successFragment,
                                null,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        CrashReporter.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                }
                val uid = AppPreferences.getUserId()
                // This runs whether or not the response was null, as long as a user id is stored.
                // With pct 100 every positive id gets true, since v % 100 is at most 99. A
                // non-positive id or percent always stores false.
                if (!uid.isNullOrBlank()) {
                    val v = AppPreferences.getUserId()?.toLong() ?: 0L
                    val pct = RemoteConfig.getAbOtherCityPercent()
                    // The pct > 0 guard keeps the flag off at zero. For example, pct 50 gives true
                    // for id 149 and false for id 150.
                    if (v > 0 && pct > 0) {
                        AppPreferences.setRemoteAbOtherCity(v % 100 < pct)
                    } else {
                        AppPreferences.setRemoteAbOtherCity(false)
                    }
                }
                return Unit
            }
            else -> {
                handleMessage(p1 as String?)
                return Unit
            }
        }
    }

    /**
     * Dispatches click modes: 0 opens the language sheet, 1 the base URL dialog, 2 submits the
     * OTP, 3 goes back to phone entry, 4 submits the phone, and the rest resend.
     */
    private fun handleClick(view: View) {
        when (mode) {
            0 -> {
                fragment.openLanguageSheet()
            }
            // Dialog for switching the API base URL (host and port)
            1 -> {
                val dialogViewBinding =
                    FragmentResponsesBinding.inflate(
                        LayoutInflater.from(fragment.requireContext())
                    )
                val heading3 = dialogViewBinding.heading3
                // A null stored value becomes an empty string, which leaves host and port empty.
                val currentBaseUrl = DeviceStorage.preferences.getString(
                    "base_url",
                    "https://api.service.example/"
                ) ?: ""
                heading3.text = "Final - $currentBaseUrl"
                val hostHolder = MonthHolder()
                val host = currentBaseUrl.substringAfter("://", currentBaseUrl).substringBefore(":").substringBefore("/")
                hostHolder.value =
                    if ("://" in currentBaseUrl) currentBaseUrl.substringBefore("://") + "://" + host else host
                val portHolder = MonthHolder()
                portHolder.value =
                    currentBaseUrl.substringAfter(":", currentBaseUrl)
                        .substringAfter(":", "")
                        .replace("/", "")
                // A preset radio wins if its label contains the parsed host, and the holder then
                // takes the full label. Otherwise the host goes into the edit field under the
                // "other" option.
                if (dialogViewBinding.mrb2.text.contains(hostHolder.value)) {
                    dialogViewBinding.group1.check(R.id.mrb2)
                    hostHolder.value = dialogViewBinding.mrb2.text.toString()
                } else if (dialogViewBinding.mrb3.text.contains(hostHolder.value)) {
                    dialogViewBinding.group1.check(R.id.mrb3)
                    hostHolder.value = dialogViewBinding.mrb3.text.toString()
                } else {
                    dialogViewBinding.mrbedit.setText(hostHolder.value)
                    dialogViewBinding.group1.check(R.id.mrbother)
                    hostHolder.value = dialogViewBinding.mrbedit.text.toString()
                }
                // Ports must equal a preset label exactly; any other value, including empty, is
                // put in the port edit field.
                if (portHolder.value == dialogViewBinding.mrbp2.text) {
                    dialogViewBinding.group2.check(R.id.mrbp2)
                } else if (portHolder.value == dialogViewBinding.mrbp3.text) {
                    dialogViewBinding.group2.check(R.id.mrbp3)
                } else {
                    dialogViewBinding.mrbpedit.setText(portHolder.value)
                    dialogViewBinding.group2.check(R.id.mrbpother)
                }
                // The same two holders are passed to both listeners and the Save button, so
                // selections made in either group are what Save sees.
                dialogViewBinding.group1.setOnCheckedChangeListener(
                    BaseUrlRadioListener(
                        dialogViewBinding,
                        hostHolder,
                        portHolder
                    )
                )
                dialogViewBinding.group2.setOnCheckedChangeListener(
                    ChipSelectionListener(
                        dialogViewBinding,
                        portHolder,
                        hostHolder
                    )
                )
                AlertDialog.Builder(fragment.requireContext())
                    .setView(dialogViewBinding.root)
                    .setPositiveButton(
                        "Save",
                        DialogClickListener(0, hostHolder, portHolder, fragment)
                    )
                    .setNegativeButton("Cancel", DismissClickListener(1))
                    .setNeutralButton(
                        "Reset",
                        ResetClickListener(fragment, 4)
                    ).show()
            }
            2 -> {
                // An empty PIN field is ignored, so no verify request is sent.
                if (!TextUtils.isEmpty(fragment.binding!!.pinView.text.toString())) {
                    fragment.submitOtp()
                }
            }
            // Clearing isOtpViewShown lets the next successful OTP send switch back to the OTP
            // view.
            3 -> { LoginFragment.returnToPhoneEntry(fragment); fragment.isOtpViewShown = false }
            4 -> {
                KeyboardUtils.hideKeyboard(fragment.context, fragment.binding!!.phoneEditText)
                val phone = fragment.binding!!.phoneEditText.text.toString()
                // The entered phone is logged before submitPhoneNumber runs.
                fragment.logFragmentEvent(
                    AnalyticsEvent.LOGIN_PHONE_NUMBER_ENTERED,
                    EventParams.toBundle("phone" to phone),
                    true
                )
                fragment.submitPhoneNumber()
            }
            else -> resendOtp()
        }
    }

    /**
     * Logs the resend, clears the PIN, requests a new OTP through the same submit path and
     * recolours the resend text. A null stored phone is logged as the text "null".
     */
    private fun resendOtp() {
        fragment.context?.logAnalyticsEvent(
            AnalyticsEvent.LOGIN_OTP_RESEND,
            EventParams.toBundle("phone" to AppPreferences.getPhone().toString())
        )
        fragment.binding!!.pinView.setText("")
        fragment.submitPhoneNumber()
        fragment.binding!!.resend.setTextColor(
            ColorCompat.getColor(fragment.requireContext(), R.color.color78969C)
        )
    }

    /**
     * Handles string results: 5 is OTP sent, 6 is send failure, and every other mode is
     * verification failure.
     */
    private fun handleMessage(message: String?) {
        when (mode) {
            // OTP sent
            5 -> {
                fragment.hideProgress()
                val loginBundle = Bundle()
                loginBundle.putString("phone", fragment.binding!!.phoneEditText.text.toString())
                // The phone is saved here, so the "we have sent" text and later events read the
                // number just entered; every "+91" is then removed for display.
                AppPreferences.setPhone(fragment.binding!!.phoneEditText.text.toString())
                fragment.logFragmentEvent(
                    AnalyticsEvent.LOGIN_OTP_SENT,
                    loginBundle
                )
                fragment.requireContext().showMessageToast(message, 0)
                fragment.binding!!.weSentText.text = fragment.context?.getString(
                    R.string.we_have_sent_you,
                    AppPreferences.getPhone()?.replace("+91", "")
                )
                // The flag stops a resend from calling showNext again and moving past the OTP
                // view.
                if (!fragment.isOtpViewShown) {
                    fragment.isOtpViewShown = true
                    fragment.binding!!.viewSwitcher.showNext()
                }

                // The PIN view is re-enabled and emptied so a fresh code can be typed after a
                // resend.
                fragment.binding!!.pinView.isFocusableInTouchMode = true
                fragment.binding!!.pinView.isFocusable = true
                fragment.binding!!.pinView.isEnabled = true
                fragment.binding!!.pinView.setText("")
                fragment.binding!!.pinView.requestFocus()
                KeyboardUtils.showKeyboard(fragment.requireContext(), fragment.binding!!.pinView)
                fragment.requireContext()
                    .getString(R.string.status_code_sent)
                    .logWithTag("OTP")
                fragment.requireActivity().runOnUiThread(QuestionItem(fragment, 1))
                fragment.binding!!.webviewLinks.hideView()
                // The base URL chip stays visible only in debug builds.
                if (!DebugFlags.isDebugBuild()) {
                    fragment.binding!!.chipBaseUrl.hideView()
                }
                return
            }
            // Sending the OTP failed
            6 -> {
                fragment.logFragmentEvent(
                    AnalyticsEvent.LOGIN_OTP_FAILED,
                    EventParams.toBundle(
                        "reason" to message,
                        "phone" to AppPreferences.getPhone().toString()
                    )
                )
                fragment.hideProgress()
                // The submit button is re-enabled so the user can retry the phone number.
                fragment.binding!!.submitButton.isEnabled = true
                fragment.requireContext().logAndShowToast(message, 0)
                return
            }
            // Verifying the OTP failed
            else -> {
                fragment.hideProgress()
                // Verify stays disabled and focus returns to the PIN so the code can be
                // re-entered.
                fragment.binding!!.verifyButton.isEnabled = false
                fragment.binding!!.pinView.requestFocus()
                KeyboardUtils.showKeyboard(
                    fragment.requireContext(),
                    fragment.binding!!.pinView
                )
                fragment.requireContext().logAndShowToast(message, 1)
                return
            }
        }
    }
}
