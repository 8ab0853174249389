/*
 * Gives typed access to the five children of fragment_learn_content_bookmarks beneath a
 * SwipeRefreshLayout root. inflate produces the layout and calls bind, which resolves the children
 * by id one after another. bind throws, naming the first absent one; otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanletra.jobs.R;

/**
 * Binds fragment_learn_content_bookmarks: the back button, the saved items, their loading placeholder (with its shimmer) and empty text, in a pull-to-refresh root.
 */
public final class FragmentLearnContentBookmarksBinding {
    /**
     * Cast from bind's argument, so the layout must have a SwipeRefreshLayout at its top.
     */
    public final SwipeRefreshLayout rootView;

    public final TextView backButton;

    public final RecyclerView rvBookmarks;

    /**
     * Typed only as View, so a caller needs a cast to use any subclass methods it has.
     */
    public final View shimmerParent;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView emptyStateLayout;

    public FragmentLearnContentBookmarksBinding(SwipeRefreshLayout rootView, TextView backButton, RecyclerView rvBookmarks, View shimmerParent, ShimmerFrameLayout shimmerLayout, TextView emptyStateLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.rvBookmarks = rvBookmarks;
        this.shimmerParent = shimmerParent;
        this.shimmerLayout = shimmerLayout;
        this.emptyStateLayout = emptyStateLayout;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent works only with attachToParent false, since otherwise addView throws.
     * Inflation never attaches, so attaching happens only through that addView.
     */
    public static FragmentLearnContentBookmarksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_learn_content_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentLearnContentBookmarksBinding bind(View rootView) {
        // Last id attempted; a break out of the block leaves it at the view that was not found.
        int id;
        missingId: {
            id = R.id.backButton;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.rvBookmarks;
            RecyclerView rvBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (rvBookmarks == null) {
                break missingId;
            }

            id = R.id.shimmerParent;
            View shimmerParent = ViewBindings.findChildViewById(rootView, id);
            if (shimmerParent == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.emptyStateLayout;
            TextView emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            // All five lookups succeeded by this point.
            return new FragmentLearnContentBookmarksBinding((SwipeRefreshLayout) rootView, backButton, rvBookmarks, shimmerParent, shimmerLayout, emptyStateLayout);
        }
        // For example, if shimmerLayout is missing, id is R.id.shimmerLayout and the message
        // carries its resource name, while emptyStateLayout is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
