package androidx.appcompat.widget;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The binding of a notification row that shows a job a recruiter viewed
 * (fragment_notification_viewed): d_3 the title, g the message, f the icon, h the view-job chip, c
 * the separator and dateTV the date; kind says which layout it came from.
 */
public final class y3_2 {
    public final int kind;

    public final ConstraintLayout root;

    public final View dateTV;

    public final View g;

    public final View f;

    public final View d_3;

    public final View h;

    public final View c;

    public y3_2(ConstraintLayout root, View dateTV, View discTV, View icon, View titleTV, View viewJobChip, View viewSeparator, int kind) {
        this.root = root;
        if (kind == 15) {
            // FFJ's completion dialog (dialog_ffj_bucket_actions_completed) passes closeIcon,
            // ffjIcon, header1, header2, its root and timerImg: c the close icon, f the icon,
            // h the first header, d_3 the message, g the root and dateTV the timer image.
            this.c = dateTV;
            this.f = discTV;
            this.h = icon;
            this.d_3 = titleTV;
            this.g = viewJobChip;
            this.dateTV = viewSeparator;
            this.kind = kind;
            return;
        }
        this.dateTV = dateTV;
        this.g = discTV;
        this.f = icon;
        this.d_3 = titleTV;
        this.h = viewJobChip;
        this.c = viewSeparator;
        this.kind = kind;
    }

    /** The root view of the bound layout. */
    public ConstraintLayout o() {
        return root;
    }
}
