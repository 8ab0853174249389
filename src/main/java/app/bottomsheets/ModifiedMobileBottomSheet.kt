/*
 * Shows a bottom sheet that requests a one-time code for a new mobile number and lets the user
 * type and verify it. onCreate reads the number from the arguments. onViewCreated then builds the
 * UI, starts the code request through the OTP view model and wires the LiveData observers. Typing
 * gates the verify button by the PIN length. Verification runs through the user view model, and
 * success is reported to otpCallback.
 */
package app.bottomsheets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.databinding.BottomsheetModifiedMobileOtpBinding
import com.lanletra.jobs.ui.viewModel.OtpViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import app.profile.edit.OtpCallback
import app.config.AppPreferences
import viewutils.setOnSafeClickListener as setOnClick
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util.logFragmentScreenView
import app.util2.showMessageToast as showMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ModifiedMobileBottomSheet : BaseBottomSheet2() {

    private val userViewModel: UserViewModel by viewModels()
    private val otpViewModel: OtpViewModel by viewModels()
    /**
     * Stays empty when the fragment has no arguments; a null value later becomes the text "null"
     * through toString().
     */
    private var mobileNumber: String? = ""
    private var binding: BottomsheetModifiedMobileOtpBinding? = null
    /**
     * Called with the number only after the server accepts the code; when null, a successful
     * verification changes nothing visible.
     */
    var otpCallback: OtpCallback? = null
    private var user: User? = null
    /**
     * Zero until onCreate reads it from resources; every length check on the typed code compares
     * against it.
     */
    private var pinLength = 0

    init {
        configureSheet()
        setSheetState(0)
        setSheetFlag(true)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pinLength = resources.getInteger(R.integer.otp_pin_length_four_digit)
        // With arguments but no number key, the user sees an error toast and the sheet dismisses
        // itself; with no arguments at all nothing happens and the number stays empty.
        arguments?.let { args ->
            if (args.containsKey("Extra_Data")) {
                mobileNumber = args.getString("Extra_Data")
            } else {
                context?.let {
                    it.showMessage(getString(R.string.mobile_number_error))
                }
                this.dismiss()
            }
        }

        // Logged on every creation, pairing the stored phone with the requested number, whichever
        // branch ran above.
        context?.logEventWithDefaults(
            AnalyticsEvent.PROFILE_USER_PHONE_UPDATE,
            EventParams.paramsOf(
                "from" to AppPreferences.getPhone(),
                "to" to mobileNumber
            )
        )

        logFragmentScreenView("ModifiedMobileBS", ModifiedMobileBottomSheet::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so no layout params come from the container; the binding is
        // kept because the click and LiveData handlers reach the views through it.
        val binding = BottomsheetModifiedMobileOtpBinding.inflate(inflater, null, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setupUi()
    }

    private fun setupUi() {
        binding!!.let { binding ->
            binding.tvTextMobile.text = getString(R.string.we_have_send_you_an_otp_at_s, mobileNumber)
            binding.buttonVerify.isEnabled = false
            binding.buttonCancel.setOnClick { onCancelClicked() }
            binding.imageClose.setOnClick { onCloseClicked() }
            userViewModel
                .userLiveData()
                .observe(viewLifecycleOwner) { onUserChanged(it) }
            userViewModel
                .userEvent()
                .observe(viewLifecycleOwner) { onUserPhoneChanged(it) }
            binding.buttonVerify.setOnClick { onVerifyClicked() }
            // Only afterTextChanged does work, so every edit re-evaluates the verify button,
            // including clears from cancel or a failed send.
            binding.otpView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    otpChanged(editable)
                }
            })
            // Request the OTP; the two live data report success and failure
            val phone = mobileNumber.toString()
            // Created fresh for each view, so the observers below see only this request. LiveData
            // keeps its latest value, so a result set before observe runs is still delivered once
            // the view is active.
            val otpSent = MutableLiveData<Boolean>()
            val otpFailed = MutableLiveData<Boolean>()
            val otpResult = Pair(otpSent, otpFailed)
            // Runs on the IO dispatcher in the view model's scope, keeping the network call off
            // the main thread and tied to the view model's life rather than the view's.
            otpViewModel.viewModelScope.launch(Dispatchers.IO) {
                otpViewModel.sendOtp(phone, otpResult)
            }
            otpSent.observe(viewLifecycleOwner) { onOtpSent(it) }
            otpFailed.observe(viewLifecycleOwner) { onOtpFailed(it) }
            userViewModel.phoneLiveData().observe(viewLifecycleOwner) { onPhoneChanged(it) }
            val client = SmsRetriever.getClient(requireContext())
            val task: Task<Void> = client.startSmsRetriever()
            task.addOnSuccessListener { }
            task.addOnFailureListener { }
            binding.otpView.requestFocus()
            KeyboardUtils.showKeyboard(requireContext(), binding.otpView)
        }
    }


    /**
     * Setup OTP broadcast receiver
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("com.lanletra.jobs.ACTION_OTP_RECEIVED")
        // Registered here and removed in onPause, so the receiver is attached once per resumed
        // period and never stays registered while paused.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(smsReceiver, intentFilter)
    }

    /**
     * Disable OTP broadcast receiver
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(smsReceiver)
    }

    /**
     * Receiver for OTP broadcast message
     */
    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onCancelClicked() {
        // Clearing fires otpChanged, which disables verify again because an empty code no longer
        // matches pinLength.
        binding?.otpView?.text?.clear()
        binding?.tvLabel?.visibility = View.VISIBLE
    }

    private fun onVerifyClicked() {
        // Input of any other length is ignored, so a click never sends a partial code.
        binding?.otpView?.text?.let { pinText ->
            if (pinText.length == pinLength) {
                // The input stays hidden while the check runs and reappears only on a false
                // result.
                binding?.otpView?.visibility = View.INVISIBLE
                binding?.tvLabel?.visibility = View.VISIBLE
                // The server checks the OTP; once it took the number, the editor saves the rest.
                userViewModel.verifyPhoneUpdate(mobileNumber.toString(), pinText.toString()).observe(viewLifecycleOwner) { verified ->
                    if (verified) otpCallback?.onOtpVerified(mobileNumber) else binding?.otpView?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun otpChanged(otpValue: Editable?) {
        // Example with pinLength 4: three characters disable verify; four both enable it and make
        // it visible.
        binding?.buttonVerify?.isEnabled = otpValue?.length == pinLength
        if (otpValue?.length == pinLength) {
            binding?.buttonVerify?.isEnabled = true
            binding?.buttonVerify?.visibility = View.VISIBLE
        }
    }

    private fun onUserChanged(user: User?) {
        this.user = user
    }

    private fun onUserPhoneChanged(phoneValidate: String?) {
        phoneValidate?.let {
            context?.showMessage(it)
        }
    }

    private fun onOtpSent(otpSend: Boolean?) {
        // A null result is ignored; true hides the label, false shows it and clears any partly
        // typed code.
        otpSend?.let {
            if (otpSend) {
                binding?.tvLabel?.visibility = View.INVISIBLE
            } else {
                binding?.tvLabel?.visibility = View.VISIBLE
                binding?.otpView?.text?.clear()
            }
        }
    }

    private fun onOtpFailed(otpFailed: Boolean?) {
        // Any non-null value, true or false, shows the label.
        otpFailed?.let {
            binding?.tvLabel?.visibility = View.VISIBLE
        }
    }

    private fun onPhoneChanged(phoneValidation: String?) {
        // A non-null validation message replaces the label text, which the other handlers then
        // show or hide.
        phoneValidation?.let {
            binding?.tvLabel?.text = it
        }
    }
}
