/*
 * Keeps the views of one reel item as public final fields for the code that drives the reel. The
 * constructor only stores the references it is handed, so it finds nothing and checks nothing;
 * whoever calls it decides which view lands in which field. The getters give four of those fields
 * back under the names the listeners use, and getRoot and getContentContainer both return the same
 * rootLayout.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanletra.jobs.databinding.NextVideoCardBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The views of one full-screen learn reel (item_seekho_reel), looked up by LearnReelsAdapter.
 * likeIcon, likeCount, saveIcon, root and contentContainer name the like icon and count, the save
 * icon and the root as the reel's click listeners read them. The trailing int is not used.
 */
public final class ItemSeekhoReelBinding {
    public final ConstraintLayout rootLayout;
    public final TextView SaveText;
    public final TextView ShareImg;
    public final ImageView backButton;
    public final View dashLine;
    public final YouTubePlayerView fullscreenContent;
    public final ConstraintLayout helpfulIV;
    public final ImageView imageLogo;
    public final ImageView likeIV;
    public final TextView likeText;
    /**
     * A nested binding, not a view: the next-video card's own views are reached through it.
     */
    public final NextVideoCardBinding nextVideoCard;
    /**
     * Also a nested binding; its root is the chip group of recommended tags.
     */
    public final RecommendViewBinding recommendView;
    public final ConstraintLayout recommendationLayout;
    public final ConstraintLayout saveFullscr;
    public final ImageView saveIV;
    public final ImageView shareIV;
    public final ShapeableImageView thumbnailReplay;
    public final TextView titleTV;
    public final ConstraintLayout videoLayout;
    public final ConstraintLayout videoReplayLayout;
    public final ConstraintLayout whatsAppIV;

    /**
     * Every view arrives already resolved; a null passed in is stored as is and only fails where a
     * caller later uses that field.
     */
    public ItemSeekhoReelBinding(ConstraintLayout rootLayout, TextView SaveText, TextView ShareImg,
            ImageView backButton, View dashLine, YouTubePlayerView fullscreenContent,
            ConstraintLayout helpfulIV, ImageView imageLogo, ImageView likeIV, TextView likeText,
            NextVideoCardBinding nextVideoCard, RecommendViewBinding recommendView,
            ConstraintLayout recommendationLayout, ConstraintLayout saveFullscr, ImageView saveIV,
            ImageView shareIV, ShapeableImageView thumbnailReplay, TextView titleTV,
            ConstraintLayout videoLayout, ConstraintLayout videoReplayLayout,
            ConstraintLayout whatsAppIV, int variant) {
        this.rootLayout = rootLayout;
        this.SaveText = SaveText;
        this.ShareImg = ShareImg;
        this.backButton = backButton;
        this.dashLine = dashLine;
        this.fullscreenContent = fullscreenContent;
        this.helpfulIV = helpfulIV;
        this.imageLogo = imageLogo;
        this.likeIV = likeIV;
        this.likeText = likeText;
        this.nextVideoCard = nextVideoCard;
        this.recommendView = recommendView;
        this.recommendationLayout = recommendationLayout;
        this.saveFullscr = saveFullscr;
        this.saveIV = saveIV;
        this.shareIV = shareIV;
        this.thumbnailReplay = thumbnailReplay;
        this.titleTV = titleTV;
        this.videoLayout = videoLayout;
        this.videoReplayLayout = videoReplayLayout;
        this.whatsAppIV = whatsAppIV;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same object as getRoot, so anything added to the content container goes straight into the
     * reel's root.
     */
    public ConstraintLayout getContentContainer() {
        return rootLayout;
    }

    /**
     * These three getters add no logic; changing which view a field holds changes what the
     * listeners receive through them.
     */
    public ImageView getLikeIcon() {
        return likeIV;
    }

    public TextView getLikeCount() {
        return likeText;
    }

    public ImageView getSaveIcon() {
        return saveIV;
    }
}
