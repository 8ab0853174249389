package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The job-role search box of the registration categories screen: the search icon at the end while
 * it is empty, the clear icon once it holds text. It is its own text watcher.
 */
public class RegistrationAutoCompleteTextView extends AppCompatAutoCompleteTextView implements TextWatcher {
    private boolean clearIconShown;

    private Drawable clearIcon;

    private Drawable searchIcon;

    public RegistrationAutoCompleteTextView(Context context) {
        super(context);
    }

    public RegistrationAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RegistrationAutoCompleteTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public boolean isClearIconShown() {
        return clearIconShown;
    }

    public void setClearIconShown(boolean shown) {
        clearIconShown = shown;
    }

    public Drawable getClearIcon() {
        return clearIcon;
    }

    public void setClearIcon(Drawable icon) {
        clearIcon = icon;
    }

    /** The clear icon's flag, under the name the profile's category sheet uses. */
    public boolean isResetIconShown() {
        return clearIconShown;
    }

    public void setResetIconShown(boolean shown) {
        clearIconShown = shown;
    }

    /** The clear icon, under the name the profile's category sheet uses. */
    public Drawable getResetIcon() {
        return clearIcon;
    }

    public void setResetIcon(Drawable icon) {
        clearIcon = icon;
    }

    public Drawable getSearchIcon() {
        return searchIcon;
    }

    public void setSearchIcon(Drawable icon) {
        searchIcon = icon;
    }

    /** Sets the clear and the search icon, and shows the one that fits the text now. */
    public void setDrawables(Drawable clear, Drawable search) {
        clearIcon = clear;
        searchIcon = search;
        afterTextChanged(getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearIconShown = s != null && s.length() > 0;
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIconShown ? clearIcon : searchIcon, null);
    }
}
