package com.google.android.material.datepicker;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.lanletra.jobs.R;
import com.lanletra.jobs.ui.learn.LearnFragment;
import com.lanletra.jobs.ui.login.LoginFragment;

/**
 * Clicks on a screen's view. Kind 12 is the arrow (close icon) of LoginFragment's language chip,
 * which opens the language sheet as the chip itself does. Kind 11 is the learn tab's saved-content
 * button, which opens the saved content.
 */
public final class t_2 implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public t_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 12) {
            ((LoginFragment) owner).openLanguageSheet();
        } else if (kind == 11) {
            NavHostFragment.findNavController((LearnFragment) owner).navigate(R.id.bookmarkLearnContentFragment);
        }
    }
}
