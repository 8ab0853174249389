/*
 * A plain holder for the views of the badge page. The constructor stores each view as it is given,
 * with no lookup and no null check, so the caller must pass every view in the right position.
 * getRoot hands back the root that was passed in.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of fragment_hero_badge_success, the task success badge page. There is no inflate
 * here: AppInviteTaskSuccessFragment looks the views up itself and passes them in (kind 2).
 */
public final class FragmentHeroBadgeSuccessBinding {
    /**
     * This is private and read only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout backgroundLayout;

    public final FrameLayout backgroundLayout1;

    public final AppCompatTextView chipBack;

    public final Chip chipShare;

    public final ConstraintLayout clBadge;

    public final ImageView ivJobHeroBadgeBack;

    public final ImageView ivJobHeroBadgeFront;

    public final Space space;

    public final AppCompatTextView text1;

    public final AppCompatTextView text2;

    public final TextView text3;

    public final AppCompatTextView tvViewProfile;

    public final ShapeableImageView userPhoto;

    /**
     * Stored as the caller passes it; nothing in this class reads it.
     */
    public final int kind;

    /**
     * Arguments are matched by position, and several neighbours share a type (the two
     * FrameLayouts, the two badge ImageViews, text1 and text2), so swapping two of them still
     * compiles but binds the wrong views.
     */
    public FragmentHeroBadgeSuccessBinding(ConstraintLayout rootView, FrameLayout backgroundLayout,
            FrameLayout backgroundLayout1, AppCompatTextView chipBack, Chip chipShare, ConstraintLayout clBadge,
            ImageView ivJobHeroBadgeBack, ImageView ivJobHeroBadgeFront, Space space, AppCompatTextView text1,
            AppCompatTextView text2, TextView text3, AppCompatTextView tvViewProfile, ShapeableImageView userPhoto,
            int kind) {
        // A null passed here shows up only when the page first uses that field.
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.backgroundLayout1 = backgroundLayout1;
        this.chipBack = chipBack;
        this.chipShare = chipShare;
        this.clBadge = clBadge;
        this.ivJobHeroBadgeBack = ivJobHeroBadgeBack;
        this.ivJobHeroBadgeFront = ivJobHeroBadgeFront;
        this.space = space;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.tvViewProfile = tvViewProfile;
        this.userPhoto = userPhoto;
        this.kind = kind;
    }

    /**
     * This returns the root given to the constructor, which need not be the root of any inflated
     * layout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
