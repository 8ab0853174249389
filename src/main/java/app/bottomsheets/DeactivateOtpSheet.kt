/*
 * Runs the OTP step of account deactivation in a bottom sheet. When its view is created, it asks
 * OtpViewModel to send a code to the stored phone, starts the SMS Retriever, and focuses the
 * PinView with the keyboard shown. The code then arrives by typing, or through a local broadcast
 * that fills the PinView while the sheet is resumed. Either a complete code or a chip press sends
 * the phone and code to UserViewModel.userDeactivateRequest. When its deactivated LiveData fires,
 * the app restarts at the splash in sign-out mode, and a failed OTP send dismisses the sheet.
 */
package app.bottomsheets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.b_2
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsTracker
import app.bottomsheets.KeyboardUtils.showKeyboard
import app.config.AppPreferences
import app.config.SettingsStore
import app.extensions.setClickListener
import app.models.AnalyticsEvent
import app.profile.edit.phone
import app.util.logEventWithDefaults
import app.util.logFragmentScreenView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.activities.SplashActivity
import com.lanletra.jobs.ui.viewModel.OtpViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.lanletra.jobs.utils.custom.otp.PinView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DeactivateOtpSheet : BaseBottomSheet() {

    /**
     * Non-null only from onCreateView until the view is destroyed; every use dereferences it with
     * !!.
     */
    private var viewBinding: b_2? = null
    private val userViewModel: UserViewModel by viewModels()
    private val otpViewModel: OtpViewModel by viewModels()
    /**
     * Both extras are filled from arguments in onCreate and stay "" when their key is absent.
     */
    private var extraData = ""
    private var parcelableData = ""
    lateinit var settingsStore: SettingsStore
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Read once in onCreate. It is the number the OTP is sent to and the one passed with each
     * deactivation request.
     */
    private var phone: String? = ""
    /**
     * The code length comes from a resource; onTextChanged submits automatically when the text
     * reaches exactly this many characters.
     */
    private var otpLength = 0

    /** The view models of an entry-point sheet come from its activity's factory, as Hilt's base gives them. */
    override val defaultViewModelProviderFactory get() = requireActivity().defaultViewModelProviderFactory

    init {
        setExpanded()
        setPeekHeight(0)
        setHideable(true)
    }

    /**
     * Puts the "otp" extra of a matching local broadcast into the PinView. Setting the text also
     * fires the TextWatcher, so a code of otpLength characters is submitted at once. The receiver
     * is registered only between onResume and onPause, when the binding exists.
     */
    private val otpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.lanletra.jobs.ACTION_OTP_RECEIVED") {
                intent.getStringExtra("otp")?.let {
                    (viewBinding!!.f as PinView).setText(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        otpLength = resources.getInteger(R.integer.otp_pin_length_four_digit)
        phone = AppPreferences.phone
        // The questions event is logged only when arguments exist; the screen view below is logged
        // either way.
        arguments?.let { args ->
            if (args.containsKey("Extra_Data")) {
                // A key that is present but holds null makes the !! throw.
                extraData = arguments?.getString("Extra_Data")!!
            }
            if (args.containsKey("Parcelable_Data")) {
                parcelableData = arguments?.getString("Parcelable_Data")!!
            }
            context?.logEventWithDefaults(
                watusiEvent = AnalyticsEvent.SETTINGS_DEACTIVATE_QUESTIONS,
                extraParams = arguments
            )
        }
        logFragmentScreenView(
            fragment = this,
            screenName = "DeactivateBottomSheet",
            screenClass = DeactivateOtpSheet::class.java.simpleName
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // As in ConfirmDeactivateSheet, each step records its id before the lookup, so the
        // exception names the first missing child.
        val view = inflater.inflate(R.layout.bottomsheet_deativate_otp, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.buttonCancel
        val buttonCancel = ViewBindings.findChildViewById<Chip>(view, R.id.buttonCancel)
        if (buttonCancel != null) {
            missingId = R.id.buttonDeactivate
            val buttonDeactivate = ViewBindings.findChildViewById<Chip>(view, R.id.buttonDeactivate)
            if (buttonDeactivate != null) {
                missingId = R.id.imageClose
                val imageClose = ViewBindings.findChildViewById<ImageView>(view, R.id.imageClose)
                if (imageClose != null) {
                    missingId = R.id.otpView
                    val otpView = ViewBindings.findChildViewById<PinView>(view, R.id.otpView)
                    if (otpView != null) {
                        missingId = R.id.textView7
                        val textView7 = ViewBindings.findChildViewById<TextView>(view, R.id.textView7)
                        if (textView7 != null) {
                            missingId = R.id.tvLabel
                            val tvLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabel)
                            if (tvLabel != null) {
                                missingId = R.id.tvTextMobile
                                val tvTextMobile =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.tvTextMobile)
                                if (tvTextMobile != null) {
                                    viewBinding = b_2(
                                        view as ConstraintLayout,
                                        buttonCancel, buttonDeactivate, imageClose, otpView,
                                        textView7, tvLabel, tvTextMobile, 6
                                    )
                                    return viewBinding!!.a()
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so broadcasts reach the receiver only while
        // the sheet is resumed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(otpReceiver)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("com.lanletra.jobs.ACTION_OTP_RECEIVED")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(otpReceiver, intentFilter)
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so the dialog's window resizes for the keyboard whenever the
        // sheet comes back into view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        (viewBinding!!.f as PinView).setTextColor(
            ResourcesCompat.getColorStateList(
                resources,
                R.color.otp_text_colors,
                activity?.theme
            )
        )
        (viewBinding!!.f as PinView).setLineColor(
            ResourcesCompat.getColorStateList(
                resources,
                R.color.otp_line_colors,
                activity?.theme
            )
        )
        (viewBinding!!.f as PinView).setAnimationEnable(true)
        (viewBinding!!.f as PinView).isCursorVisible = true
        (viewBinding!!.f as PinView).setCursorColor(
            ResourcesCompat.getColor(
                resources,
                R.color.otp_line_selected,
                activity?.theme
            )
        )
        (viewBinding!!.f as PinView).setCursorWidth(resources.getDimensionPixelSize(R.dimen.pv_pin_view_cursor_width))
        (viewBinding!!.f as PinView).setItemBackgroundResources(R.drawable.otp_item_background)
        (viewBinding!!.i as TextView).text =
            this.getString(R.string.we_have_send_you_an_otp_at_s, AppPreferences.phone)

        (viewBinding!!.c as Chip).setClickListener {
            // These two listeners only dismiss the sheet; neither sends a request.
            dismiss()
        }
        (viewBinding!!.e as ImageView).setClickListener {
            dismiss()
        }
        (viewBinding!!.d as Chip).setClickListener {
            // Sends whatever the PinView holds, at any length. This chip can therefore submit an
            // incomplete code. Nothing happens when the fragment is detached and the context is
            // null.
            context?.let { ctx ->
                ctx.logEventWithDefaults(
                    watusiEvent = AnalyticsEvent.SETTINGS_DEACTIVATE,
                    extraParams = arguments
                )
                userViewModel.userDeactivateRequest(
                    phone = phone.toString(),
                    otp = (viewBinding!!.f as PinView).text.toString()
                )
            }
        }
        (viewBinding!!.f as PinView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // The check is for equality, not "at least". With a length of 4, the fourth
                // character sends one request; if the view accepted a fifth it would send nothing,
                // and deleting back to four would send again.
                if (text.length == otpLength) {
                    context?.let { ctx ->
                        ctx.logEventWithDefaults(
                            watusiEvent = AnalyticsEvent.SETTINGS_DEACTIVATE,
                            extraParams = arguments
                        )
                        userViewModel.userDeactivateRequest(
                            phone = phone.toString(),
                            otp = text.toString()
                        )
                    }
                }
            }
        })
        // The account is gone and its stored session cleared: the sign-in screen is reached
        // through the splash, as a sign-out reaches it (SettingsCallback mode 2).
        userViewModel.deactivated.observe(viewLifecycleOwner) {
            requireContext().logEventWithDefaults(AnalyticsEvent.SETTINGS_DEACTIVATED)
            startActivity(
                Intent(requireContext(), SplashActivity::class.java)
                    .putExtra(SplashActivity.EXTRA_SIGN_OUT, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        // Request an OTP for the stored phone number
        val viewModel = otpViewModel
        // The number is fixed as a string before launching. The send runs on the IO dispatcher in
        // the view model's scope, which outlives this view.
        val phoneNumber = phone.toString()
        // The observers below read first as the sent flag and second as a message to show.
        val otpResponse = Pair(MutableLiveData<Boolean>(), MutableLiveData<String>())
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.sendOtp(phoneNumber, otpResponse)
        }
        // A LiveData created without a value calls no observer until a value is posted, so the
        // sheet stays open until sendOtp reports. Any posted value other than true, null included,
        // dismisses the sheet.
        otpResponse.first.observe(viewLifecycleOwner) { sent ->
            if (sent != true) {
                dismiss()
            }
        }
        otpResponse.second.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        // Nothing in this class reads the retriever's result; the PinView gets a code only by
        // typing or through otpReceiver.
        val task = SmsRetriever.getClient(requireContext()).startSmsRetriever()
        task.addOnSuccessListener { Timber.e("requested") }
        task.addOnFailureListener { Timber.e(it) }
        (viewBinding!!.f as PinView).requestFocus()
        // Focus is requested first so the keyboard opens on the PinView.
        showKeyboard(requireContext(), viewBinding!!.f as PinView)
    }
}
