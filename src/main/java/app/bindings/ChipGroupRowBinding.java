package app.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;

/**
 * Both constructors set the same three fields. They differ only in argument order, with chipGroup
 * and titleText swapped, and in the first one's trailing int.
 */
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
}
