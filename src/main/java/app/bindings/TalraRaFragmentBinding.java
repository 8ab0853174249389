/*
 * Groups the views of a job-list screen so callers reach them as fields instead of looking them
 * up. The constructor copies each stored argument into a public final field, then points eight
 * more fields at eight of those same objects. For example, recyclerView and rvJobsList are one
 * RecyclerView, so a change made through either name shows through the other. No inflate or
 * getRoot is defined here, so the caller supplies every view.
 */
package app.bindings;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanletra.jobs.utils.animation.ShakingBell;
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView2;

import bindings.SimilarJobsBinding;

public final class TalraRaFragmentBinding {
    public final ImageView emptyImage;

    public final AppCompatTextView emptyList;

    public final SimilarJobsBinding error;

    public final ImageView imgOpacity;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView mToolbar;

    public final LottieAnimationView pbTalraRa;

    /**
     * This field is set from its own parameter, which is separate from the unstored first argument
     * even though both are SwipeRefreshLayout.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView rvJobsList;

    public final RegistrationAutoCompleteTextView2 srpSearchET;

    /**
     * This is one of the four fields, along with contentLayout, refreshLayout and imgOpacity, that
     * has no second name.
     */
    public final ShakingBell ulNotification;

    public final ConstraintLayout vwOpacity;

    // The home screen binds its fragment_home views here too and reads them under its own names:
    // recyclerView is rvJobsList, searchInput is srpSearchET, errorBinding is error,
    // notificationBellLayout is vwOpacity, languageToggle is mToolbar, emptyText (the location
    // label) is emptyList, loadingAnimation is pbTalraRa and invisibleView is emptyImage.
    public final RecyclerView recyclerView;

    public final RegistrationAutoCompleteTextView2 searchInput;

    public final SimilarJobsBinding errorBinding;

    public final ConstraintLayout notificationBellLayout;

    public final AppCompatImageView languageToggle;

    public final AppCompatTextView emptyText;

    public final LottieAnimationView loadingAnimation;

    public final ImageView invisibleView;

    // The first argument is not stored.
    public TalraRaFragmentBinding(SwipeRefreshLayout rootView, ConstraintLayout contentLayout,
                                   RecyclerView rvJobsList, ImageView emptyImage,
                                   AppCompatImageView mToolbar, SimilarJobsBinding error,
                                   LottieAnimationView pbTalraRa, ConstraintLayout vwOpacity,
                                   RegistrationAutoCompleteTextView2 srpSearchET, ShakingBell ulNotification,
                                   SwipeRefreshLayout refreshLayout, ImageView imgOpacity,
                                   AppCompatTextView emptyList) {
        // The parameter order differs from the field order, so callers must follow the constructor
        // list; for example, rvJobsList is third and emptyList is last.
        this.contentLayout = contentLayout;
        this.rvJobsList = rvJobsList;
        this.emptyImage = emptyImage;
        this.mToolbar = mToolbar;
        this.error = error;
        this.pbTalraRa = pbTalraRa;
        this.vwOpacity = vwOpacity;
        this.srpSearchET = srpSearchET;
        this.ulNotification = ulNotification;
        this.refreshLayout = refreshLayout;
        this.imgOpacity = imgOpacity;
        this.emptyList = emptyList;
        // Each alias reads the constructor parameter directly, not the field above it. Giving an
        // alias a different argument would make its two names refer to different views.
        this.recyclerView = rvJobsList;
        this.searchInput = srpSearchET;
        this.errorBinding = error;
        this.notificationBellLayout = vwOpacity;
        this.languageToggle = mToolbar;
        this.emptyText = emptyList;
        this.loadingAnimation = pbTalraRa;
        this.invisibleView = emptyImage;
    }

}
