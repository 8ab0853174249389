/*
 * Binds the category chips row, a ConstraintLayout whose one bound child is a ChipGroup named
 * categoriesCG. inflate inflates the row detached and passes it to bind, which requires that child
 * before building the binding.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.lanletra.jobs.R;

/**
 * The results' category chips row (rv_talra_ra_categories_item): its chip group.
 */
public final class RvTalraRaCategoriesItemBinding {
    public final ConstraintLayout rootView;

    public final ChipGroup categoriesCG;

    /**
     * Stores both views unchecked; bind is the path that guarantees categoriesCG is present.
     */
    public RvTalraRaCategoriesItemBinding(ConstraintLayout rootView, ChipGroup categoriesCG) {
        this.rootView = rootView;
        this.categoriesCG = categoriesCG;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvTalraRaCategoriesItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the row root and not parent.
        View root = inflater.inflate(R.layout.rv_talra_ra_categories_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static RvTalraRaCategoriesItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.categoriesCG;
            ChipGroup categoriesCG = ViewBindings.findChildViewById(rootView, id);
            if (categoriesCG == null) {
                break missingId;
            }

            // Reached only after categoriesCG is found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new RvTalraRaCategoriesItemBinding((ConstraintLayout) rootView, categoriesCG);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
