/*
 * A plain holder for the job fair page's views. Every field is set once in the constructor from
 * the views the caller passes, with no lookup and no null check. getRoot returns the root that was
 * passed in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of fragment_job_fair. There is no inflate here: JobFairFragment looks the views
 * up itself and passes them in, in the order of the layout's ids.
 */
public final class FragmentJobFairBinding {
    /**
     * This is private and read only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout dateLayout;

    public final TextView days;

    public final TextView h1;

    public final TextView h2;

    public final ImageView icon;

    public final ImageView iconIV;

    public final RecyclerView jobsRV;

    public final ConstraintLayout messageLayout;

    public final TextView month;

    public final ShimmerFrameLayout parentShimmerLayout;

    public final TextView time;

    public final TextView title;

    public final ConstraintLayout toolbarLayout;

    /**
     * Arguments are matched by position. The five TextViews h1, h2, month, time and title, along
     * with days, and the two ImageViews icon and iconIV, can be swapped without a compile error
     * while binding the wrong views.
     */
    public FragmentJobFairBinding(ConstraintLayout rootView, LinearLayout dateLayout, TextView days, TextView h1,
            TextView h2, ImageView icon, ImageView iconIV, RecyclerView jobsRV, ConstraintLayout messageLayout,
            TextView month, ShimmerFrameLayout parentShimmerLayout, TextView time, TextView title,
            ConstraintLayout toolbarLayout) {
        // A null argument is stored as it is and fails only when the page first uses that field.
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.days = days;
        this.h1 = h1;
        this.h2 = h2;
        this.icon = icon;
        this.iconIV = iconIV;
        this.jobsRV = jobsRV;
        this.messageLayout = messageLayout;
        this.month = month;
        this.parentShimmerLayout = parentShimmerLayout;
        this.time = time;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * This returns the same root view that was passed to the constructor.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
