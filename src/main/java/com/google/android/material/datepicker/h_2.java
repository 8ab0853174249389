package com.google.android.material.datepicker;

import android.view.View;

import com.lanletra.jobs.ui.login.LoginFragment;
import com.lanletra.jobs.ui.v4.home.HomeFragment;

/**
 * Focus changes of a screen's input field. Kind 4 is LoginFragment's number field: while it has
 * the focus (and the keyboard is up) the header is compact, else it is shown in full. Kind 6 is
 * HomeFragment's search box, whose focus is reported to the fragment.
 */
public final class h_2 implements View.OnFocusChangeListener {
    public final Object owner;
    public final int kind;

    public h_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (kind == 4) {
            LoginFragment fragment = (LoginFragment) owner;
            if (hasFocus) {
                fragment.applyCompactLayout();
            } else {
                fragment.applyExpandedLayout();
            }
        } else if (kind == 6) {
            ((HomeFragment) owner).onSearchBarFocusChanged(hasFocus);
        }
    }
}
