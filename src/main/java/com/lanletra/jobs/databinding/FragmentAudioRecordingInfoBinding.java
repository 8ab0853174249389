/*
 * Gives typed access to the info page's views. inflate builds the layout unattached, adds it to
 * parent only when asked, and passes its root to bind, which throws on the first required child it
 * cannot find, so a binding built that way never holds a null view.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView;

/**
 * Binds fragment_audio_recording_info: the two sample players of the audio introduction's info page,
 * each with its play/pause button, slider and time.
 */
public final class FragmentAudioRecordingInfoBinding {
    public final LinearLayout rootView;

    public final PlayPauseMorphView playPauseOne;

    public final Slider sliderOne;

    public final TextView durationOne;

    public final PlayPauseMorphView playPauseTwo;

    public final Slider sliderTwo;

    public final TextView durationTwo;

    /**
     * Takes the views in the same order as the fields; no check is made here, only in bind.
     */
    public FragmentAudioRecordingInfoBinding(LinearLayout rootView, PlayPauseMorphView playPauseOne, Slider sliderOne, TextView durationOne, PlayPauseMorphView playPauseTwo, Slider sliderTwo, TextView durationTwo) {
        this.rootView = rootView;
        this.playPauseOne = playPauseOne;
        this.sliderOne = sliderOne;
        this.durationOne = durationOne;
        this.playPauseTwo = playPauseTwo;
        this.sliderTwo = sliderTwo;
        this.durationTwo = durationTwo;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAudioRecordingInfoBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the parent.addView branch is skipped and cannot hit a
        // null parent.
        return inflate(inflater, null, false);
    }

    public static FragmentAudioRecordingInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here because inflate with attach true would return parent, and bind
        // must see the layout's own root.
        View root = inflater.inflate(R.layout.fragment_audio_recording_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentAudioRecordingInfoBinding bind(View rootView) {
        // Updated before every lookup so the throw below can name the view that was missing.
        int id;
        missingId: {
            // Order matters for the error only: with sliderOne and durationTwo both absent,
            // sliderOne is reached first and named.
            id = R.id.playPauseOne;
            PlayPauseMorphView playPauseOne = ViewBindings.findChildViewById(rootView, id);
            if (playPauseOne == null) break missingId;
            id = R.id.sliderOne;
            Slider sliderOne = ViewBindings.findChildViewById(rootView, id);
            if (sliderOne == null) break missingId;
            id = R.id.durationOne;
            TextView durationOne = ViewBindings.findChildViewById(rootView, id);
            if (durationOne == null) break missingId;
            id = R.id.playPauseTwo;
            PlayPauseMorphView playPauseTwo = ViewBindings.findChildViewById(rootView, id);
            if (playPauseTwo == null) break missingId;
            id = R.id.sliderTwo;
            Slider sliderTwo = ViewBindings.findChildViewById(rootView, id);
            if (sliderTwo == null) break missingId;
            id = R.id.durationTwo;
            TextView durationTwo = ViewBindings.findChildViewById(rootView, id);
            if (durationTwo == null) break missingId;

            // Runs only after all six lookups found a view; rootView must be a LinearLayout for
            // the cast.
            return new FragmentAudioRecordingInfoBinding((LinearLayout) rootView, playPauseOne, sliderOne, durationOne, playPauseTwo, sliderTwo, durationTwo);
        }
        // getResourceName turns the failed id into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
