package com.google.android.material.search;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The app's own class under this renamed name: the binding of the top-match page
 * (fragment_top_jobs), built from its views in the order of the layout's ids. The page reads b
 * the title, e the collapsing bar, f the back icon, i the jobs list, j the task header and l the
 * root; the shimmers by their names.
 */
public final class n_2 {
    public final CoordinatorLayout l;

    public final View b;

    public final View e;

    public final View f;

    public final View i;

    public final View j;

    public final ShimmerFrameLayout parentShimmerLayout;

    public final ShimmerFrameLayout taskShimmerLayout;

    public n_2(CoordinatorLayout rootView, View appbar, View collapsingBar, View icon, View ivTask, View jobsRV,
            View ll, View llTask, ShimmerFrameLayout parentShimmerLayout, CoordinatorLayout root,
            ShimmerFrameLayout taskShimmerLayout, View title, View toolbarLayout, View tvDescription,
            View tvHeader) {
        this.l = rootView;
        this.b = title;
        this.e = collapsingBar;
        this.f = icon;
        this.i = jobsRV;
        this.j = llTask;
        this.parentShimmerLayout = parentShimmerLayout;
        this.taskShimmerLayout = taskShimmerLayout;
    }
}
