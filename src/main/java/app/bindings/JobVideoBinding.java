/*
 * Holds a set of views, including a YouTubePlayerView and two objects of other binding types, as
 * public final fields that callers read directly. The single constructor assigns each of its first
 * 21 arguments to the field of the same name and does nothing else. There is no inflate, lookup or
 * getRoot here, so whoever calls the constructor must already have every view in hand.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.registration.FragmentRegistrationCategoryBinding;

public final class JobVideoBinding {
    public final ConstraintLayout rootView;
    public final TextView captionText;
    public final TextView durationText;
    public final ImageView playPauseIcon;
    public final View divider;
    /**
     * This is the only field of YouTubePlayerView type. It is stored like the others, and this
     * class does no player setup.
     */
    public final YouTubePlayerView videoPlayer;
    public final ConstraintLayout actionLayout;
    public final ImageView thumbnail;
    public final ImageView unmuteIcon;
    public final TextView videoLabel;
    /**
     * includeCommunityInfo and includeHeaderInfo hold FragmentRegistrationCategoryBinding and
     * HeadingListBinding objects rather than views, and they are stored exactly as passed.
     */
    public final FragmentRegistrationCategoryBinding includeCommunityInfo;
    public final HeadingListBinding includeHeaderInfo;
    public final ConstraintLayout avatarArea;
    public final ConstraintLayout bottomVideoInfo;
    public final ImageView volumeIcon;
    public final ImageView secondaryImage;
    public final ShapeableImageView avatarImage;
    public final TextView secondaryText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout videoPlayerArea;
    public final ConstraintLayout secondaryLayout;

    // The trailing int argument is not used.
    public JobVideoBinding(ConstraintLayout rootView, TextView captionText, TextView durationText,
            ImageView playPauseIcon, View divider, YouTubePlayerView videoPlayer,
            ConstraintLayout actionLayout, ImageView thumbnail, ImageView unmuteIcon,
            TextView videoLabel, FragmentRegistrationCategoryBinding includeCommunityInfo,
            HeadingListBinding includeHeaderInfo, ConstraintLayout avatarArea,
            ConstraintLayout bottomVideoInfo, ImageView volumeIcon, ImageView secondaryImage,
            ShapeableImageView avatarImage, TextView secondaryText, ConstraintLayout headerLayout,
            ConstraintLayout videoPlayerArea, ConstraintLayout secondaryLayout, int variant) {
        // Arguments are positional and many share a type, such as the ImageView runs thumbnail,
        // unmuteIcon and volumeIcon, secondaryImage. Passing two of them in the wrong order still
        // compiles and stores the wrong view. Null arguments are stored as given, because no
        // checks are made.
        this.rootView = rootView;
        this.captionText = captionText;
        this.durationText = durationText;
        this.playPauseIcon = playPauseIcon;
        this.divider = divider;
        this.videoPlayer = videoPlayer;
        this.actionLayout = actionLayout;
        this.thumbnail = thumbnail;
        this.unmuteIcon = unmuteIcon;
        this.videoLabel = videoLabel;
        this.includeCommunityInfo = includeCommunityInfo;
        this.includeHeaderInfo = includeHeaderInfo;
        this.avatarArea = avatarArea;
        this.bottomVideoInfo = bottomVideoInfo;
        this.volumeIcon = volumeIcon;
        this.secondaryImage = secondaryImage;
        this.avatarImage = avatarImage;
        this.secondaryText = secondaryText;
        this.headerLayout = headerLayout;
        this.videoPlayerArea = videoPlayerArea;
        this.secondaryLayout = secondaryLayout;
    }
}
