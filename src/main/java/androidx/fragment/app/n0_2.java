package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.fragment.NavHostFragment;

import app.audio.callbacks.ScreenAudioClickHandler;
import com.lanletra.jobs.ui.audio.ScreenAudioIntroPostApplicationFragment;
import com.lanletra.jobs.ui.learn.ReelsFragment;
import com.lanletra.jobs.ui.login.LoginFragment;

/**
 * The back key of a screen. Kind 6 is ScreenAudioIntroPostApplicationFragment. Kind 13 is LoginFragment: on the OTP step, back returns to the number
 * step; on the number step, it leaves the sign-in screen. Kind 12 is ReelsFragment: back closes
 * the reels.
 */
public final class n0_2 extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public n0_2(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (kind == 12) {
            NavHostFragment.findNavController((ReelsFragment) owner).navigateUp();
            return;
        }
        if (kind == 6) {
            // The audio introduction's screening page: back leaves it as its close icon does.
            ScreenAudioIntroPostApplicationFragment fragment = (ScreenAudioIntroPostApplicationFragment) owner;
            new ScreenAudioClickHandler(fragment, 1).invoke(fragment.requireView());
            return;
        }
        if (kind == 13) {
            LoginFragment fragment = (LoginFragment) owner;
            if (fragment.isOtpViewShown()) {
                LoginFragment.returnToPhoneEntry(fragment);
                fragment.setOtpViewShown(false);
                return;
            }
            // With this callback off, the activity's own back handling closes it.
            setEnabled(false);
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
