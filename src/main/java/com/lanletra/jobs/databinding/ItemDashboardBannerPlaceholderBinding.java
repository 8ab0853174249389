/*
 * Binds a layout whose only view is its root ImageView, so no child lookup is needed; inflate
 * leads to bind, and bind leads to the constructor.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.lanletra.jobs.R;

/**
 * The banner row of item_dashboard_banner_placeholder: the layout is the banner image itself, so
 * the root and bannerImage are the same view.
 */
public final class ItemDashboardBannerPlaceholderBinding {
    public final ImageView rootView;

    public final ImageView bannerImage;

    public ItemDashboardBannerPlaceholderBinding(ImageView rootView) {
        this.rootView = rootView;
        // Both fields alias one object, so anything set through bannerImage also changes the root.
        this.bannerImage = rootView;
    }

    public ImageView getRoot() {
        return rootView;
    }

    public static ItemDashboardBannerPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dashboard_banner_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDashboardBannerPlaceholderBinding bind(View rootView) {
        // This is the only check bind makes, since there is no child lookup to fail; a non-null
        // root of another type still throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemDashboardBannerPlaceholderBinding((ImageView) rootView);
    }
}
