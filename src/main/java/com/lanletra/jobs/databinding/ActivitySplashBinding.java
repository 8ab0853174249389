package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lanletra.jobs.R;

/**
 * Binds activity_splash: the screen's root and the splash icon.
 */
public final class ActivitySplashBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivSplash;

    public ActivitySplashBinding(ConstraintLayout rootView, ImageView ivSplash) {
        this.rootView = rootView;
        this.ivSplash = ivSplash;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static ActivitySplashBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivSplash;
            ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
            if (ivSplash == null) {
                break missingId;
            }

            // The view passed to bind must itself be a ConstraintLayout, or this cast throws.
            return new ActivitySplashBinding((ConstraintLayout) rootView, ivSplash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
