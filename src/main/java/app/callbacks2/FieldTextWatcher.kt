/*
 * Validates a login input as it is typed. Type 0 (PHONE) means the mobile number field, and any
 * other value means the OTP field. The phone branch toggles the field's error and the send button.
 * The OTP branch enables verification and submits once the pin reaches the fragment's pin length.
 */
package app.callbacks2

import android.text.Editable
import android.text.TextWatcher
import app.util2.logWithTag
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.login.LoginFragment

class FieldTextWatcher(private val fragment : LoginFragment , private val type : Int) : TextWatcher
{
	override fun beforeTextChanged(s : CharSequence? , start : Int , count : Int , after : Int)
	{
	}

	override fun onTextChanged(s : CharSequence? , start : Int , before : Int , count : Int)
	{
	}

	override fun afterTextChanged(s : Editable?)
	{
		when(type)
		{
			PHONE ->
			{
				// The error is cleared first, so blank input ends with no error and leaves the
				// send button in its previous state.
				fragment.binding!!.mobileNumberLayout.error = null
				fragment.binding!!.mobileNumberLayout.isErrorEnabled = false
				// Only exactly ten characters are matched against the pattern; any other non-blank
				// length shows the error and disables sending.
				if (s.toString().length == 10)
				{
					if (fragment.mobileNumberPattern.matcher(s.toString()).matches())
					{
						logWithTag("phoneNumberCheck $s" , LoginFragment.TAG)
						fragment.binding!!.mobileNumberLayout.error = null
						fragment.binding!!.sendOtpButton.isEnabled = true
					}
					else
					{
						fragment.binding!!.mobileNumberLayout.error =
							Exception(fragment.getString(R.string.mobile_number_error)).message
						fragment.binding!!.mobileNumberLayout.isErrorEnabled = true
						fragment.binding!!.sendOtpButton.isEnabled = false
					}
				}
				else
				{
					if (s.toString().isNotBlank())
					{
						fragment.binding!!.mobileNumberLayout.error =
							Exception(fragment.getString(R.string.mobile_number_error)).message
						fragment.binding!!.mobileNumberLayout.isErrorEnabled = true
						fragment.binding!!.sendOtpButton.isEnabled = false
					}
				}
			}
			else ->
			{
				// A pin of exactly the fragment's length is submitted at once. Any shorter or
				// longer entry disables verify, reports the pin as incomplete and refocuses the
				// pin view.
				if (s.toString().length == fragment.otpPinLength)
				{
					logWithTag("otpCheck $s" , LoginFragment.TAG)
					fragment.binding!!.verifyOtpButton.isEnabled = true
					fragment.submitOtp()
				}
				else
				{
					// This block runs only while the binding is non-null.
					fragment.binding?.apply()
					{
						verifyOtpButton.isEnabled = false
						fragment.onOtpIncomplete()
						fragment.binding!!.otpPinView.requestFocus()
					}
				}
			}
		}
	}

	companion object
	{
		const val PHONE = 0
	}
}
