package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

/**
 * A checkable choice chip whose listener shows a chip icon while unchecked and a check mark once
 * checked.
 */
public final class ChoiceChip extends Chip {

    public ChoiceChip(Context context) {
        this(context, null);
    }

    public ChoiceChip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setCheckable(true);
    }
}
