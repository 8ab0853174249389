/*
 * Material chip that applies its own font, shape, size, colors, elevation and wrap-content layout
 * params at construction, except in the layout editor preview.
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

public final class GoingChip extends Chip {

    /**
     * Delegates to the three-argument constructor, which already styles the chip, so this path
     * applies the same settings a second time.
     */
    public GoingChip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // Styling is skipped in the layout editor preview, which then shows the chip's default
        // look.
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }

    /**
     * Public, so callers can reapply the style after changing attributes; each setter overwrites
     * the value it sets, so repeated calls give the same result.
     */
    public final void applyChipStyle() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.sourcepro_700));
        setChipCornerRadius(getResources().getDimension(R.dimen.default_16dp));
        setChipMinHeight(getResources().getDimension(R.dimen.default_32dp));
        // Turned off so the chip is not enlarged with extra insets to reach the minimum touch
        // target, which leaves its minimum height as set above.
        setEnsureMinTouchTargetSize(false);
        setChipBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.ok_chip_bg_selector));
        // getDimension returns pixels with the font scale already applied, so the size is set in
        // pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_14sp));
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.ok_chip_text_selector));
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // setElevation takes pixels, so on a screen with density 3 this is about 0.67dp.
        setElevation(2.0F);
        // When the chip is inflated from XML, the parent's generated params replace these when the
        // chip is added, so they matter only for chips built in code and added without params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public GoingChip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }
}
