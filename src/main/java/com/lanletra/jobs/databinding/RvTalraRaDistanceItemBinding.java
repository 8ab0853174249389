/*
 * Binds the distance filters row, a ConstraintLayout holding one RecyclerView, distancesRV.
 * inflate inflates the row detached and calls bind, which throws unless that list is found and
 * otherwise hands both views to the constructor.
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
 * The results' distance filters row (rv_talra_ra_distance_item): its list.
 */
public final class RvTalraRaDistanceItemBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView distancesRV;

    /**
     * Takes the views as given; only bind checks that distancesRV exists.
     */
    public RvTalraRaDistanceItemBinding(ConstraintLayout rootView, RecyclerView distancesRV) {
        this.rootView = rootView;
        this.distancesRV = distancesRV;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvTalraRaDistanceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView so the result is the row root; passing true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.rv_talra_ra_distance_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static RvTalraRaDistanceItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.distancesRV;
            RecyclerView distancesRV = ViewBindings.findChildViewById(rootView, id);
            if (distancesRV == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only once distancesRV is found.
            return new RvTalraRaDistanceItemBinding((ConstraintLayout) rootView, distancesRV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
