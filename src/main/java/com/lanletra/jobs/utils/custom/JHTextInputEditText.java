package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The app's text field inside a TextInputLayout (the sign-in screen's mobile number field).
 */
public class JHTextInputEditText extends TextInputEditText {

    public JHTextInputEditText(Context context) {
        super(context);
    }

    public JHTextInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public JHTextInputEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
