/*
 * Holds the views of the audio introduction screen as fields. inflate builds the layout and hands
 * its root to bind, which looks up each child by id and throws if any is absent, so a binding
 * built that way has every field non-null. The one-argument inflate uses no parent and never
 * attaches.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView;

/**
 * Binds fragment_audio_introduction: the back button, the two sample players with their seek bars
 * and times, the samples' header and the record button.
 */
public final class FragmentAudioIntroductionBinding {
    public final LinearLayout rootView;

    public final LinearLayout audioLLd;

    public final LottieAnimationView chipRecord;

    public final ImageView ivBackButton;

    public final PlayPauseMorphView playPause1;

    public final PlayPauseMorphView playPause2;

    public final SeekBar seekBar1;

    public final SeekBar seekBar2;

    public final TextView timeTextView1;

    public final TextView timeTextView2;

    public final LinearLayout ytLly;

    /**
     * Stores the views as given; only bind checks them, so a direct call may pass nulls.
     */
    public FragmentAudioIntroductionBinding(LinearLayout rootView, LinearLayout audioLLd,
            LottieAnimationView chipRecord, ImageView ivBackButton, PlayPauseMorphView playPause1,
            PlayPauseMorphView playPause2, SeekBar seekBar1, SeekBar seekBar2, TextView timeTextView1,
            TextView timeTextView2, LinearLayout ytLly) {
        this.rootView = rootView;
        this.audioLLd = audioLLd;
        this.chipRecord = chipRecord;
        this.ivBackButton = ivBackButton;
        this.playPause1 = playPause1;
        this.playPause2 = playPause2;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.timeTextView1 = timeTextView1;
        this.timeTextView2 = timeTextView2;
        this.ytLly = ytLly;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAudioIntroductionBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false, so the root gets no layout params from a parent
        // and the addView branch is never taken.
        return inflate(inflater, null, false);
    }

    public static FragmentAudioIntroductionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false always returns the layout's own root; passing attachToParent
        // here would make inflate return parent instead, and bind would look for children in the
        // wrong view.
        View root = inflater.inflate(R.layout.fragment_audio_introduction, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root as the view bound; parent must be non-null when
            // attachToParent is true, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentAudioIntroductionBinding bind(View rootView) {
        // Set before each lookup, so after a break it holds the id that failed.
        int id;
        // The labelled block lets any failed lookup jump straight past the return to the throw.
        missingId: {
            // Lookups run in this order and stop at the first miss: if seekBar1 and ytLly were
            // both absent, the message would name seekBar1 only.
            id = R.id.audioLLd;
            LinearLayout audioLLd = ViewBindings.findChildViewById(rootView, id);
            if (audioLLd == null) break missingId;
            id = R.id.chipRecord;
            LottieAnimationView chipRecord = ViewBindings.findChildViewById(rootView, id);
            if (chipRecord == null) break missingId;
            id = R.id.ivBackButton;
            ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
            if (ivBackButton == null) break missingId;
            id = R.id.playPause1;
            PlayPauseMorphView playPause1 = ViewBindings.findChildViewById(rootView, id);
            if (playPause1 == null) break missingId;
            id = R.id.playPause2;
            PlayPauseMorphView playPause2 = ViewBindings.findChildViewById(rootView, id);
            if (playPause2 == null) break missingId;
            id = R.id.seekBar1;
            SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar1 == null) break missingId;
            id = R.id.seekBar2;
            SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar2 == null) break missingId;
            id = R.id.timeTextView1;
            TextView timeTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView1 == null) break missingId;
            id = R.id.timeTextView2;
            TextView timeTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView2 == null) break missingId;
            id = R.id.ytLly;
            LinearLayout ytLly = ViewBindings.findChildViewById(rootView, id);
            if (ytLly == null) break missingId;

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException
            // unless rootView is a LinearLayout.
            return new FragmentAudioIntroductionBinding((LinearLayout) rootView, audioLLd, chipRecord,
                    ivBackButton, playPause1, playPause2, seekBar1, seekBar2, timeTextView1,
                    timeTextView2, ytLly);
        }
        // getResourceName gives the full package:type/entry name, one ending in id/seekBar1 for
        // the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
