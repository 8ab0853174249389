/*
 * Pairs a ConstraintLayout root with its ChipGroup; both constructors store the same two
 * references, so either one builds an identical binding.
 */
package app.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding {
    public final ConstraintLayout rootView;

    public final ChipGroup chipGroup;

    /**
     * Returns the stored root, which is the same object that was passed as rootView.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public ChipGroupBinding(ConstraintLayout rootView, ChipGroup chipGroup) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
    }

    // The int argument is not used.
    public ChipGroupBinding(ConstraintLayout rootView, ChipGroup chipGroup, int variant) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
    }
}
