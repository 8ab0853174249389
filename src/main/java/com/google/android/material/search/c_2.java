package com.google.android.material.search;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.bottomsheets.KeyboardUtils;

import com.lanletra.jobs.ui.login.LoginFragment;

import databinding.LoginFragmentBinding;

/**
 * Touches on a screen's background. Kind 2 is LoginFragment: a touch outside the fields closes the
 * keyboard and takes the focus off the number field. The touch itself goes on as usual.
 */
public final class c_2 implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (kind == 2 && event.getAction() == MotionEvent.ACTION_DOWN) {
            LoginFragment fragment = (LoginFragment) owner;
            LoginFragmentBinding binding = fragment.getBinding();
            if (binding != null) {
                KeyboardUtils.hide(fragment.getContext(), binding.mobileNumberEditText);
                binding.mobileNumberEditText.clearFocus();
            }
        }
        return false;
    }
}
