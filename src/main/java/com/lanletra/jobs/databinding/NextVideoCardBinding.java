package com.lanletra.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBindings;
import com.lanletra.jobs.R;

/**
 * Binds the next-video card of fragment_fullscreen_video: its countdown bar.
 */
public final class NextVideoCardBinding {
    public final LinearLayout rootView;

    public final ProgressBar progressBar;

    public NextVideoCardBinding(LinearLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static NextVideoCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new NextVideoCardBinding((LinearLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
