/*
 * Provides final references to the six views of the fragment_fullscreen layout below a
 * ConstraintLayout root. Only the three-argument inflate exists here: it inflates against the
 * given parent, attaches if asked, and defers to bind. bind checks the children in order and
 * throws, naming the first absent id. The constructor stores whatever it is given, so only bind
 * guarantees non-null fields.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.lanletra.jobs.R;

/**
 * Binds fragment_fullscreen: a learn image shown full screen, its close button, helpful text,
 * source, like and share.
 */
public final class FragmentFullscreenBinding {
    /**
     * bind casts the root to ConstraintLayout, so a root of another type throws
     * ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ImageView fullscreenContent;

    public final ImageView imageClose;

    public final TextView imageHelpfulTV;

    public final TextView imageSourceTV;

    public final ImageView likeIV;

    /**
     * Typed as TextView, unlike the ImageView fields beside it; a layout that declares this id as
     * another view type fails when bind assigns it.
     */
    public final TextView waIV;

    public FragmentFullscreenBinding(ConstraintLayout rootView, ImageView fullscreenContent, ImageView imageClose, TextView imageHelpfulTV, TextView imageSourceTV, ImageView likeIV, TextView waIV) {
        this.rootView = rootView;
        this.fullscreenContent = fullscreenContent;
        this.imageClose = imageClose;
        this.imageHelpfulTV = imageHelpfulTV;
        this.imageSourceTV = imageSourceTV;
        this.likeIV = likeIV;
        this.waIV = waIV;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView;
     * inflation itself never attaches.
     */
    public static FragmentFullscreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentFullscreenBinding bind(View rootView) {
        // Keeps the id of the current lookup, so the code after the labelled block knows which
        // view was missing.
        int id;
        missingId: {
            id = R.id.fullscreenContent;
            ImageView fullscreenContent = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContent == null) {
                break missingId;
            }

            id = R.id.imageClose;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.imageHelpfulTV;
            TextView imageHelpfulTV = ViewBindings.findChildViewById(rootView, id);
            if (imageHelpfulTV == null) {
                break missingId;
            }

            id = R.id.imageSourceTV;
            TextView imageSourceTV = ViewBindings.findChildViewById(rootView, id);
            if (imageSourceTV == null) {
                break missingId;
            }

            id = R.id.likeIV;
            ImageView likeIV = ViewBindings.findChildViewById(rootView, id);
            if (likeIV == null) {
                break missingId;
            }

            id = R.id.waIV;
            TextView waIV = ViewBindings.findChildViewById(rootView, id);
            if (waIV == null) {
                break missingId;
            }

            // Every lookup above returned non-null, so the binding is complete.
            return new FragmentFullscreenBinding((ConstraintLayout) rootView, fullscreenContent, imageClose, imageHelpfulTV, imageSourceTV, likeIV, waIV);
        }
        // For example, a layout with no imageSourceTV leaves id at R.id.imageSourceTV and the
        // message names that resource; views later in the order are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
