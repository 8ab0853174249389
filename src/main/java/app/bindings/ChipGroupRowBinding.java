/*
 * Groups a row's root LinearLayout with its title text and chip group. inflate builds the view
 * from rv_skill_question and looks up both children by id, while the two constructors take views
 * already found.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.lanletra.jobs.R;

public final class ChipGroupRowBinding {
    public final LinearLayout root;

    public final ChipGroup chipGroup;

    public final TextView titleText;

    public ChipGroupRowBinding(LinearLayout root, ChipGroup chipGroup,
            TextView titleText, int variant) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.titleText = titleText;
    }

    public ChipGroupRowBinding(LinearLayout root, TextView titleText, ChipGroup chipGroup) {
        this.root = root;
        this.titleText = titleText;
        this.chipGroup = chipGroup;
    }

    /** A question row (rv_skill_question): its title and its chip group. */
    public static ChipGroupRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.rv_skill_question, parent, attachToParent);
        // findViewById returns null when the inflated layout has no view with that id, so a field
        // may then hold null instead of failing here.
        return new ChipGroupRowBinding((LinearLayout) view,
                (TextView) view.findViewById(R.id.titleText),
                (ChipGroup) view.findViewById(R.id.chipGroup));
    }
}
