/*
 * Holds a title, a chip and a Group as public final fields, which are filled only through the
 * constructor and then read directly by callers.
 */
package app.bindings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.Chip;

public final class JobChipsBinding {
    public final ConstraintLayout rootView;

    public final Chip chipLearnMore;

    public final AppCompatTextView jobTitle;

    public final Group srpDetailsExtraGroup;

    /**
     * The parameter order puts jobTitle before chipLearnMore, unlike the field order, so callers
     * must follow this list.
     */
    public JobChipsBinding(ConstraintLayout rootView, AppCompatTextView jobTitle,
                            Chip chipLearnMore, Group srpDetailsExtraGroup) {
        this.rootView = rootView;
        this.jobTitle = jobTitle;
        this.chipLearnMore = chipLearnMore;
        this.srpDetailsExtraGroup = srpDetailsExtraGroup;
    }
}
