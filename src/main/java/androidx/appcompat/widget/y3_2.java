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
