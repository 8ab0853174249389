package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of two ConstraintLayout-rooted layouts that share this class; the last argument
 * says which one was bound. LAYOUT_SIMILAR_JOBS (fragment_similar_jobs) fills icon,
 * parentShimmerLayout, similarJobsRV, title and toolbarLayout; LAYOUT_NO_CONNECTIVITY (the
 * no-connectivity include) fills chipRefresh, clRoot, ivImage, tvMsg and tvText. The other
 * layout's fields stay null.
 */
public final class SimilarJobsBinding {
    public static final int LAYOUT_SIMILAR_JOBS = 17;

    public static final int LAYOUT_NO_CONNECTIVITY = 23;

    public final ConstraintLayout root;

    public final int layout;

    public final ImageView icon;

    public final ShimmerFrameLayout parentShimmerLayout;

    public final RecyclerView similarJobsRV;

    public final TextView title;

    public final ConstraintLayout toolbarLayout;

    public final View chipRefresh;

    public final View clRoot;

    public final ImageView ivImage;

    public final TextView tvMsg;

    public final TextView tvText;

    public SimilarJobsBinding(ConstraintLayout root, View first, View second, View third,
                              TextView fourth, View fifth, int layout) {
        this.root = root;
        this.layout = layout;
        boolean similarJobs = layout == LAYOUT_SIMILAR_JOBS;
        this.icon = similarJobs ? (ImageView) first : null;
        this.parentShimmerLayout = similarJobs ? (ShimmerFrameLayout) second : null;
        this.similarJobsRV = similarJobs ? (RecyclerView) third : null;
        this.title = similarJobs ? fourth : null;
        this.toolbarLayout = similarJobs ? (ConstraintLayout) fifth : null;
        this.chipRefresh = similarJobs ? null : first;
        this.clRoot = similarJobs ? null : second;
        this.ivImage = similarJobs ? null : (ImageView) third;
        this.tvMsg = similarJobs ? null : fourth;
        this.tvText = similarJobs ? null : (TextView) fifth;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
