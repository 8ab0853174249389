/*
 * Binds a feed video card. inflate builds include_feed_video_item detached, then looks up fourteen
 * children by id in a fixed order and keeps eleven of them plus the root in public fields. If any
 * lookup fails, the id it was checking becomes a resource name in a NullPointerException, so a
 * binding is returned only when every listed child exists. The three-argument inflate adds
 * optional attaching on top of the two-argument one.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanletra.jobs.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBindings;

public final class FeedVideoItemBinding {
    public final ConstraintLayout rootView;

    public final YouTubePlayerView previewVideoPlayer;

    public final RecyclerView linearTags;

    public final ConstraintLayout overlay;

    public final ShapeableImageView thumbnailIV;

    public final ConstraintLayout thumbnailVideoLayout;

    public final TextView titleTV;

    public final TextView saveTv;

    public final TextView shareTv;

    public final TextView likeTV;

    public final ConstraintLayout parentVideoLayout;

    public final ConstraintLayout playAnimationLayout;

    /**
     * The argument order differs from the field declaration order, and callers pass the views in
     * the order inflate found them.
     */
    public FeedVideoItemBinding(ConstraintLayout rootView, TextView saveTv, TextView shareTv,
            TextView likeTV, RecyclerView linearTags, ConstraintLayout overlay,
            ConstraintLayout parentVideoLayout, ConstraintLayout playAnimationLayout,
            YouTubePlayerView previewVideoPlayer, ShapeableImageView thumbnailIV,
            ConstraintLayout thumbnailVideoLayout, TextView titleTV) {
        this.rootView = rootView;
        this.saveTv = saveTv;
        this.shareTv = shareTv;
        this.likeTV = likeTV;
        this.linearTags = linearTags;
        this.overlay = overlay;
        this.parentVideoLayout = parentVideoLayout;
        this.playAnimationLayout = playAnimationLayout;
        this.previewVideoPlayer = previewVideoPlayer;
        this.thumbnailIV = thumbnailIV;
        this.thumbnailVideoLayout = thumbnailVideoLayout;
        this.titleTV = titleTV;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached first, so the lookups run before attaching, and adds the root to parent
     * only when attachToParent is true. parent must be non-null in that case, because addView is
     * called on it.
     */
    public static FeedVideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FeedVideoItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }

    /**
     * parent is used only for layout params, since attachToParent is false, so the returned root
     * is not yet in the hierarchy. The caller or the three-argument overload attaches it.
     */
    public static FeedVideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.include_feed_video_item, parent, false);
        int id;
        missingId: {
            // Each id is assigned before its lookup, so a break leaves it naming the view that was
            // not found. For example, if likeTV is missing, id holds R.id.likeTV when control
            // reaches the throw.
            id = R.id.SaveTv;
            TextView saveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveTv == null) {
                break missingId;
            }

            id = R.id.ShareTv;
            TextView shareTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException even when a later child is missing.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // dash_line, progressPlayVideo and videoPreviewLayout are looked up only to require
            // that they exist, and none of them is passed to the constructor.
            id = R.id.dash_line;
            View dashLine = ViewBindings.findChildViewById(rootView, id);
            if (dashLine == null) {
                break missingId;
            }

            id = R.id.likeTV;
            TextView likeTV = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (likeTV == null) {
                break missingId;
            }

            id = R.id.linearTags;
            RecyclerView linearTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (linearTags == null) {
                break missingId;
            }

            id = R.id.overlay;
            ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.parentVideoLayout;
            ConstraintLayout parentVideoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (parentVideoLayout == null) {
                break missingId;
            }

            id = R.id.playAnimationLayout;
            ConstraintLayout playAnimationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (playAnimationLayout == null) {
                break missingId;
            }

            id = R.id.previewVideoPlayer;
            YouTubePlayerView previewVideoPlayer = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
            if (previewVideoPlayer == null) {
                break missingId;
            }

            id = R.id.progressPlayVideo;
            CircularProgressIndicator progressPlayVideo = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressPlayVideo == null) {
                break missingId;
            }

            id = R.id.thumbnailIV;
            ShapeableImageView thumbnailIV = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailIV == null) {
                break missingId;
            }

            id = R.id.thumbnailVideoLayout;
            ConstraintLayout thumbnailVideoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailVideoLayout == null) {
                break missingId;
            }

            id = R.id.titleTV;
            TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }

            id = R.id.videoPreviewLayout;
            ConstraintLayout videoPreviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoPreviewLayout == null) {
                break missingId;
            }

            return new FeedVideoItemBinding(root, saveTv, shareTv, likeTV, linearTags, overlay, parentVideoLayout, playAnimationLayout, previewVideoPlayer, thumbnailIV, thumbnailVideoLayout, titleTV);
        }
        // Reached only through a break. The message carries the full resource name of the first
        // missing id, and throwing means no binding with a child left unfound is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
