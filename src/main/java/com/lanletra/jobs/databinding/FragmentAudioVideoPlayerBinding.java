/*
 * Gives typed access to the five children of the fragment_audio_video_player layout under its
 * LinearLayout root. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks each child up by id in declaration order, then either returns a binding holding them all
 * or throws for the first one absent.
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
 * Binds fragment_audio_video_player: the audio introduction's explainer video (its player in
 * videoLayout), its title and logo, and the replay layout shown when the video ends.
 */
public final class FragmentAudioVideoPlayerBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one.
     */
    public final LinearLayout rootView;

    public final TextView titleTV;

    public final ImageView imageLogo;

    public final FrameLayout videoLayout;

    public final YouTubePlayerView youTubePlayerView;

    public final FrameLayout videoReplayLayout;

    /**
     * Assigns without checks; videoLayout and videoReplayLayout are both FrameLayout, so swapping
     * them compiles unnoticed.
     */
    public FragmentAudioVideoPlayerBinding(LinearLayout rootView, TextView titleTV, ImageView imageLogo, FrameLayout videoLayout, YouTubePlayerView youTubePlayerView, FrameLayout videoReplayLayout) {
        this.rootView = rootView;
        this.titleTV = titleTV;
        this.imageLogo = imageLogo;
        this.videoLayout = videoLayout;
        this.youTubePlayerView = youTubePlayerView;
        this.videoReplayLayout = videoReplayLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root's own layout params are not applied.
     */
    public static FragmentAudioVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAudioVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view itself afterwards; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_audio_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentAudioVideoPlayerBinding bind(View rootView) {
        // Tracks the id being looked up, so that after a break out of the block the throw can name
        // the view that was not found.
        int id;
        missingId: {
            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) break missingId;
            id = R.id.imageLogo;
            ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) break missingId;
            id = R.id.videoLayout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) break missingId;
            id = R.id.youTubePlayerView;
            YouTubePlayerView youTubePlayerView = ViewBindings.findChildViewById(rootView, id);
            if (youTubePlayerView == null) break missingId;
            id = R.id.videoReplayLayout;
            FrameLayout videoReplayLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoReplayLayout == null) break missingId;

            // Only reached after every lookup returned a view.
            return new FragmentAudioVideoPlayerBinding((LinearLayout) rootView, titleTV, imageLogo, videoLayout, youTubePlayerView, videoReplayLayout);
        }
        // getResourceName turns the stored id into a package:id/name string; if the player is
        // absent, for example, the string ends in id/youTubePlayerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
