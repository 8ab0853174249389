/*
 * Holds a root with a title and a subtitle text. The constructor also stores the same two views as
 * deactivateAccount and signOut, so each pair of fields names one view.
 */
package app.bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleSubtitleBinding {
    public final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    /** include_settings_profile_item's names for the two texts. */
    public final TextView deactivateAccount;

    public final TextView signOut;

    public TitleSubtitleBinding(ConstraintLayout root, TextView titleText,
            TextView subtitleText, int variant) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.deactivateAccount = titleText;
        this.signOut = subtitleText;
    }
}
