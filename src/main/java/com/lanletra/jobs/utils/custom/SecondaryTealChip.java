/*
 * Outlined Material chip whose stroke and text share one teal color resource over a
 * state-dependent background, styled with its own font, shape, padding and text size unless shown
 * in the layout editor.
 */
package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.chip.Chip;
import com.lanletra.jobs.R;

public final class SecondaryTealChip extends Chip {

    /**
     * Delegating already styles the chip once, so this constructor applies the same settings a
     * second time.
     */
    public SecondaryTealChip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // The layout editor preview skips styling so the chip renders with its defaults.
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }

    /**
     * Public, so it can be called again to restore the teal look if the color or shape is changed
     * later.
     */
    public final void applyChipStyle() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.sourcepro_700));
        setChipCornerRadius(getResources().getDimension(R.dimen.default_18dp));
        setChipMinHeight(getResources().getDimension(R.dimen.default_36dp));
        // Without this, touch-target insets could enlarge the chip beyond its set minimum height.
        setEnsureMinTouchTargetSize(false);
        setChipStrokeWidth(getResources().getDimension(R.dimen.default_1dp));
        setChipEndPadding(getResources().getDimension(R.dimen.default_20dp));
        setChipStartPadding(getResources().getDimension(R.dimen.default_20dp));
        // The stroke and text use one plain color resource, so both keep the same color in every
        // state, while the background still follows its selector.
        setChipStrokeColor(ContextCompat.getColorStateList(getContext(), R.color.colorTeal));
        setChipBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.secondary_chip_bg_selector));
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.colorTeal));
        // The dimension is already resolved to pixels, font scale included, so it is set in px
        // units.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_14sp));
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public SecondaryTealChip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }
}
