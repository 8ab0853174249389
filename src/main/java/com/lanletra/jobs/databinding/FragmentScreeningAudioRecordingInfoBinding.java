/*
 * Wraps the inflated screening-info layout in an object that holds its root and six child views,
 * so callers reach the two play buttons, their texts and their sliders as fields instead of
 * looking them up by id. There are two ways in: inflate, which inflates and then calls bind, or
 * bind directly on an existing view. Both end in the constructor, and every field is final and set
 * once. bind returns only when all six children are found, so a binding built that way never holds
 * a null child.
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
 * Binds fragment_screening_audio_recording_info: the two sample players of the audio
 * introduction's screening info page (playPauseView, hintFour and animationView the first's button,
 * time and slider; hintSix, hintFive and sliderOne the second's).
 */
public final class FragmentScreeningAudioRecordingInfoBinding {
    /**
     * The layout's top view, returned by getRoot; it is the same object as the View handed to
     * bind, cast to LinearLayout.
     */
    public final LinearLayout rootView;

    public final PlayPauseMorphView playPauseView;

    public final TextView hintFour;

    public final Slider animationView;

    public final PlayPauseMorphView hintSix;

    public final TextView hintFive;

    public final Slider sliderOne;

    /**
     * Stores the views as given without checking them; only bind guarantees that none is null and
     * that all sit under rootView.
     */
    public FragmentScreeningAudioRecordingInfoBinding(LinearLayout rootView, PlayPauseMorphView playPauseView, TextView hintFour, Slider animationView, PlayPauseMorphView hintSix, TextView hintFive, Slider sliderOne) {
        this.rootView = rootView;
        this.playPauseView = playPauseView;
        this.hintFour = hintFour;
        this.animationView = animationView;
        this.hintSix = hintSix;
        this.hintFive = hintFive;
        this.sliderOne = sliderOne;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentScreeningAudioRecordingInfoBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the view is created detached and the layout attributes of its root
        // have no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    public static FragmentScreeningAudioRecordingInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attaching forced off so the call returns the layout's own root rather than
        // parent, which is what bind must receive; parent still supplies layout params, and the
        // root is then added by hand. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_screening_audio_recording_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentScreeningAudioRecordingInfoBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried. For
        // example, if only hintFour is absent, id equals R.id.hintFour at the break and the later
        // views are never searched.
        missingId: {
            id = R.id.playPauseView;
            PlayPauseMorphView playPauseView = ViewBindings.findChildViewById(rootView, id);
            if (playPauseView == null) break missingId;
            id = R.id.hintFour;
            TextView hintFour = ViewBindings.findChildViewById(rootView, id);
            if (hintFour == null) break missingId;
            id = R.id.animationView;
            Slider animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) break missingId;
            id = R.id.hintSix;
            PlayPauseMorphView hintSix = ViewBindings.findChildViewById(rootView, id);
            if (hintSix == null) break missingId;
            id = R.id.hintFive;
            TextView hintFive = ViewBindings.findChildViewById(rootView, id);
            if (hintFive == null) break missingId;
            id = R.id.sliderOne;
            Slider sliderOne = ViewBindings.findChildViewById(rootView, id);
            if (sliderOne == null) break missingId;

            // The cast runs only after all six lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new FragmentScreeningAudioRecordingInfoBinding((LinearLayout) rootView, playPauseView, hintFour, animationView, hintSix, hintFive, sliderOne);
        }
        // The local shares the label's name without conflict, since Java keeps labels in their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
