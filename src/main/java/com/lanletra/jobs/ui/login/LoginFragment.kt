/*
 * Runs a two-step phone login screen: the user types or picks a ten-digit mobile number, requests
 * an OTP, then enters the code on the next child of a ViewSwitcher (returnToPhoneEntry steps back
 * with showPrevious). onCreateView builds the binding by hand, and onViewCreated wires listeners,
 * the terms and privacy spans, the OTP view styling and the language chip. submitPhoneNumber and
 * submitOtp each launch a job in the OtpViewModel scope, handing it a fresh pair of LiveData whose
 * observers are tied to the view lifecycle. An OTP broadcast receiver is registered only between
 * onResume and onPause, and phone-number hint results come back through onActivityResult under
 * request code 101. binding exists only from onCreateView until onDestroyView, so every binding!!
 * access outside that window throws.
 */
package com.lanletra.jobs.ui.login

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.app.f0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.n0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.models.AnalyticsEvent
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import callbacks.SmsRetrieverSuccess
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialsApi
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.search.c_2
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.classes.AppLocale
import com.lanletra.jobs.data.repository.SuccessListenerAdapter
import com.lanletra.jobs.ui.viewModel.AppViewModel
import com.lanletra.jobs.ui.viewModel.OtpRequestJob
import com.lanletra.jobs.ui.viewModel.OtpVerifyJob
import com.lanletra.jobs.ui.viewModel.OtpViewModel
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import com.lanletra.jobs.utils.custom.otp.PinView
import app.debug.DebugFlags
import app.util.DispatcherHolder
import databinding.LoginFragmentBinding
import app.dialog.TimedDialogFragment
import disposables.DisposableUtils
import app.bottomsheets.KeyboardUtils
import loginui.EditorActionListener
import app.callbacks2.FieldTextWatcher
import loginui.LoginFragmentBase
import app.callbacks2.LoginFragmentHandler
import loginui.ShowDelayedRunnable
import loginui.SpanClickListener
import app.navigation.NavigationUtils
import app.core.CallbackObserver
import app.config.AppPreferences
import io.reactivex.disposables.Disposable
import androidx.core.content.res.ResourcesCompat as ResourceHelper
import utils.DeviceStorage
import tasks.TaskFailureListener
import ui.ViewExtensions
import app.util.AppUtilsKt
import app.util.EventParams
import util.ViewModelScopes
import views.ViewUtils
import kotlin.Pair
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * The fields below are shared by the lifecycle callbacks, the submit methods and the static
 * returnToPhoneEntry helper. That helper reads and writes binding, otpSubmitting and
 * pendingRequest directly.
 */
class LoginFragment : LoginFragmentBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy. Any binding!! below throws
     * NullPointerException if a late callback reaches it while it is null.
     */
    var binding: LoginFragmentBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not
     * removal of the fragment. Both submit methods launch their jobs in its scope.
     */
    val otpViewModel: OtpViewModel by viewModels()
    val appViewModel: AppViewModel by viewModels()
    /**
     * Disposed in onDestroyView and in returnToPhoneEntry. When it is null, both places just skip
     * disposal.
     */
    var pendingRequest: Disposable? = null
    var hasPhoneError: Boolean = false
    val resendTimeoutSeconds = 29L
    /**
     * Reset to false by returnToPhoneEntry when the user leaves the OTP step.
     */
    var otpSubmitting: Boolean = false
    /**
     * Read from resources in onCreate and stays 0 until then.
     */
    var otpPinLength: Int = 0
    /**
     * Accepts exactly ten digits whose first digit is 5 to 9, with no prefix or spaces. For
     * example, 9876543210 matches, while 4876543210 and +919876543210 do not.
     */
    val mobileNumberPattern: Pattern = Pattern.compile("^[5-9]\\d{9}$")
    /**
     * Registered with LocalBroadcastManager in onResume for the app's OTP-received action and
     * unregistered in onPause.
     */
    val smsReceiver = f0_2(this, 7)

    /**
     * Only request code 101 is handled here, with result OK or no-hints. Any other code, or 101
     * with another result such as cancel, goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // 101: phone number hint picker
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The credential is read from the Credentials API extra key. A missing intent or a
            // missing extra leaves credential null.
            val credential =
                if (intent != null) intent.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential") else null
            var str = if (credential != null) credential.id else null
            // Strips one leading '0', then one '+91', and removePrefix leaves the string unchanged
            // when a prefix is absent. For example, '+919876543210' and '09876543210' both become
            // '9876543210', which is the form mobileNumberPattern accepts.
            if (str != null) {
                str = str.removePrefix("0")
                if (str != null) {
                    str = str.removePrefix("+91")
                }
            } else {
                str = null
            }
            // A null id leads to setText(null), which empties the field. The cursor is then placed
            // at the end of whatever text is present, or at 0 when the field is empty.
            binding!!.mobileNumberEditText.setText(str)
            val text = binding!!.mobileNumberEditText.text
            binding!!.mobileNumberEditText.setSelection(
                text?.length ?: 0
            )
            binding!!.mobileNumberEditText.requestFocus()
            // Focus and the keyboard go to the number field so the picked number can be confirmed
            // or edited at once.
            KeyboardUtils.show(
                context,
                binding!!.mobileNumberEditText
            )
            val currentContext = context
            if (currentContext != null) {
                // The event is logged only while a context is attached, and the stripped number
                // (possibly null) is sent as the phone parameter. Both paths return, so super
                // never sees this result.
                AppUtilsKt.logEventWithDefaults(
                    currentContext,
                    AnalyticsEvent.LOGIN_PHONE_PICKER_SUCCESS,
                    EventParams.of(Pair("phone", str)),
                    false,
                    false,
                    12
                )
                return
            }
            return
        }
        // No saved numbers are available, so the user falls back to typing: the field gets focus
        // and the keyboard opens.
        if (requestCode == 101 && resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE) {
            val currentContext = context
            if (currentContext != null) {
                AppUtilsKt.logEventWithDefaults(currentContext, AnalyticsEvent.LOGIN_PHONE_PICKER_NO_HINTS, null, false, false, 14)
            }
            binding!!.mobileNumberEditText.requestFocus()
            KeyboardUtils.show(context, binding!!.mobileNumberEditText)
            return
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must run before any code that needs the OTP length, because the field defaults to 0.
        this.otpPinLength = resources.getInteger(R.integer.otp_pin_length)
        val activity: Activity? = activity
        if (activity != null) {
            val window: Window? = activity.window
            // The soft-input mode is set on the host activity's window, so it affects the whole
            // activity and not only this fragment's views.
            if (window != null) {
                // SOFT_INPUT_ADJUST_NOTHING
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        }
        // Runs in onCreate, so the screen view is logged once per fragment instance, not on every
        // view recreation.
        AppUtilsKt.logFragmentScreenView(this, "LoginFragment", "LoginFragment")
    }

    /**
     * Looks up each required view itself instead of calling a generated bind(). Before each
     * lookup, id is set to that view's ID, so a null result drops out of the nesting with id
     * naming the missing view. The method then throws NullPointerException with the resource name,
     * e.g. 'Missing required view with ID: com.lanletra.jobs:id/otpView'.
     */
    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        // With a null parent, the root's layout_ attributes are not resolved against a container.
        // The fragment manager attaches the returned view itself.
        val inflate =
            inflater.inflate(R.layout.fragment_login, null as ViewGroup?, false)
        var id = R.id.buttonResend
        val buttonResend: TextView? = ViewFinder.findChildViewById(inflate, R.id.buttonResend)
        if (buttonResend != null) {
            id = R.id.chipBaseUrl
            val chipBaseUrl: Chip? = ViewFinder.findChildViewById(inflate, R.id.chipBaseUrl)
            if (chipBaseUrl != null) {
                id = R.id.container
                val container: LinearLayout? = ViewFinder.findChildViewById(inflate, R.id.container)
                if (container != null) {
                    id = R.id.fakeToolbar
                    val fakeToolbar: RelativeLayout? = ViewFinder.findChildViewById(inflate, R.id.fakeToolbar)
                    if (fakeToolbar != null) {
                        id = R.id.getStartedButton
                        val getStartedButton: MaterialButton? =
                            ViewFinder.findChildViewById(inflate, R.id.getStartedButton)
                        if (getStartedButton != null) {
                            id = R.id.ivBack
                            val ivBack: ImageView? = ViewFinder.findChildViewById(inflate, R.id.ivBack)
                            if (ivBack != null) {
                                id = R.id.localizer
                                val localizer: Chip? = ViewFinder.findChildViewById(inflate, R.id.localizer)
                                if (localizer != null) {
                                    id = R.id.logoIV
                                    val logoIV: ImageView? = ViewFinder.findChildViewById(inflate, R.id.logoIV)
                                    if (logoIV != null) {
                                        id = R.id.mobileNumberEditText
                                        val mobileNumberEditText: JHTextInputEditText? =
                                            ViewFinder.findChildViewById(inflate, R.id.mobileNumberEditText)
                                        if (mobileNumberEditText != null) {
                                            id = R.id.mobileNumberEditTextLayout
                                            val mobileNumberEditTextLayout: TextInputLayout? =
                                                ViewFinder.findChildViewById(inflate, R.id.mobileNumberEditTextLayout)
                                            if (mobileNumberEditTextLayout != null) {
                                                id = R.id.mobileViewSwitch
                                                val mobileViewSwitch: LinearLayout? =
                                                    ViewFinder.findChildViewById(inflate, R.id.mobileViewSwitch)
                                                if (mobileViewSwitch != null) {
                                                    id = R.id.otpNextButton
                                                    val otpNextButton: MaterialButton? =
                                                        ViewFinder.findChildViewById(inflate, R.id.otpNextButton)
                                                    if (otpNextButton != null) {
                                                        id = R.id.otpTitleTV
                                                        val otpTitleTV: TextView? =
                                                            ViewFinder.findChildViewById(inflate, R.id.otpTitleTV)
                                                        if (otpTitleTV != null) {
                                                            id = R.id.otpView
                                                            val otpView: PinView? =
                                                                ViewFinder.findChildViewById(inflate, R.id.otpView)
                                                            if (otpView != null) {
                                                                id = R.id.otpViewSwitch
                                                                val otpViewSwitch: LinearLayout? =
                                                                    ViewFinder.findChildViewById(inflate, R.id.otpViewSwitch)
                                                                if (otpViewSwitch != null) {
                                                                    // The cast assumes the layout root is a
                                                                    // ConstraintLayout; any other root throws
                                                                    // ClassCastException. The same root view is passed
                                                                    // twice to the binding constructor, first and again
                                                                    // after otpViewSwitch.
                                                                    val rootLayout = inflate as ConstraintLayout
                                                                    val subtitle: TextView? =
                                                                        ViewFinder.findChildViewById(inflate, R.id.subtitle)
                                                                    if (subtitle != null) {
                                                                        val title: TextView? =
                                                                            ViewFinder.findChildViewById(inflate, R.id.title)
                                                                        if (title != null) {
                                                                            val viewSwitcher: ViewSwitcher? =
                                                                                ViewFinder.findChildViewById(inflate, R.id.viewSwitcher)
                                                                            if (viewSwitcher != null) {
                                                                                val webviewLinks: TextView? =
                                                                                    ViewFinder.findChildViewById(inflate, R.id.webviewLinks)
                                                                                if (webviewLinks != null) {
                                                                                    this.binding = LoginFragmentBinding(
                                                                                        rootLayout, buttonResend, chipBaseUrl,
                                                                                        container, fakeToolbar, getStartedButton,
                                                                                        ivBack, localizer, logoIV,
                                                                                        mobileNumberEditText,
                                                                                        mobileNumberEditTextLayout,
                                                                                        mobileViewSwitch, otpNextButton,
                                                                                        otpTitleTV, otpView, otpViewSwitch,
                                                                                        rootLayout, subtitle, title,
                                                                                        viewSwitcher, webviewLinks
                                                                                    )
                                                                                    return rootLayout
                                                                                }
                                                                                // For the last four views, id is set only after a
                                                                                // failed lookup, in these else branches. This
                                                                                // produces the same error message as the earlier
                                                                                // set-then-look-up pattern.
                                                                                id = R.id.webviewLinks
                                                                            } else {
                                                                                id = R.id.viewSwitcher
                                                                            }
                                                                        } else {
                                                                            id = R.id.title
                                                                        }
                                                                    } else {
                                                                        id = R.id.subtitle
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    /**
     * Disposes any in-flight request before the view goes away, so its result cannot reach a
     * binding that is about to become null.
     */
    override fun onDestroyView() {
        val request = this.pendingRequest
        if (request != null) {
            DisposableUtils.dispose(request)
        }
        super.onDestroyView()
        this.binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver gets OTP broadcasts only while
        // the fragment is resumed.
        LocalBroadcaster.getInstance(requireContext())
            .unregisterReceiver(this.smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Only broadcasts sent through LocalBroadcastManager with this exact action reach
        // smsReceiver; global system broadcasts do not.
        val intentFilter = IntentFilter("com.lanletra.jobs.ACTION_OTP_RECEIVED")
        LocalBroadcaster.getInstance(requireContext())
            .registerReceiver(this.smsReceiver, intentFilter)
    }

    /**
     * Runs on every view creation and needs both the binding from onCreateView and a host activity
     * of type LoginActivity.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The unchecked cast throws ClassCastException if the host is not LoginActivity. The
        // current locale is stored as a language-tag string.
        val locale = (activity as LoginActivity).getCurrentLocale()
        AppPreferences.setLanguage(
            locale.toLanguageTag().toString()
        )
        // Debug builds show the stored base URL with ' [Change]' appended, using an empty string
        // if the stored value is null, and make the chip clickable. Other builds hide the chip.
        if (DebugFlags.isDebugBuild()) {
            val baseUrl = DeviceStorage.preferences.getString("base_url", "https://api.app.example/")
            binding!!.chipBaseUrl.setText((baseUrl ?: "") + " [Change]")
            ViewExtensions.showView(binding!!.chipBaseUrl)
            ViewUtils.setClickListener(binding!!.chipBaseUrl, LoginFragmentHandler(this, 1))
        } else if (!DebugFlags.isDebugBuild()) {
            ViewExtensions.hideView(binding!!.chipBaseUrl)
        }
        // Starting the retriever is asynchronous. The Task result only reports whether listening
        // began, not that an SMS arrived.
        val startSmsRetriever = SmsRetriever.getClient(requireContext()).startSmsRetriever()
        startSmsRetriever.addOnSuccessListener(SuccessListenerAdapter(6, SmsRetrieverSuccess.INSTANCE))
        startSmsRetriever.addOnFailureListener(
            TaskFailureListener(18)
        )
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and is not stacked again on the next onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, n0_2(this, 13))
        binding!!.root.setOnTouchListener(c_2(this, 2))
        // Text and line colors come from color state lists, so the pin boxes change color with
        // view state. The cursor color, cursor width and item background also come from resources.
        binding!!.otpView.setTextColor(
            ResourceHelper.getColorStateList(
                this.resources,
                R.color.otp_text_colors,
                activity?.theme
            )
        )
        binding!!.otpView.setLineColor(
            ResourceHelper.getColorStateList(
                this.resources,
                R.color.otp_line_colors,
                activity?.theme
            )
        )
        binding!!.otpView.setAnimationEnable(true)
        binding!!.otpView.setCursorVisible(true)
        binding!!.otpView.setCursorColor(
            ResourceHelper.getColor(
                this.resources,
                R.color.otp_line_selected,
                activity?.theme
            )
        )
        binding!!.otpView.setCursorWidth(
            resources.getDimensionPixelSize(R.dimen.pv_pin_view_cursor_width)
        )
        binding!!.otpView.setItemBackgroundResources(R.drawable.otp_item_background)
        val otpView = binding!!.otpView
        otpView.addTextChangedListener(FieldTextWatcher(this, 1))
        binding!!.buttonResend.setText(
            ViewExtensions.getFormattedString(
                context, R.string.resend, "00", "30"
            )
        )
        ViewUtils.setClickListener(binding!!.buttonResend, LoginFragmentHandler(this, 7))
        // A zero highlight color makes the tap highlight on the links transparent.
        binding!!.webviewLinks.highlightColor = 0
        val tncText = binding!!.webviewLinks
        val termsAndConditionTitle = getString(R.string.terms_and_conditions_new)
        // The array needs at least three entries, or indexing throws
        // ArrayIndexOutOfBoundsException. The text is built as part 0, the terms title, part 1,
        // the privacy title, then part 2.
        val tncPrivacyResource = resources.getStringArray(R.array.tncprivacy)
        val firstPartTncText = tncPrivacyResource[0]
        val secondPartTncText = tncPrivacyResource[1]
        val thirdPartTncText = tncPrivacyResource[2]
        val sb = SpannableStringBuilder(firstPartTncText)
        sb.append(termsAndConditionTitle)
        var clickableSpan: ClickableSpan = SpanClickListener(this, 0)
        // Each span covers exactly the title just appended. With a 10-character first part and a
        // 20-character title the builder is 30 long, so the span runs from 30-20=10 to 30.
        sb.setSpan(
            clickableSpan,
            sb.length - termsAndConditionTitle.length,
            sb.length,
            0
        )
        sb.append(secondPartTncText)
        val privacyPolicy = getString(R.string.privacy_policy)
        sb.append(privacyPolicy)
        clickableSpan = SpanClickListener(this, 1)
        sb.setSpan(
            clickableSpan, sb.length - privacyPolicy.length, sb.length, 0
        )
        sb.append(thirdPartTncText)
        // LinkMovementMethod is what routes taps to the ClickableSpans. Without it the text still
        // displays but the spans never fire.
        tncText.movementMethod = LinkMovementMethod.getInstance()
        tncText.setText(sb, TextView.BufferType.SPANNABLE)
        ViewUtils.setClickListener(binding!!.otpNextButton, LoginFragmentHandler(this, 2))
        ViewUtils.setClickListener(binding!!.ivBack, LoginFragmentHandler(this, 3))
        val mobileNumberEditText = binding!!.mobileNumberEditText
        mobileNumberEditText.addTextChangedListener(FieldTextWatcher(this, 0))
        ViewUtils.setClickListener(binding!!.getStartedButton, LoginFragmentHandler(this, 4))
        binding!!.mobileNumberEditText.setOnFocusChangeListener(
            com.google.android.material.datepicker.h_2(this, 4)
        )
        binding!!.mobileNumberEditText.setOnEditorActionListener(
            EditorActionListener(
                this,
                0
            )
        )
        binding!!.otpView.setOnEditorActionListener(EditorActionListener(this, 1))
        val otpView2 = binding!!.otpView
        otpView2.setOnEditorActionListener(EditorActionListener(this, 2))
        // The locale is read again from the activity, and the chip shows the language's own name.
        // A locale not in this list leaves the chip's text as it was.
        val currentLocale = (activity as LoginActivity).getCurrentLocale()
        if (currentLocale == AppLocale.english) {
            binding!!.localizer.setText("English")
        } else if (currentLocale == AppLocale.hinglish) {
            binding!!.localizer.setText("Thoda English")
        } else if (currentLocale == AppLocale.hindi) {
            binding!!.localizer.setText("हिंदी में")
        } else if (currentLocale == AppLocale.marathi) {
            binding!!.localizer.setText("मराठी")
        } else if (currentLocale == AppLocale.bengali) {
            binding!!.localizer.setText("বাংলা")
        } else if (currentLocale == AppLocale.kannada) {
            binding!!.localizer.setText("ಕನ್ನಡ")
        } else if (currentLocale == AppLocale.tamil) {
            binding!!.localizer.setText("தமிழ்")
        } else if (currentLocale == AppLocale.telugu) {
            binding!!.localizer.setText("తెలుగు")
        } else if (currentLocale == AppLocale.gujarati) {
            binding!!.localizer.setText("ગુજરાતી")
        }
        // Padding, height and text size are set in code over the chip style.
        // setEnsureMinTouchTargetSize(false) stops the chip from growing its touch area to the
        // Material minimum touch-target size.
        binding!!.localizer.setChipEndPadding(resources.getDimension(R.dimen.default_8dp))
        binding!!.localizer.setChipStartPadding(resources.getDimension(R.dimen.default_8dp))
        binding!!.localizer.setChipMinHeight(resources.getDimension(R.dimen.default_32dp))
        // The pixel dimension already includes density and font scale, so it is passed as px. For
        // example, 12sp at density 2.0 and font scale 1 gives 24px, and 24px is passed in.
        // getContext()!! throws if the fragment is detached.
        binding!!.localizer.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getContext()?.getResources()!!.getDimension(R.dimen.text_size_12sp)
        )
        // With no context the typeface becomes null, which falls back to the default typeface.
        binding!!.localizer.typeface =
            context?.let { ResourceHelper.getFont(it, R.font.sourcepro_700) }
        binding!!.localizer.setEnsureMinTouchTargetSize(false)
        ViewUtils.setClickListener(binding!!.localizer, LoginFragmentHandler(this, 0))
        binding!!.localizer.setOnCloseIconClickListener(com.google.android.material.datepicker.t_2(this, 12))
        // Posted to a main-thread Handler, so it runs 200 ms later, after onViewCreated has
        // returned.
        Handler(Looper.getMainLooper())
            .postDelayed(
                ShowDelayedRunnable(
                    this,
                    0
                ), 200L
            )
    }

    /**
     * Logs the opener event, then navigates only while the current destination is this fragment. A
     * repeated tap after the sheet is open finds another destination and does nothing, whereas
     * calling navigate from there would throw because the action is not found.
     */
    fun openLanguageSheet() {
        val currentContext = context
        if (currentContext != null) {
            AppUtilsKt.logEventWithDefaults(
                currentContext,
                AnalyticsEvent.LANGUAGE_BS_OPENER,
                EventParams.of(
                    Pair("screen_name", "LoginFragment")
                ),
                false,
                false,
                12
            )
        }
        val currentDestination = NavigationUtils.findNavController(this).currentDestination
        if (currentDestination != null && currentDestination.id == R.id.loginFragment) {
            NavigationUtils.findNavController(this).navigate(
                R.id.action_loginTypeFragment_to_appLanguageBottomSheet,
                null,
                null
            )
        }
    }

    /**
     * For a valid number, the method disables the button, shows the timed dialog and launches
     * OtpRequestJob on the background dispatcher. Each call makes a fresh response/error LiveData
     * pair and hands it to the job; the observers are bound to viewLifecycleOwner, so they stop
     * with the view. For an invalid number, it sets the error and disables the button.
     */
    fun submitPhoneNumber() {
        if (validateMobileNumber()) {
            binding!!.getStartedButton.isEnabled = false
            TimedDialogFragment.buildAndShowDialog(this)
            // The raw field text is sent as-is; validation has just confirmed it is ten digits
            // starting with 5 to 9.
            val phone = binding!!.mobileNumberEditText.text.toString()
            val otpViewModel = this.otpViewModel
            val responseLiveData = MutableLiveData<Any>()
            val errorLiveData = MutableLiveData<Any>()
            val pair = Pair(responseLiveData, errorLiveData)
            ViewModelScopes.scopeOf(otpViewModel).launch(
                DispatcherHolder.background,
                block = OtpRequestJob(otpViewModel, phone, pair, null)
            )
            responseLiveData.observe(
                viewLifecycleOwner, CallbackObserver(
                    29,
                    LoginFragmentHandler(this, 5)
                )
            )
            errorLiveData.observe(
                viewLifecycleOwner, CallbackObserver(
                    29,
                    LoginFragmentHandler(this, 6)
                )
            )
            return
        }
        binding!!.mobileNumberEditTextLayout.setError(getString(R.string.mobile_number_error))
        binding!!.getStartedButton.isEnabled = false
    }

    /**
     * Returns true only for non-empty text that matches mobileNumberPattern. On failure it sets
     * the layout error and disables the button. On success it touches neither, so an earlier error
     * stays until other code clears it.
     */
    fun validateMobileNumber(): Boolean {
        val number = binding!!.mobileNumberEditText.text.toString()
        if (TextUtils.isEmpty(number)) {
            binding!!.mobileNumberEditTextLayout.setError(getString(R.string.mobile_number_error))
            binding!!.getStartedButton.isEnabled = false
            return false
        }
        if (mobileNumberPattern.matcher(number).matches()) return true
        binding!!.mobileNumberEditTextLayout.setError(getString(R.string.mobile_number_error))
        binding!!.getStartedButton.isEnabled = false
        return false
    }

    /**
     * Shows the language chip and subtitle and sets the top margin of container and viewSwitcher
     * to 40dp, keeping their left, right and bottom margins. The isAdded check returns early when
     * the fragment is not attached.
     */
    fun applyExpandedLayout() {
        if (!isAdded) return
        ViewExtensions.showView(this.binding!!.localizer)
        ViewExtensions.showView(this.binding!!.subtitle)
        ViewUtils.setMargins(
            this.binding!!.container,
            (this.binding!!.container.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0,
            ViewExtensions.dpToPx(40),
            (this.binding!!.container.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                ?: 0,
            (this.binding!!.container.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0
        )
        ViewUtils.setMargins(
            this.binding!!.viewSwitcher,
            (this.binding!!.viewSwitcher.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0,
            ViewExtensions.dpToPx(40),
            (this.binding!!.viewSwitcher.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                ?: 0,
            (this.binding!!.viewSwitcher.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0
        )
    }

    /**
     * Mirror of applyExpandedLayout: hides the chip and subtitle and uses a 10dp top margin, with
     * the same isAdded guard and margin fallback.
     */
    fun applyCompactLayout() {
        if (!isAdded) return
        ViewExtensions.hideView(this.binding!!.localizer)
        ViewExtensions.hideView(this.binding!!.subtitle)
        ViewUtils.setMargins(
            this.binding!!.container,
            (this.binding!!.container.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0,
            ViewExtensions.dpToPx(10),
            (this.binding!!.container.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                ?: 0,
            (this.binding!!.container.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0
        )
        ViewUtils.setMargins(
            this.binding!!.viewSwitcher,
            (this.binding!!.viewSwitcher.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0,
            ViewExtensions.dpToPx(10),
            (this.binding!!.viewSwitcher.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                ?: 0,
            (this.binding!!.viewSwitcher.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0
        )
    }

    /**
     * Empty PinView text returns without doing anything. Any non-empty text is sent, even if it is
     * shorter than otpPinLength.
     */
    fun submitOtp() {
        if (TextUtils.isEmpty(binding!!.otpView.text.toString())) return
        binding!!.otpNextButton.isEnabled = false
        TimedDialogFragment.buildAndShowDialog(this)
        // Button disabling, the dialog and keyboard hiding all happen before the job starts, so
        // the screen is locked while verification runs.
        KeyboardUtils.hide(context, binding!!.otpView)
        AppUtilsKt.logFragmentEvent(
            this, AnalyticsEvent.LOGIN_OTP_SUBMIT, null, false, 6
        )
        val otpViewModel = this.otpViewModel
        // The phone number comes from AppPreferences, not from the edit text, so it is whatever
        // was stored there before this call.
        val phone = AppPreferences.getPhoneNumber().toString()
        val otp = binding!!.otpView.text.toString()
        val responseLiveData = MutableLiveData<Any>()
        val errorLiveData = MutableLiveData<Any>()
        val pair = Pair(responseLiveData, errorLiveData)
        // Follows the same pattern as submitPhoneNumber: a fresh LiveData pair, OtpVerifyJob on
        // the background dispatcher, and observers bound to the view lifecycle.
        ViewModelScopes.scopeOf(otpViewModel).launch(
            DispatcherHolder.background,
            block = OtpVerifyJob(otpViewModel, phone, otp, pair, null)
        )
        responseLiveData.observe(
            viewLifecycleOwner, CallbackObserver(
                29,
                LoginFragmentHandler(this, 11)
            )
        )
        errorLiveData.observe(
            viewLifecycleOwner, CallbackObserver(
                29,
                LoginFragmentHandler(this, 12)
            )
        )
    }

    companion object {
        const val TAG = "LoginFragment"

        // Goes back from the OTP step to the phone number step
        @JvmStatic
        fun returnToPhoneEntry(loginFragment: LoginFragment) {
            AppUtilsKt.logFragmentEvent(
                loginFragment, AnalyticsEvent.LOGIN_OTP_BACK, null, false, 6
            )
            // showPrevious moves the ViewSwitcher back one child. The button is re-enabled only if
            // the number is still valid; otherwise validateMobileNumber sets the error and keeps
            // the button disabled.
            loginFragment.binding!!.viewSwitcher.showPrevious()
            if (loginFragment.validateMobileNumber()) {
                loginFragment.binding!!.getStartedButton.isEnabled = true
            }
            // Clears the submitting flag and disposes any pending request, so a late reply for the
            // abandoned OTP step is dropped.
            loginFragment.otpSubmitting = false
            val request = loginFragment.pendingRequest
            if (request != null) {
                DisposableUtils.dispose(request)
            }
            // Makes the terms links visible on the phone step, and in debug builds also the
            // base-URL chip.
            ViewExtensions.showView(loginFragment.binding!!.webviewLinks)
            if (DebugFlags.isDebugBuild()) {
                ViewExtensions.showView(loginFragment.binding!!.chipBaseUrl)
            }
        }
    }
}
