package loginui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.lanletra.jobs.ui.login.LoginFragment

/**
 * The keyboard's action key on the sign-in fields. Kind 0 is the number field, which asks for the
 * OTP as the Get started button does; kinds 1 and 2 are the OTP field, which submits the OTP.
 */
class EditorActionListener(private val fragment: LoginFragment, private val kind: Int) :
    TextView.OnEditorActionListener {

    /** Only the Done action is taken; any other action goes on to the view's default handling. */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val binding = fragment.binding ?: return false
        when (kind) {
            0 -> {
                // A disabled button means the number has not passed the check.
                if (binding.getStartedButton.isEnabled) {
                    binding.getStartedButton.performClick()
                } else {
                    fragment.validateMobileNumber()
                }
            }
            else -> {
                if (binding.otpNextButton.isEnabled) {
                    fragment.submitOtp()
                }
            }
        }
        return true
    }
}
