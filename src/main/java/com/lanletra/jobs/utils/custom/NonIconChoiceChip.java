package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

/**
 * A checkable choice chip that shows neither a chip icon nor a check mark: its checked state shows
 * only in its colours.
 */
public final class NonIconChoiceChip extends Chip {

    public NonIconChoiceChip(Context context) {
        this(context, null);
    }

    public NonIconChoiceChip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setCheckable(true);
        setChipIconVisible(false);
        setCheckedIconVisible(false);
    }
}
