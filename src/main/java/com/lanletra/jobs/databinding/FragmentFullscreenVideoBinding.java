/*
 * Holds typed references to the views of the fragment_fullscreen_video layout, including a nested
 * binding for its next-video card. The three-argument inflate inflates the layout and passes the
 * root to bind. bind finds the twelve children by id in order and throws, naming the first one
 * absent. When all are present, the constructor stores them and also binds nextVideoCard through
 * NextVideoCardBinding, so the card's contents are resolved at the same moment. getRoot returns
 * the LinearLayout root that bind was given.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.lanletra.jobs.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binds fragment_fullscreen_video: the player and its replay and next-video layouts, the title, and the like (closeIcon, with its count in durationText), share and save (muteIcon) buttons.
 */
public final class FragmentFullscreenVideoBinding {
    /**
     * Cast from bind's argument, so the layout's top element must be a LinearLayout.
     */
    public final LinearLayout rootView;

    public final TextView backButton;

    public final FrameLayout videoLayout;

    public final YouTubePlayerView fullscreenPlayer;

    public final LinearLayout videoReplayLayout;

    public final TextView replayButton;

    public final LinearLayout recommendationLayout;

    /**
     * Kept both as a raw LinearLayout and, through actionBinding, as a binding of its contents.
     */
    public final LinearLayout nextVideoCard;

    /** The next-video card inside recommendationLayout. */
    public final NextVideoCardBinding actionBinding;

    public final TextView titleText;

    public final ImageView closeIcon;

    public final TextView durationText;

    public final TextView shareButton;

    public final ImageView muteIcon;

    /**
     * Parameters arrive in the same order bind looks them up. Besides the root there are five
     * TextView and three LinearLayout parameters, so a swapped argument of the same type compiles
     * but binds the wrong view.
     */
    public FragmentFullscreenVideoBinding(LinearLayout rootView, TextView backButton, FrameLayout videoLayout, YouTubePlayerView fullscreenPlayer, LinearLayout videoReplayLayout, TextView replayButton, LinearLayout recommendationLayout, LinearLayout nextVideoCard, TextView titleText, ImageView closeIcon, TextView durationText, TextView shareButton, ImageView muteIcon) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.videoLayout = videoLayout;
        this.fullscreenPlayer = fullscreenPlayer;
        this.videoReplayLayout = videoReplayLayout;
        this.replayButton = replayButton;
        this.recommendationLayout = recommendationLayout;
        this.nextVideoCard = nextVideoCard;
        // Binds the card during construction, reading the parameter rather than the field.
        // Anything NextVideoCardBinding.bind throws propagates out of this constructor, and so out
        // of bind and inflate.
        this.actionBinding = NextVideoCardBinding.bind(nextVideoCard);
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.durationText = durationText;
        this.shareButton = shareButton;
        this.muteIcon = muteIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFullscreenVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params. The addView below does
        // the attaching, and it needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_fullscreen_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentFullscreenVideoBinding bind(View rootView) {
        // Set before each lookup, so a break out of the labelled block leaves the id of the
        // missing view.
        int id;
        missingId: {
            id = R.id.backButton;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.videoLayout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.fullscreenPlayer;
            YouTubePlayerView fullscreenPlayer = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenPlayer == null) {
                break missingId;
            }

            id = R.id.videoReplayLayout;
            LinearLayout videoReplayLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoReplayLayout == null) {
                break missingId;
            }

            id = R.id.replayButton;
            TextView replayButton = ViewBindings.findChildViewById(rootView, id);
            if (replayButton == null) {
                break missingId;
            }

            id = R.id.recommendationLayout;
            LinearLayout recommendationLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendationLayout == null) {
                break missingId;
            }

            // Only the card itself is looked up here; its contents are handled by
            // NextVideoCardBinding.bind in the constructor.
            id = R.id.nextVideoCard;
            LinearLayout nextVideoCard = ViewBindings.findChildViewById(rootView, id);
            if (nextVideoCard == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.shareButton;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.muteIcon;
            ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }

            // Reached with all twelve views found; the nested card binding is built inside this
            // constructor call.
            return new FragmentFullscreenVideoBinding((LinearLayout) rootView, backButton, videoLayout, fullscreenPlayer, videoReplayLayout, replayButton, recommendationLayout, nextVideoCard, titleText, closeIcon, durationText, shareButton, muteIcon);
        }
        // For example, if muteIcon, the last lookup, is absent, every earlier view was found and
        // the message names the muteIcon id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
