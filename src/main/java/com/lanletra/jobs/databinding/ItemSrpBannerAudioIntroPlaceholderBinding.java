/*
 * Binds the audio-introduction banner row, a FrameLayout root with one ImageView child. It is
 * built by inflate followed by bind, or by bind alone on an existing view, and the constructor
 * just stores the pair.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;
import com.lanletra.jobs.R;

/**
 * The results' audio-introduction banner row (item_srp_banner_audio_intro_placeholder): its image.
 */
public final class ItemSrpBannerAudioIntroPlaceholderBinding {
    public final FrameLayout rootView;

    /**
     * Unlike the dashboard banner binding, the image here is a child distinct from the root, so it
     * has to be found by bind.
     */
    public final ImageView bannerImage;

    public ItemSrpBannerAudioIntroPlaceholderBinding(FrameLayout rootView, ImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemSrpBannerAudioIntroPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the item root; addView follows only when attachToParent
        // is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_srp_banner_audio_intro_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static ItemSrpBannerAudioIntroPlaceholderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bannerImage;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            // Built only once bannerImage is found; the root must be a FrameLayout or this cast
            // throws.
            return new ItemSrpBannerAudioIntroPlaceholderBinding((FrameLayout) rootView, bannerImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
