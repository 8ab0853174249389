/*
 * Holds the learn item's root and three TextViews (title, like and save), so a screen or adapter
 * can set them without id lookups. inflate creates the view detached, adds it to the parent when
 * asked, and hands it to bind. bind finds the three children in a fixed order and builds the
 * binding only if all exist; otherwise it throws before any binding is made.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.lanletra.jobs.R;

/**
 * Binds item_learn_content: a saved item's title with its like and save buttons.
 */
public final class ItemLearnContentBinding {
    public final LinearLayout rootView;

    public final TextView contentTitle;

    public final TextView likeButton;

    public final TextView saveButton;

    /**
     * Takes the views as given; only bind ensures they are non-null views found under rootView.
     */
    public ItemLearnContentBinding(LinearLayout rootView, TextView contentTitle, TextView likeButton, TextView saveButton) {
        this.rootView = rootView;
        this.contentTitle = contentTitle;
        this.likeButton = likeButton;
        this.saveButton = saveButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLearnContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on, so the returned view is the item root and not parent;
        // that matters because bind searches beneath the view it receives.
        View root = inflater.inflate(R.layout.item_learn_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static ItemLearnContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contentTitle;
            TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentTitle == null) {
                break missingId;
            }

            // The order of lookups fixes which id the error names when several are absent: if both
            // likeButton and saveButton are missing, the message names likeButton.
            id = R.id.likeButton;
            TextView likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.saveButton;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all three children were found;
            // another root type throws ClassCastException.
            return new ItemLearnContentBinding((LinearLayout) rootView, contentTitle, likeButton, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
