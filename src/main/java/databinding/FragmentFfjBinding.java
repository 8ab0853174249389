/*
 * Built only through inflate, which inflates fragment_ffj, attaches it to the parent when asked,
 * and then passes the root to the private constructor. The constructor looks up every view through
 * find, which throws if any id is missing, so the layout must hold all of them. The tutorial's
 * views are looked up under the tutorial's own root, and the search bar keeps only its root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanletra.jobs.R;

/**
 * The views of fragment_ffj: the card list (viewPagerFFJ), the bucket and matched layouts, the
 * close button, the timer, and the swipe tutorial drawn over the list (includedLayout, with the
 * overlay behind it).
 */
public final class FragmentFfjBinding {
    /** The swipe tutorial's views. */
    public static final class Tutorial {
        /**
         * The tutorial's root view, the includedLayout view of the outer layout.
         */
        public final ConstraintLayout root;
        public final TextSwitcher tvInfo;
        public final LottieAnimationView applyLottie;
        public final ConstraintLayout clHand;
        /**
         * Held as a plain View, so any view type under this id fits.
         */
        public final View fakeCTA;
        /** The tap mark, and the sideways and up-down swipe marks the tutorial's steps fade. */
        public final AppCompatImageView ivTap;
        public final AppCompatImageView ivSwipeSide;
        public final AppCompatImageView ivSwipeUpDown;

        /**
         * Only the outer binding builds this, after looking up each view under the tutorial root.
         */
        Tutorial(ConstraintLayout root, TextSwitcher tvInfo, LottieAnimationView applyLottie, ConstraintLayout clHand, View fakeCTA,
                AppCompatImageView ivTap, AppCompatImageView ivSwipeSide, AppCompatImageView ivSwipeUpDown) {
            this.root = root;
            this.tvInfo = tvInfo;
            this.applyLottie = applyLottie;
            this.clHand = clHand;
            this.fakeCTA = fakeCTA;
            this.ivTap = ivTap;
            this.ivSwipeSide = ivSwipeSide;
            this.ivSwipeUpDown = ivSwipeUpDown;
        }
    }

    /** The search bar that the timer replaces. */
    public static final class SearchBar {
        /**
         * The only view kept of the search bar; its children are not bound.
         */
        public final View root;

        SearchBar(View root) {
            this.root = root;
        }
    }

    public final ConstraintLayout root;
    public final RecyclerView viewPagerFFJ;
    public final View buttonClose;
    public final ConstraintLayout clLayoutJobs;
    public final ConstraintLayout clLayoutMatched;
    public final LottieAnimationView lottieFfjMatched;
    public final View overlay;
    public final View ivSlider;
    public final Group group;
    public final SearchBar searchView;
    public final AppCompatTextView tvTimer;
    public final Tutorial includedLayout;
    /** The "position/count" counter over the cards. */
    public final TextView titleText;

    /**
     * Each lookup runs in the order written, and the first missing id throws before later fields
     * are set.
     */
    private FragmentFfjBinding(ConstraintLayout root) {
        this.root = root;
        this.viewPagerFFJ = find(root, R.id.viewPagerFFJ);
        this.buttonClose = find(root, R.id.buttonClose);
        this.clLayoutJobs = find(root, R.id.clLayoutJobs);
        this.clLayoutMatched = find(root, R.id.clLayoutMatched);
        this.lottieFfjMatched = find(root, R.id.lottieFfjMatched);
        this.overlay = find(root, R.id.overlay);
        this.ivSlider = find(root, R.id.ivSlider);
        this.group = find(root, R.id.group);
        // The search bar is looked up under the outer root like the other top-level views.
        this.searchView = new SearchBar(find(root, R.id.searchView));
        this.tvTimer = find(root, R.id.tvTimer);
        this.titleText = find(root, R.id.titleText);
        // Finding the tutorial's children under its root keeps a view with the same id elsewhere
        // in the layout from being picked instead.
        ConstraintLayout tutorial = find(root, R.id.includedLayout);
        this.includedLayout = new Tutorial(tutorial, find(tutorial, R.id.tvInfo), find(tutorial, R.id.applyLottie),
                find(tutorial, R.id.clHand), find(tutorial, R.id.fakeCTA), find(tutorial, R.id.ivTap),
                find(tutorial, R.id.ivSwipeSide), find(tutorial, R.id.ivSwipeUpDown));
    }

    /**
     * The cast is unchecked, so a view of the wrong type throws ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the id by its full resource name, in the form package:id/entry.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentFfjBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which makes the cast below
        // hold; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_ffj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This assumes the root of fragment_ffj is a ConstraintLayout.
        return new FragmentFfjBinding((ConstraintLayout) root);
    }
}
