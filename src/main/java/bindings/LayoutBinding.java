/*
 * Bundles the views of one inflated layout, so callers reach each child through a final field
 * instead of looking it up. The constructor only stores what it is given and checks none of it,
 * and getRoot returns the root passed first.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

/**
 * Holds the views of the no-jobs home layout (fragment_no_jobs_home_layout), a ConstraintLayout
 * root; the last argument says which layout was bound (LAYOUT_NO_JOBS_HOME).
 */
public final class LayoutBinding {
    /**
     * This is the value a caller passes as the last constructor argument when binding this layout.
     * Nothing in this class compares against it.
     */
    public static final int LAYOUT_NO_JOBS_HOME = 7;

    /**
     * Unlike the children, the root is private and is reached only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final TextView changeLocationChip;

    public final Chip getResumeChip;

    public final ImageView ivFreeResume;

    public final ImageView ivTop;

    public final ConstraintLayout mainLayout;

    public final ConstraintLayout referralLayout;

    public final TextView textView2;

    public final TextView tvFreeResume;

    public final TextView tvNotAvailableInCity;

    public final int layout;

    public LayoutBinding(ConstraintLayout rootView, TextView changeLocationChip, Chip getResumeChip,
            ImageView ivFreeResume, ImageView ivTop, ConstraintLayout mainLayout,
            ConstraintLayout referralLayout, TextView textView2, TextView tvFreeResume,
            TextView tvNotAvailableInCity, int layout) {
        this.rootView = rootView;
        this.changeLocationChip = changeLocationChip;
        this.getResumeChip = getResumeChip;
        this.ivFreeResume = ivFreeResume;
        this.ivTop = ivTop;
        this.mainLayout = mainLayout;
        this.referralLayout = referralLayout;
        this.textView2 = textView2;
        this.tvFreeResume = tvFreeResume;
        this.tvNotAvailableInCity = tvNotAvailableInCity;
        // Any int is kept as given, including one other than LAYOUT_NO_JOBS_HOME, so a caller that
        // branches on layout must pass the right value.
        this.layout = layout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
