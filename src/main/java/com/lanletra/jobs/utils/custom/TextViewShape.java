package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button drawn on its shape background (the registration's next button); the background's
 * state list follows whether it is enabled.
 */
public class TextViewShape extends AppCompatTextView {

    public TextViewShape(Context context) {
        super(context);
    }

    public TextViewShape(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TextViewShape(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
