/*
 * Material chip outlined by a stroke whose width and color come from resources, styled with its
 * own font, shape, colors and text size whenever it is built outside the layout editor; unlike the
 * filled chips, it sets no elevation.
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

public final class NotGoingChip extends Chip {

    /**
     * The delegated constructor already applies the style, so building through this one applies it
     * twice with the same values.
     */
    public NotGoingChip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // The layout editor preview skips styling and renders a default chip.
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }

    /**
     * The stroke color, background and text each use a state list, so the outline and label can
     * change with the chip's state.
     */
    public final void applyChipStyle() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.sourcepro_700));
        setChipCornerRadius(getResources().getDimension(R.dimen.default_16dp));
        setChipMinHeight(getResources().getDimension(R.dimen.default_32dp));
        // Keeps the chip from being padded out to the minimum touch target, so the minimum height
        // above governs its size.
        setEnsureMinTouchTargetSize(false);
        // The stroke width is a resolved pixel dimension, so the outline scales with screen
        // density.
        setChipStrokeWidth(getResources().getDimension(R.dimen.default_1dp));
        setChipStrokeColor(ContextCompat.getColorStateList(getContext(), R.color.notgoing_chip_stroke_selector));
        setChipBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.secondary_chip_bg_selector));
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.not_going_chip_text__color_selector));
        // getDimension already returns pixels with the font scale applied, so they are passed
        // to setTextSize as pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_14sp));
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // XML inflation replaces these params with the parent's when the chip is added; they apply
        // to chips created in code.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public NotGoingChip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }
}
