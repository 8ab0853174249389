package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.lanletra.jobs.utils.custom.JHTextInputEditText;
import com.lanletra.jobs.utils.custom.otp.PinView;

/**
 * Holds the views of fragment_login. There is no inflate or bind here: LoginFragment looks the
 * views up itself and passes them in. Some views sit in more than one field, under their id and
 * under the names the fragment's callbacks use: resend is buttonResend, pinView and otpPinView
 * are otpView, phoneEditText is mobileNumberEditText, mobileNumberLayout is
 * mobileNumberEditTextLayout, weSentText is otpTitleTV, submitButton and sendOtpButton are
 * getStartedButton, and verifyButton and verifyOtpButton are otpNextButton.
 */
public final class LoginFragmentBinding {
    public final ConstraintLayout rootView;

    public final TextView buttonResend;

    public final Chip chipBaseUrl;

    public final LinearLayout container;

    public final MaterialButton getStartedButton;

    public final ImageView ivBack;

    public final Chip localizer;

    public final JHTextInputEditText mobileNumberEditText;

    public final TextInputLayout mobileNumberEditTextLayout;

    public final MaterialButton otpNextButton;

    public final PinView otpView;

    public final TextView subtitle;

    public final ViewSwitcher viewSwitcher;

    public final TextView webviewLinks;

    public final TextView resend;

    public final PinView pinView;

    public final PinView otpPinView;

    public final JHTextInputEditText phoneEditText;

    public final TextInputLayout mobileNumberLayout;

    public final TextView weSentText;

    public final MaterialButton submitButton;

    public final MaterialButton sendOtpButton;

    public final MaterialButton verifyButton;

    public final MaterialButton verifyOtpButton;

    // fakeToolbar, logoIV, mobileViewSwitch, otpViewSwitch, rootLayout (the root again, under its
    // id) and title are taken but not kept: no caller reads them.
    public LoginFragmentBinding(ConstraintLayout rootView, TextView buttonResend, Chip chipBaseUrl,
            LinearLayout container, RelativeLayout fakeToolbar, MaterialButton getStartedButton,
            ImageView ivBack, Chip localizer, ImageView logoIV,
            JHTextInputEditText mobileNumberEditText, TextInputLayout mobileNumberEditTextLayout,
            LinearLayout mobileViewSwitch, MaterialButton otpNextButton, TextView otpTitleTV,
            PinView otpView, LinearLayout otpViewSwitch, ConstraintLayout rootLayout,
            TextView subtitle, TextView title, ViewSwitcher viewSwitcher, TextView webviewLinks) {
        this.rootView = rootView;
        this.buttonResend = buttonResend;
        this.chipBaseUrl = chipBaseUrl;
        this.container = container;
        this.getStartedButton = getStartedButton;
        this.ivBack = ivBack;
        this.localizer = localizer;
        this.mobileNumberEditText = mobileNumberEditText;
        this.mobileNumberEditTextLayout = mobileNumberEditTextLayout;
        this.otpNextButton = otpNextButton;
        this.otpView = otpView;
        this.subtitle = subtitle;
        this.viewSwitcher = viewSwitcher;
        this.webviewLinks = webviewLinks;
        this.resend = buttonResend;
        this.pinView = otpView;
        this.otpPinView = otpView;
        this.phoneEditText = mobileNumberEditText;
        this.mobileNumberLayout = mobileNumberEditTextLayout;
        this.weSentText = otpTitleTV;
        this.submitButton = getStartedButton;
        this.sendOtpButton = getStartedButton;
        this.verifyButton = otpNextButton;
        this.verifyOtpButton = otpNextButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
