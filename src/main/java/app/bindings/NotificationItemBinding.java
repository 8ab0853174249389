/*
 * Holds a notification row's root, action chip, icon, title, subtitle and divider as final fields,
 * and getRoot returns the root. The two constructors fill the same six fields and differ only in
 * argument order and a trailing int.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletra.jobs.utils.custom.NotificationActionChip;

public final class NotificationItemBinding {
    public final ConstraintLayout rootView;

    public final NotificationActionChip actionChip;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View divider;

    /**
     * Takes the chip second and the title third. The trailing variant value does not change which
     * field gets which view.
     */
    public NotificationItemBinding(ConstraintLayout rootView,
            NotificationActionChip actionChip, TextView titleText,
            ImageView iconImage, TextView subtitleText, View divider, int variant) {
        this.rootView = rootView;
        this.actionChip = actionChip;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public NotificationItemBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage,
            TextView subtitleText, NotificationActionChip actionChip, View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.actionChip = actionChip;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
