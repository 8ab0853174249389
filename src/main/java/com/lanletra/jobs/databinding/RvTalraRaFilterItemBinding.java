/*
 * Binds the job-title filters row, a ConstraintLayout with one RecyclerView, titlesRV. The flow is
 * inflate, then bind, then the constructor, and bind throws unless titlesRV is found.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.lanletra.jobs.R;

/**
 * The results' job-title filters row (rv_talra_ra_filter_item): its list.
 */
public final class RvTalraRaFilterItemBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView titlesRV;

    /**
     * Stores both views unchecked; only bind verifies titlesRV.
     */
    public RvTalraRaFilterItemBinding(ConstraintLayout rootView, RecyclerView titlesRV) {
        this.rootView = rootView;
        this.titlesRV = titlesRV;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvTalraRaFilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind searches beneath the row root rather than parent.
        View root = inflater.inflate(R.layout.rv_talra_ra_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static RvTalraRaFilterItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titlesRV;
            RecyclerView titlesRV = ViewBindings.findChildViewById(rootView, id);
            if (titlesRV == null) {
                break missingId;
            }

            // Reached only when titlesRV was found; another root type fails at this cast.
            return new RvTalraRaFilterItemBinding((ConstraintLayout) rootView, titlesRV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
