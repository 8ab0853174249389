/*
 * Wraps the results header, a FrameLayout row with no child fields; bind checks for null and
 * casts.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lanletra.jobs.R;

/**
 * The results' header row (talra_ra_header), which binds no data.
 */
public final class TalraRaHeaderBinding {
    public final FrameLayout rootView;

    public TalraRaHeaderBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static TalraRaHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the header root itself for bind to cast.
        View root = inflater.inflate(R.layout.talra_ra_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TalraRaHeaderBinding bind(View rootView) {
        // The only validation bind makes; a non-null root that is not a FrameLayout throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TalraRaHeaderBinding((FrameLayout) rootView);
    }
}
