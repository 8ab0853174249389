package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The binding of a notification row that shows a job a recruiter viewed
 * (fragment_notification_viewed): d_3 the title, g the message, f the icon, h the view-job chip, c
 * the separator and dateTV the date; kind says which layout it came from.
 */
public final class y3_2 {
    public final int kind;

    public final ViewGroup root;

    public final View dateTV;

    public final View g;

    public final View f;

    public final View d_3;

    public final View h;

    /** The second chip of the settings sheets' layouts (kinds 10 and 24); null for the others. */
    public final View e;

    public final View c;

    public y3_2(ViewGroup root, View dateTV, View discTV, View icon, View titleTV, View viewJobChip, View viewSeparator, int kind) {
        this.root = root;
        if (kind == 10 || kind == 24) {
            // The settings sheets' layouts. Kind 10, the deactivation confirmation
            // (bottomsheet_confirm_deactivate) passes chipDeactivate, chipSignOut, imageClose,
            // imageView7, textView2 and textView9: c the deactivate chip, e the sign-out chip and
            // f the close icon. Kind 24, the settings' rate-and-share row
            // (include_settings_like_item) passes heading, tvRateUs, tvRateUs2, tvShare, tvShare2
            // and viewSeparator: e and f rate us, g and h share, c the separator.
            this.dateTV = dateTV;
            this.c = kind == 10 ? dateTV : viewSeparator;
            this.e = discTV;
            this.f = icon;
            this.d_3 = titleTV;
            this.g = titleTV;
            this.h = viewJobChip;
            this.kind = kind;
            return;
        }
        this.e = null;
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
        if (kind == 18) {
            // The audio introduction's screening page after an application
            // (fragment_screen_audio_intro_post_application_fragment) passes addAudio,
            // audioIntroDescription, audioIntroImg, audioIntroTitle, crossBottomSheet and
            // skipTextView: c the add-audio chip, g the close icon and h the skip text.
            this.dateTV = dateTV;
            this.c = dateTV;
            this.f = icon;
            this.d_3 = titleTV;
            this.g = viewJobChip;
            this.h = viewSeparator;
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
        return (ConstraintLayout) root;
    }

    /** The root, whatever its layout class. */
    public View n() {
        return root;
    }
}
