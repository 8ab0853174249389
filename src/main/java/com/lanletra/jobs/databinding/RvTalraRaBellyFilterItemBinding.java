/*
 * Wraps a FrameLayout row that has no child fields; bind only checks for null and casts.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lanletra.jobs.R;

/**
 * The results' more-jobs row (rv_talra_ra_belly_filter_item), which binds no data.
 */
public final class RvTalraRaBellyFilterItemBinding {
    public final FrameLayout rootView;

    public RvTalraRaBellyFilterItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RvTalraRaBellyFilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view the row itself, which bind casts.
        View root = inflater.inflate(R.layout.rv_talra_ra_belly_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvTalraRaBellyFilterItemBinding bind(View rootView) {
        // With no child to look up, this null check is the only validation; a non-FrameLayout root
        // fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RvTalraRaBellyFilterItemBinding((FrameLayout) rootView);
    }
}
