/*
 * Holds the views of one inflated row. The constructor fills every field once, and since all are
 * final they never change afterwards. Callers reach the views through the public fields, and the
 * layout's root through either getRoot or rootView, which return the same object.
 */
package app.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanletra.jobs.utils.custom.NotificationActionChip;

/**
 * The binding of the notifications' learn row (item_nc_seekho_entry_point): titleText the
 * header, dateText the date, three preview images, the view chip and the separator.
 */
public final class FragmentRegistrationCategoryBinding {
    public final ConstraintLayout root;

    public final TextView dateText;

    public final ImageView iconSeekho;

    public final ShapeableImageView previewSeekhoImage1;

    public final ShapeableImageView previewSeekhoImage2;

    public final ShapeableImageView previewSeekhoImage3;

    public final TextView titleText;

    public final NotificationActionChip viewSeekho;

    public final View viewSeparator;

    public final int variant;

    /**
     * Takes views already found in the inflated layout. It looks nothing up and checks nothing for
     * null, so each field is exactly what the caller passed.
     */
    public FragmentRegistrationCategoryBinding(ConstraintLayout root, TextView dateText, ImageView iconSeekho,
            ShapeableImageView previewSeekhoImage1, ShapeableImageView previewSeekhoImage2,
            ShapeableImageView previewSeekhoImage3, TextView titleText, NotificationActionChip viewSeekho,
            View viewSeparator, int variant) {
        this.root = root;
        this.dateText = dateText;
        this.iconSeekho = iconSeekho;
        this.previewSeekhoImage1 = previewSeekhoImage1;
        this.previewSeekhoImage2 = previewSeekhoImage2;
        this.previewSeekhoImage3 = previewSeekhoImage3;
        this.titleText = titleText;
        this.viewSeekho = viewSeekho;
        this.viewSeparator = viewSeparator;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot, under a second name for callers that ask for it this
     * way.
     */
    public ConstraintLayout rootView() {
        return root;
    }
}
