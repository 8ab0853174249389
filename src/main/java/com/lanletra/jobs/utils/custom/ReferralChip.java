/*
 * Compact chip with narrow padding, a single background color and white text, styled in each
 * constructor unless shown in the layout editor; unlike the other chips in this package, it sets
 * no layout params.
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

public final class ReferralChip extends Chip {

    /**
     * Styled twice on this path, because the three-argument constructor already calls
     * applyChipStyle.
     */
    public ReferralChip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // The layout editor preview keeps the default chip look.
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }

    /**
     * Colors come from plain color resources rather than selectors, so the background and text
     * stay the same in every chip state.
     */
    public final void applyChipStyle() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.sourcepro_600));
        setChipCornerRadius(getResources().getDimension(R.dimen.default_18dp));
        setChipMinHeight(getResources().getDimension(R.dimen.default_30dp));
        // Turning this off keeps the chip from being inset up to the minimum touch target, so its
        // height follows the minimum set above.
        setEnsureMinTouchTargetSize(false);
        // Equal narrow padding on both sides keeps the referral label tight and centered within
        // the chip.
        setChipEndPadding(getResources().getDimension(R.dimen.default_8dp));
        setChipStartPadding(getResources().getDimension(R.dimen.default_8dp));
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setChipBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.colorFF7765));
        // Uses the 12sp dimension; the resolved pixel size already includes density and font scale,
        // so it is applied in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_12sp));
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.colorWhite));
    }

    public ReferralChip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            applyChipStyle();
        }
    }
}
