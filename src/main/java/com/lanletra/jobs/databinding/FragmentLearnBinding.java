/*
 * Exposes the ten children of the fragment_learn layout as final fields of one object rooted in a
 * SwipeRefreshLayout. The three-argument inflate builds the layout and hands it to bind. bind
 * looks each child up by id, in the order the fields are declared, and either constructs the
 * binding or throws, naming the first absent id. The constructor only stores what it gets, so
 * fields are guaranteed non-null only for instances made by bind.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.lanletra.jobs.R;


/**
 * Binds fragment_learn: the learn tab's header with its filter chips, the floating filter bar, the feed and its empty text, in a pull-to-refresh root.
 */
public final class FragmentLearnBinding {
    /**
     * bind casts its argument to SwipeRefreshLayout; any other root type throws ClassCastException
     * before the constructor runs.
     */
    public final SwipeRefreshLayout rootView;

    public final AppBarLayout appBarLayout;

    public final LinearLayout headerLayout;

    /**
     * Named with a leading capital, matching the view id R.id.WelcomeHeader that bind uses.
     */
    public final TextView WelcomeHeader;

    public final TextView bookMarkLayout;

    public final TextView headerChoice;

    public final ChipGroup chipGroup;

    public final FrameLayout floatingFilterLayout;

    public final RecyclerView rvLearnFilters;

    public final RecyclerView learnRecyclerView;

    public final TextView emptyLayout;

    /**
     * Stores arguments unchecked. rvLearnFilters and learnRecyclerView share a type, as do the
     * four TextViews, so a swapped argument compiles but binds the wrong view.
     */
    public FragmentLearnBinding(SwipeRefreshLayout rootView, AppBarLayout appBarLayout, LinearLayout headerLayout, TextView WelcomeHeader, TextView bookMarkLayout, TextView headerChoice, ChipGroup chipGroup, FrameLayout floatingFilterLayout, RecyclerView rvLearnFilters, RecyclerView learnRecyclerView, TextView emptyLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.WelcomeHeader = WelcomeHeader;
        this.bookMarkLayout = bookMarkLayout;
        this.headerChoice = headerChoice;
        this.chipGroup = chipGroup;
        this.floatingFilterLayout = floatingFilterLayout;
        this.rvLearnFilters = rvLearnFilters;
        this.learnRecyclerView = learnRecyclerView;
        this.emptyLayout = emptyLayout;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, using parent only for layout params, then adds the root
     * itself when attachToParent is true, which requires a non-null parent.
     */
    public static FragmentLearnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_learn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentLearnBinding bind(View rootView) {
        // The id of the lookup in progress; after a break it identifies the missing view for the
        // message below.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.WelcomeHeader;
            TextView WelcomeHeader = ViewBindings.findChildViewById(rootView, id);
            if (WelcomeHeader == null) {
                break missingId;
            }

            id = R.id.bookMarkLayout;
            TextView bookMarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookMarkLayout == null) {
                break missingId;
            }

            id = R.id.headerChoice;
            TextView headerChoice = ViewBindings.findChildViewById(rootView, id);
            if (headerChoice == null) {
                break missingId;
            }

            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.floatingFilterLayout;
            FrameLayout floatingFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (floatingFilterLayout == null) {
                break missingId;
            }

            id = R.id.rvLearnFilters;
            RecyclerView rvLearnFilters = ViewBindings.findChildViewById(rootView, id);
            if (rvLearnFilters == null) {
                break missingId;
            }

            id = R.id.learnRecyclerView;
            RecyclerView learnRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (learnRecyclerView == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views.
            return new FragmentLearnBinding((SwipeRefreshLayout) rootView, appBarLayout, headerLayout, WelcomeHeader, bookMarkLayout, headerChoice, chipGroup, floatingFilterLayout, rvLearnFilters, learnRecyclerView, emptyLayout);
        }
        // Views are checked in field order, so a layout lacking both chipGroup and emptyLayout
        // reports chipGroup, and emptyLayout is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
