/*
 * Holds the views of the job role editor sheet so callers reach them as fields. inflate builds the
 * layout and fills every field in one step, with nothing checked, so a caller must test a field
 * for null before use if the layout may lack that id.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView;

/**
 * Binds bottomsheet_edit_profile_categories, the profile's job role editor: the role search, the
 * limit text, the role list in its scroll view with its loader, and the update control.
 */
public final class BottomsheetEditProfileCategoriesBinding {
    /**
     * The view inflate got back, cast to LinearLayout and returned by getRoot.
     */
    public final LinearLayout root;

    public final RegistrationAutoCompleteTextView searchJobRolesET;

    public final TextView infoTV;

    public final NestedScrollView nestedScrollView;

    public final RecyclerView categoriesRV;

    public final ContentLoadingProgressBar loader;

    public final Chip updateChip;

    /**
     * Stores the views as given, without null checks.
     */
    public BottomsheetEditProfileCategoriesBinding(LinearLayout root, RegistrationAutoCompleteTextView searchJobRolesET,
            TextView infoTV, NestedScrollView nestedScrollView, RecyclerView categoriesRV,
            ContentLoadingProgressBar loader, Chip updateChip) {
        this.root = root;
        this.searchJobRolesET = searchJobRolesET;
        this.infoTV = infoTV;
        this.nestedScrollView = nestedScrollView;
        this.categoriesRV = categoriesRV;
        this.loader = loader;
        this.updateChip = updateChip;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BottomsheetEditProfileCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottomsheet_edit_profile_categories, parent, attachToParent);
        // The cast throws ClassCastException unless the inflated view is a LinearLayout; each
        // findViewById searches that view and its descendants and returns null for an id not
        // found, so no missing child is reported here.
        return new BottomsheetEditProfileCategoriesBinding((LinearLayout) view, view.findViewById(R.id.searchJobRolesET),
                view.findViewById(R.id.infoTV), view.findViewById(R.id.nestedScrollView),
                view.findViewById(R.id.categoriesRV), view.findViewById(R.id.loader), view.findViewById(R.id.updateChip));
    }
}
