/*
 * Keeps the five views passed to its constructor as final public fields and returns the root from
 * getRoot; it inflates, finds and checks nothing.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

/**
 * The binding of the registration experience step (fragment_registration_category_experience):
 * the roles' list, the heading and the submit chip in its bar.
 */
public final class FragmentRegistrationCategoryExperienceBinding {
    public final ConstraintLayout rootView;

    public final Chip buttonSubmit;

    public final ConstraintLayout ctaLayout;

    public final TextView heading;

    public final RecyclerView jobRolesExperienceRV;

    /**
     * Each argument is stored as given, with no null check. Every field has exactly one name,
     * unlike the category binding's paired fields.
     */
    public FragmentRegistrationCategoryExperienceBinding(ConstraintLayout rootView, Chip buttonSubmit,
            ConstraintLayout ctaLayout, TextView heading, RecyclerView jobRolesExperienceRV) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.ctaLayout = ctaLayout;
        this.heading = heading;
        this.jobRolesExperienceRV = jobRolesExperienceRV;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
