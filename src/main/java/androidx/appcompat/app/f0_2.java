package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanletra.jobs.ui.login.LoginFragment;

import databinding.LoginFragmentBinding;

/**
 * Receives the local broadcasts of a screen. Kind 7 is the sign-in OTP that the SMS receiver read
 * (com.lanletra.jobs.ACTION_OTP_RECEIVED): it is typed into the OTP field of LoginFragment, whose
 * watcher submits it once it is complete.
 */
public final class f0_2 extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public f0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind == 7) {
            LoginFragment fragment = (LoginFragment) owner;
            String otp = intent.getStringExtra("com.lanletra.jobs.EXTRA_OTP_VALUE");
            LoginFragmentBinding binding = fragment.getBinding();
            // An empty match or a view already gone leaves the field as it is. So does an OTP
            // that an earlier message already filled in and that has not been edited since.
            if (otp == null || otp.isEmpty() || binding == null || fragment.getOtpSubmitting()) {
                return;
            }
            fragment.setOtpSubmitting(true);
            binding.otpView.setText(otp);
            binding.otpView.setSelection(otp.length());
        }
    }
}
