/*
 * Binds the results list's bus-and-metro row: a ConstraintLayout with a title TextView and a
 * RecyclerView of stations. Construction runs inflate, then bind, then the constructor. bind finds
 * textMetro before localJobsRV and throws on the first one that is absent, so a binding it returns
 * holds both.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.lanletra.jobs.R;

/**
 * The results' bus and metro row (rv_jobs_busmetro_distance): its title and the list of stations.
 */
public final class RvJobsBusmetroDistanceBinding {
    public final ConstraintLayout rootView;

    public final TextView textMetro;

    public final RecyclerView localJobsRV;

    public RvJobsBusmetroDistanceBinding(ConstraintLayout rootView, TextView textMetro, RecyclerView localJobsRV) {
        this.rootView = rootView;
        this.textMetro = textMetro;
        this.localJobsRV = localJobsRV;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvJobsBusmetroDistanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the row root for bind; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.rv_jobs_busmetro_distance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static RvJobsBusmetroDistanceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.textMetro;
            TextView textMetro = ViewBindings.findChildViewById(rootView, id);
            if (textMetro == null) {
                break missingId;
            }

            // Searched only after textMetro is found, so the two lookups never both report.
            id = R.id.localJobsRV;
            RecyclerView localJobsRV = ViewBindings.findChildViewById(rootView, id);
            if (localJobsRV == null) {
                break missingId;
            }

            // Runs only when both children exist; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new RvJobsBusmetroDistanceBinding((ConstraintLayout) rootView, textMetro, localJobsRV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
