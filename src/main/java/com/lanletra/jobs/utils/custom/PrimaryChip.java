/*
 * Filled Material chip with a bold font, equal start and end padding, state-dependent colors and a
 * small elevation, styled in each constructor unless shown in the layout editor.
 */
package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.chip.Chip;
import com.lanletra.jobs.R;

public final class PrimaryChip extends Chip {

    /**
     * Runs the style twice, once inside the delegated constructor and once here; the second pass
     * sets the same values.
     */
    public PrimaryChip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // Skipped in the layout editor preview so the IDE renders the plain chip.
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }

    /**
     * Public, so it can be called again to restore this look after a caller overrides any of these
     * attributes.
     */
    public final void applyChipStyle() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.sourcepro_600));
        setChipCornerRadius(getResources().getDimension(R.dimen.default_18dp));
        setChipMinHeight(getResources().getDimension(R.dimen.default_36dp));
        // Without this, the chip could be given extra insets to meet the minimum touch target,
        // making it taller than its set minimum height.
        setEnsureMinTouchTargetSize(false);
        // Start and end padding come from the same dimension, which keeps the label horizontally
        // centered in the chip's padding.
        setChipEndPadding(getResources().getDimension(R.dimen.default_20dp));
        setChipStartPadding(getResources().getDimension(R.dimen.default_20dp));
        setChipBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.ok_chip_bg_selector));
        // Passes the pixel dimension to setTextSize in pixels; it already includes density and
        // font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_14sp));
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.ok_chip_text_selector));
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The value is in pixels, so the shadow looks thinner on denser screens; at density 2 it
        // is 1dp.
        setElevation(2.0F);
        // These params are overwritten when the chip is inflated from XML and added to its parent;
        // they cover chips built in code.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PrimaryChip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }
}
