/*
 * Keeps one final reference to each view of the fragment_audio_recording_page layout, so callers
 * reach them without their own lookups. Both inflate overloads produce the root view and hand it
 * to bind. bind looks up the thirteen children by id in a fixed order, and either builds the
 * binding or throws, naming the first absent one. Fields are set once in the constructor and never
 * change, and getRoot returns the same root that bind received.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView;

/**
 * Binds fragment_audio_recording_page: the start page, the recording page (ripple, timer, stop),
 * the playback page (play/pause, progress, duration, retake and upload) and the uploading screen.
 */
public final class FragmentAudioRecordingPageBinding {
    /**
     * bind casts its argument to ConstraintLayout, so a root of another type throws
     * ClassCastException instead of the missing-view error.
     */
    public final ConstraintLayout rootView;

    public final TextView durationText;

    public final ConstraintLayout pageOne;

    public final ConstraintLayout pageThree;

    public final ConstraintLayout pageTwo;

    public final PlayPauseMorphView playPauseButton;

    public final LottieAnimationView playbackProgress;

    public final Chip retakeChip;

    public final LottieAnimationView ripple;

    public final Button startButton;

    public final ShapeableImageView stopButton;

    public final TextView timerText;

    public final Chip uploadChip;

    public final ConstraintLayout uploadingScreen;

    /**
     * Stores its arguments as given, without null checks. The four ConstraintLayout parameters
     * share one type, as do the two chips, the two Lottie views and the two texts, so a swapped
     * argument compiles but binds the wrong view.
     */
    public FragmentAudioRecordingPageBinding(ConstraintLayout rootView, TextView durationText, ConstraintLayout pageOne, ConstraintLayout pageThree, ConstraintLayout pageTwo, PlayPauseMorphView playPauseButton, LottieAnimationView playbackProgress, Chip retakeChip, LottieAnimationView ripple, Button startButton, ShapeableImageView stopButton, TextView timerText, Chip uploadChip, ConstraintLayout uploadingScreen) {
        this.rootView = rootView;
        this.durationText = durationText;
        this.pageOne = pageOne;
        this.pageThree = pageThree;
        this.pageTwo = pageTwo;
        this.playPauseButton = playPauseButton;
        this.playbackProgress = playbackProgress;
        this.retakeChip = retakeChip;
        this.ripple = ripple;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.timerText = timerText;
        this.uploadChip = uploadChip;
        this.uploadingScreen = uploadingScreen;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container; use the
     * three-argument overload when the container is known.
     */
    public static FragmentAudioRecordingPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAudioRecordingPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build layout
        // params, and the addView below does any attaching. parent must not be null when
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_audio_recording_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same lookup as a direct bind call, so an inflated layout lacking a required
        // child fails here.
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentAudioRecordingPageBinding bind(View rootView) {
        // Holds the id last tried; when a lookup returns null, the break leaves it pointing at
        // that view, and the code after the block turns it into a name.
        int id;
        // Each step sets id before its lookup, so this order decides which view is reported when
        // several are absent. ViewBindings.findChildViewById searches the root's descendants, not
        // the root itself.
        missingId: {
            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) break missingId;
            id = R.id.pageOne;
            ConstraintLayout pageOne = ViewBindings.findChildViewById(rootView, id);
            if (pageOne == null) break missingId;
            id = R.id.pageThree;
            ConstraintLayout pageThree = ViewBindings.findChildViewById(rootView, id);
            if (pageThree == null) break missingId;
            id = R.id.pageTwo;
            ConstraintLayout pageTwo = ViewBindings.findChildViewById(rootView, id);
            if (pageTwo == null) break missingId;
            id = R.id.playPauseButton;
            PlayPauseMorphView playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) break missingId;
            id = R.id.playbackProgress;
            LottieAnimationView playbackProgress = ViewBindings.findChildViewById(rootView, id);
            if (playbackProgress == null) break missingId;
            id = R.id.retakeChip;
            Chip retakeChip = ViewBindings.findChildViewById(rootView, id);
            if (retakeChip == null) break missingId;
            id = R.id.ripple;
            LottieAnimationView ripple = ViewBindings.findChildViewById(rootView, id);
            if (ripple == null) break missingId;
            id = R.id.startButton;
            Button startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) break missingId;
            id = R.id.stopButton;
            ShapeableImageView stopButton = ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) break missingId;
            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) break missingId;
            id = R.id.uploadChip;
            Chip uploadChip = ViewBindings.findChildViewById(rootView, id);
            if (uploadChip == null) break missingId;
            id = R.id.uploadingScreen;
            ConstraintLayout uploadingScreen = ViewBindings.findChildViewById(rootView, id);
            if (uploadingScreen == null) break missingId;

            // Reached only when all thirteen lookups succeeded, so no field of the result is null.
            return new FragmentAudioRecordingPageBinding((ConstraintLayout) rootView, durationText, pageOne, pageThree, pageTwo, playPauseButton, playbackProgress, retakeChip, ripple, startButton, stopButton, timerText, uploadChip, uploadingScreen);
        }
        // For example, if pageTwo is absent, id is R.id.pageTwo, and the message ends with the
        // name getResourceName gives, of the form package:id/pageTwo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
