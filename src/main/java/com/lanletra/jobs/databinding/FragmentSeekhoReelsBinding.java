/*
 * Gives typed access to the reels screen's single RecyclerView. It is reached through inflate,
 * which calls bind, or through bind on an existing view; the constructor only stores what it is
 * given.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.lanletra.jobs.R;

/**
 * Binds fragment_seekho_reels: the list of full-screen learn reels.
 */
public final class FragmentSeekhoReelsBinding {
    public final FrameLayout rootView;

    public final RecyclerView reelsRv;

    public FragmentSeekhoReelsBinding(FrameLayout rootView, RecyclerView reelsRv) {
        this.rootView = rootView;
        this.reelsRv = reelsRv;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSeekhoReelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout root itself, which bind
        // needs; attaching, when asked for, is done afterwards with addView.
        View root = inflater.inflate(R.layout.fragment_seekho_reels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentSeekhoReelsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.reelsRv;
            RecyclerView reelsRv = ViewBindings.findChildViewById(rootView, id);
            if (reelsRv == null) {
                break missingId;
            }

            // Reached only when reelsRv was found; a root that is not a FrameLayout throws
            // ClassCastException at this cast.
            return new FragmentSeekhoReelsBinding((FrameLayout) rootView, reelsRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
