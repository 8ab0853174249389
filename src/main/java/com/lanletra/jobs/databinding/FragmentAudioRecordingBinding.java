/*
 * Holds the recording screen's pulse layout, play/pause button and timer text as fields. inflate
 * builds the layout and passes its root to bind, which looks each view up and throws on the first
 * one absent, so every field of a binding built that way is non-null.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Binds fragment_audio_recording: the recording screen of another version, its pulse, play/pause
 * button and timer.
 */
public final class FragmentAudioRecordingBinding {
    public final LinearLayout rootView;

    public final PulsatorLayout pulsator;

    public final PlayPauseMorphView playPauseButton;

    public final TextView timerText;

    /**
     * Stores the views unchecked; bind is the path that guarantees they exist.
     */
    public FragmentAudioRecordingBinding(LinearLayout rootView, PulsatorLayout pulsator, PlayPauseMorphView playPauseButton, TextView timerText) {
        this.rootView = rootView;
        this.pulsator = pulsator;
        this.playPauseButton = playPauseButton;
        this.timerText = timerText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAudioRecordingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAudioRecordingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so bind always receives the layout's own root, not parent.
        View root = inflater.inflate(R.layout.fragment_audio_recording, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentAudioRecordingBinding bind(View rootView) {
        int id;
        missingId: {
            // Checked in order pulsator, playPauseButton, timerText; if the first two were both
            // missing, the message would name pulsator.
            id = R.id.pulsator;
            PulsatorLayout pulsator = ViewBindings.findChildViewById(rootView, id);
            if (pulsator == null) break missingId;
            id = R.id.playPauseButton;
            PlayPauseMorphView playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) break missingId;
            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) break missingId;

            // The cast requires the layout's root to be a LinearLayout, or ClassCastException
            // follows.
            return new FragmentAudioRecordingBinding((LinearLayout) rootView, pulsator, playPauseButton, timerText);
        }
        // id still holds the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
