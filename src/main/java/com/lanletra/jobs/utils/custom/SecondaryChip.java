/*
 * Outlined Material chip with a stroke whose width and color come from resources, wide equal side
 * padding and state-dependent stroke, background and text colors, styled in each constructor
 * unless shown in the layout editor; it sets neither elevation nor layout params.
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

public final class SecondaryChip extends Chip {

    /**
     * The delegated constructor has already applied the style, so this call repeats it with
     * identical values.
     */
    public SecondaryChip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // Skipped in the layout editor preview, where the chip keeps its default look.
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }

    /**
     * Each setter overwrites a single attribute, so calling this again restores the secondary look
     * after any of them are changed.
     */
    public final void applyChipStyle() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.sourcepro_600));
        setChipCornerRadius(getResources().getDimension(R.dimen.default_18dp));
        setChipMinHeight(getResources().getDimension(R.dimen.default_36dp));
        // Disabled so no touch-target insets are added around the chip, which leaves its height at
        // the minimum set just above.
        setEnsureMinTouchTargetSize(false);
        // The stroke width is a pixel value resolved from a resource, so the outline stays in
        // proportion across screen densities.
        setChipStrokeWidth(getResources().getDimension(R.dimen.default_1dp));
        setChipEndPadding(getResources().getDimension(R.dimen.default_20dp));
        setChipStartPadding(getResources().getDimension(R.dimen.default_20dp));
        // The stroke, background and text colors all come from selectors, so the outline and label
        // follow the chip's state together.
        setChipStrokeColor(ContextCompat.getColorStateList(getContext(), R.color.secondary_chip_stroke_selector));
        setChipBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.secondary_chip_bg_selector));
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.secondary_chip_text_selector));
        // The dimension is already resolved to pixels, font scale included, so it is set in px
        // units.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_14sp));
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public SecondaryChip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }
}
