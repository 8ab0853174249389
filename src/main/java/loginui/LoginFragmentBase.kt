package loginui

import app.dialog.InjectedTimedFragment
import com.lanletra.jobs.ui.login.LoginFragment

/**
 * The Hilt base of the sign-in fragment (see [InjectedTimedFragment]); the fragment takes nothing
 * from its component but the view-model factory. It also holds the sign-in screen's state that its
 * callbacks share.
 */
abstract class LoginFragmentBase : InjectedTimedFragment() {

    /** True once the OTP step has been switched to, so a resend does not switch again. */
    var isOtpViewShown: Boolean = false

    /**
     * The OTP field holds less than a whole OTP again (edited, or cleared for a resend): an OTP
     * that arrives by SMS may fill it in once more.
     */
    fun onOtpIncomplete() {
        (this as? LoginFragment)?.otpSubmitting = false
    }

    /** Closes the progress popup of a request and stops its countdown. */
    fun hideProgress() {
        cancelTimer()
    }
}
