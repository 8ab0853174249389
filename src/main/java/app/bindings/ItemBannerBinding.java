package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanletra.jobs.R;
import androidx.viewbinding.ViewBindings;

/**
 * The banner row of the results' audio-introduction banner (item_srp_banner_audio_intro_placeholder):
 * its root and image.
 */
public final class ItemBannerBinding {
    public final FrameLayout rootView;

    public final ImageView bannerImage;

    public ItemBannerBinding(FrameLayout rootView, ImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    // Throws with the resource name when the image is missing.
    public static ItemBannerBinding bind(View rootView) {
        int id = R.id.bannerImage;
        ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
        if (bannerImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemBannerBinding((FrameLayout) rootView, bannerImage);
    }
}
