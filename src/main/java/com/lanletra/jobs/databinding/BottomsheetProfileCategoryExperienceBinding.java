/*
 * Holds the loader and the cancel and update chips of the role experience sheet as fields, filled
 * by inflate from the inflated layout with no check that each was found.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import com.google.android.material.chip.Chip;
import com.lanletra.jobs.R;

/**
 * Binds bottomsheet_profile_category_experience, the profile's role experience editor: its loader
 * and the cancel and update controls.
 */
public final class BottomsheetProfileCategoryExperienceBinding {
    public final LinearLayout root;

    public final ContentLoadingProgressBar loader;

    public final Chip cancelChip;

    public final Chip updateChip;

    /**
     * Keeps the views exactly as given.
     */
    public BottomsheetProfileCategoryExperienceBinding(LinearLayout root, ContentLoadingProgressBar loader,
            Chip cancelChip, Chip updateChip) {
        this.root = root;
        this.loader = loader;
        this.cancelChip = cancelChip;
        this.updateChip = updateChip;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BottomsheetProfileCategoryExperienceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottomsheet_profile_category_experience, parent, attachToParent);
        // findViewById gives null for an id the layout lacks, so any of the three fields may be
        // null; the cast needs the inflated view to be a LinearLayout.
        return new BottomsheetProfileCategoryExperienceBinding((LinearLayout) view, view.findViewById(R.id.loader),
                view.findViewById(R.id.cancelChip), view.findViewById(R.id.updateChip));
    }
}
