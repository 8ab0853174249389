package loginui

import android.util.Log
import app.bottomsheets.KeyboardUtils
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.lanletra.jobs.ui.login.LoginFragment

/**
 * Runs a moment after the sign-in screen is shown. Kind 0 offers the phone numbers of the device
 * (Google's hint picker, answered in LoginFragment.onActivityResult under request code 101) while
 * the number field is still empty; where the picker can't be shown, focus and the keyboard go to
 * the number field, as they do after the picker.
 */
class ShowDelayedRunnable(private val fragment: LoginFragment, private val kind: Int) : Runnable {

    override fun run() {
        // The view may be gone by the time this runs.
        if (!fragment.isAdded) return
        val binding = fragment.binding ?: return
        if (!binding.mobileNumberEditText.text.isNullOrEmpty()) return
        try {
            val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
            val pickerIntent = Credentials.getClient(fragment.requireActivity()).getHintPickerIntent(hintRequest)
            fragment.startIntentSenderForResult(pickerIntent.intentSender, 101, null, 0, 0, 0, null)
        } catch (e: Exception) {
            Log.i("LoginFragment", "phone number hint not shown: ${e.message}")
            binding.mobileNumberEditText.requestFocus()
            KeyboardUtils.show(fragment.context, binding.mobileNumberEditText)
        }
    }
}
