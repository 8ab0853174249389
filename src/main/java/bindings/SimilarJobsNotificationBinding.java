/*
 * Bundles the views of one inflated screen in final fields. Every argument is stored as given,
 * with no null or type check. The layout number is kept for callers that need to tell which layout
 * was bound.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The views of fragment_similar_jobs_notification: the toolbar with its back icon and arrow, the
 * header text, the jobs list and its shimmer placeholder. The last argument names the layout.
 */
public final class SimilarJobsNotificationBinding {
    /**
     * Callers pass this as the last constructor argument. The class itself never compares layout
     * against it.
     */
    public static final int LAYOUT_SIMILAR_JOBS_NOTIFICATION = 19;

    public final ConstraintLayout root;

    public final ImageView arrowToolbar;

    public final ImageView backIcon;

    public final TextView headerText;

    public final RecyclerView rvJobs;

    public final ShimmerFrameLayout shimmerLayout;

    public final ConstraintLayout toolbarLayout;

    public final int layout;

    public SimilarJobsNotificationBinding(ConstraintLayout root, ImageView arrowToolbar, ImageView backIcon,
                                          TextView headerText, RecyclerView rvJobs,
                                          ShimmerFrameLayout shimmerLayout, ConstraintLayout toolbarLayout,
                                          int layout) {
        this.root = root;
        this.arrowToolbar = arrowToolbar;
        this.backIcon = backIcon;
        this.headerText = headerText;
        this.rvJobs = rvJobs;
        this.shimmerLayout = shimmerLayout;
        this.toolbarLayout = toolbarLayout;
        // Stored unchecked, so a mismatched number passes through unnoticed.
        this.layout = layout;
    }

    /**
     * Returns the root passed first to the constructor, the view that holds all the fields above.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
