/*
 * Holds the views of four different layouts in nineteen shared fields, one constructor per layout,
 * with no record of which constructor ran. Each constructor assigns its arguments to the fields of
 * the same names, but the argument types differ per constructor: rootView, for example, is a
 * FrameLayout, a Chip, a RelativeLayout or a SwipeRefreshLayout. The fields are therefore declared
 * as View, TextView, ImageView or Object, and code reading them must know which layout built the
 * binding and cast to match.
 */
package app.bindings;

import android.support.v4.media.b_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.di.NestedBinding;

public final class HomeScreenBinding {
    /**
     * Typed View because the constructors store a FrameLayout, a Chip, a RelativeLayout or a
     * SwipeRefreshLayout here.
     */
    public final View rootView;

    public final TextView titleText;

    public final ImageView avatarImage;

    public final ImageView logoImage;

    /**
     * Object because the third constructor stores a NestedBinding here rather than a view; the
     * others store a LinearLayout, a Chip or a SwipeRefreshLayout.
     */
    public final Object contentContainer;

    public final TextView firstLabel;

    public final TextView secondLabel;

    /**
     * Object for the same reason: the third constructor stores a b_2 here, and the others a
     * TextView or a View.
     */
    public final Object extraView;

    public final View appBarView;

    public final View firstSection;

    public final View secondSection;

    public final View thirdSection;

    public final View fourthSection;

    public final View collapsingView;

    public final View scrollView;

    public final View chipGroup;

    public final View recyclerView;

    /**
     * Holds a TextView, a FrameLayout, a b_2 or a RecyclerView depending on the constructor, so it
     * is a RecyclerView only when the fourth one ran.
     */
    public final Object secondRecyclerView;

    public final View shimmerLayout;

    /**
     * First layout: a FrameLayout root, a LinearLayout content container, a RelativeLayout in
     * shimmerLayout, and TextViews in every View-typed field from appBarView to recyclerView.
     */
    public HomeScreenBinding(FrameLayout rootView, TextView titleText, ImageView avatarImage,
            ImageView logoImage, LinearLayout contentContainer, TextView firstLabel, TextView secondLabel,
            TextView extraView, TextView appBarView, TextView firstSection, TextView secondSection,
            TextView thirdSection, TextView fourthSection, TextView collapsingView, TextView scrollView,
            TextView chipGroup, TextView recyclerView, TextView secondRecyclerView, RelativeLayout shimmerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.contentContainer = contentContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.extraView = extraView;
        this.appBarView = appBarView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.collapsingView = collapsingView;
        this.scrollView = scrollView;
        this.chipGroup = chipGroup;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Second layout: rootView gets a Chip, and the ConstraintLayouts go to the four section
     * fields. chipGroup holds a ScrollView, scrollView a LottieAnimationView, and shimmerLayout an
     * AppCompatTextView.
     */
    public HomeScreenBinding(ConstraintLayout firstSection, ConstraintLayout secondSection, Chip rootView,
            Chip contentContainer, ImageView avatarImage, ImageView logoImage, Chip firstLabel, Chip secondLabel,
            ConstraintLayout thirdSection, View extraView, LinearLayoutCompat appBarView,
            LinearLayoutCompat collapsingView, ConstraintLayout fourthSection, LottieAnimationView scrollView,
            ScrollView chipGroup, ImageView recyclerView, FrameLayout secondRecyclerView, TextView titleText,
            AppCompatTextView shimmerLayout) {
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdSection = thirdSection;
        this.extraView = extraView;
        this.appBarView = appBarView;
        this.collapsingView = collapsingView;
        this.fourthSection = fourthSection;
        this.scrollView = scrollView;
        this.chipGroup = chipGroup;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.titleText = titleText;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Third layout: a RelativeLayout root, with the NestedBinding and two b_2 objects kept as
     * plain objects in contentContainer, extraView and secondRecyclerView. Here chipGroup is a
     * ChipGroup and recyclerView a RecyclerView.
     */
    public HomeScreenBinding(RelativeLayout rootView, NestedBinding contentContainer, b_2 extraView,
            ImageView avatarImage, ChipGroup chipGroup, ConstraintLayout firstSection, Chip appBarView,
            ImageView logoImage, ConstraintLayout secondSection, ConstraintLayout thirdSection, TextView titleText,
            NestedScrollView collapsingView, ConstraintLayout fourthSection, RecyclerView recyclerView,
            Chip scrollView, b_2 secondRecyclerView, TextView firstLabel, TextView secondLabel, Chip shimmerLayout) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.extraView = extraView;
        this.avatarImage = avatarImage;
        this.chipGroup = chipGroup;
        this.firstSection = firstSection;
        this.appBarView = appBarView;
        this.logoImage = logoImage;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.titleText = titleText;
        this.collapsingView = collapsingView;
        this.fourthSection = fourthSection;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.secondRecyclerView = secondRecyclerView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Fourth layout: a SwipeRefreshLayout as rootView and also as contentContainer. It adds an app
     * bar, a collapsing toolbar, a horizontal scroll view, a chip group, a shimmer frame and two
     * RecyclerViews.
     */
    public HomeScreenBinding(SwipeRefreshLayout rootView, TextView titleText, AppBarLayout appBarView,
            ConstraintLayout firstSection, CollapsingToolbarLayout collapsingView, ConstraintLayout secondSection,
            ConstraintLayout thirdSection, TextView firstLabel, ConstraintLayout fourthSection,
            HorizontalScrollView scrollView, TextView secondLabel, ImageView avatarImage, ImageView logoImage,
            TextView extraView, ChipGroup chipGroup, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout,
            RecyclerView secondRecyclerView, SwipeRefreshLayout contentContainer) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.appBarView = appBarView;
        this.firstSection = firstSection;
        this.collapsingView = collapsingView;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.firstLabel = firstLabel;
        this.fourthSection = fourthSection;
        this.scrollView = scrollView;
        this.secondLabel = secondLabel;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.extraView = extraView;
        this.chipGroup = chipGroup;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.secondRecyclerView = secondRecyclerView;
        this.contentContainer = contentContainer;
    }
}
