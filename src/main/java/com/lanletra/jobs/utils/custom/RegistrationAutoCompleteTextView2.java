package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The search box of the home and job feed screens: a search icon at the start, and at the end a
 * clear icon while it holds text, else the voice-search mic. Tapping the end icon clears the text
 * or calls the mic's listener.
 */
public class RegistrationAutoCompleteTextView2 extends AppCompatAutoCompleteTextView {
    private Drawable clearIcon;

    private Drawable searchIcon;

    private Drawable micIcon;

    private View.OnClickListener micClickListener;

    public RegistrationAutoCompleteTextView2(Context context) {
        super(context);
    }

    public RegistrationAutoCompleteTextView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RegistrationAutoCompleteTextView2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /** Sets the icons and the mic's listener, and keeps the end icon in step with the text. */
    public void setupIcons(Drawable clearIcon, Drawable searchIcon, Drawable micIcon,
                           View.OnClickListener micClickListener) {
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.micIcon = micIcon;
        this.micClickListener = micClickListener;
        updateIcons();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** The search results' name for {@link #setupIcons}. */
    public void setupDrawables(Drawable clearIcon, Drawable searchIcon, Drawable micIcon,
                               View.OnClickListener micClickListener) {
        setupIcons(clearIcon, searchIcon, micIcon, micClickListener);
    }

    /** The voice-search mic at the end of the box, whose width the search screens' touch handlers read. */
    public Drawable getVoiceSearchButton() {
        return micIcon;
    }

    private Drawable endIcon() {
        return length() > 0 ? clearIcon : micIcon;
    }

    private void updateIcons() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(searchIcon, null, endIcon(), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = endIcon();
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        ? event.getX() <= getPaddingEnd() + end.getIntrinsicWidth()
                        : event.getX() >= getWidth() - getPaddingEnd() - end.getIntrinsicWidth())) {
            if (length() > 0) {
                setText("");
            } else if (micClickListener != null) {
                micClickListener.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
