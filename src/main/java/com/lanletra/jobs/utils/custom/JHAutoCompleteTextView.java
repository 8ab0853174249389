package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * The app's drop-down text field inside a TextInputLayout (the registration's city and locality
 * fields, the work experience pickers).
 */
public class JHAutoCompleteTextView extends MaterialAutoCompleteTextView {

    public JHAutoCompleteTextView(Context context) {
        super(context);
    }

    public JHAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public JHAutoCompleteTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
