package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

/** The action chip of a notification row (view job, complete profile, ...). */
public final class NotificationActionChip extends Chip {

    public NotificationActionChip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
