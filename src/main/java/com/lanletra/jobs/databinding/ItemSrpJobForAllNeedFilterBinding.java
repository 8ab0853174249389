/*
 * Binds the jobs-for-all-needs row of the results list: a ConstraintLayout holding a header
 * TextView and a horizontal RecyclerView. inflate creates the row detached, optionally adds it to
 * parent, then passes it to bind. bind searches for tvHeader first and rvHorizontal second, and
 * the constructor just stores the three views.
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
 * The results' jobs-for-all-your-needs row (item_srp_job_for_all_need_filter): its header and the horizontal list of job types.
 */
public final class ItemSrpJobForAllNeedFilterBinding {
    public final ConstraintLayout rootView;

    public final TextView tvHeader;

    public final RecyclerView rvHorizontal;

    /**
     * Makes no checks, so a caller that builds the binding directly is responsible for passing
     * non-null views.
     */
    public ItemSrpJobForAllNeedFilterBinding(ConstraintLayout rootView, TextView tvHeader, RecyclerView rvHorizontal) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
        this.rvHorizontal = rvHorizontal;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSrpJobForAllNeedFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the row's own root because attaching is deferred to addView; passing true with a
        // null parent fails there.
        View root = inflater.inflate(R.layout.item_srp_job_for_all_need_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static ItemSrpJobForAllNeedFilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // Tried only when tvHeader exists, so an error naming rvHorizontal means the header
            // was found.
            id = R.id.rvHorizontal;
            RecyclerView rvHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (rvHorizontal == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last step; a root of another type throws
            // ClassCastException after both lookups succeed.
            return new ItemSrpJobForAllNeedFilterBinding((ConstraintLayout) rootView, tvHeader, rvHorizontal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
