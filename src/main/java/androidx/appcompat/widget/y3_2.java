package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * One binding class for several small layouts: b is the root and c, e, f, g, h, d its children in
 * the order the layout's binder passes them; a says which layout they came from. For
 * include_settings_like_item (24): c the heading, e the rate-us chip, f its text, g the share
 * chip, h its text, d the separator. For bottomsheet_confirm_deactivate (10): c the deactivate
 * chip, e the sign-out chip, f the close icon, g the image, h and d the texts.
 */
public final class y3_2 {
    public final int a;

    public final ViewGroup b;

    public final View c;

    public final View d;

    public final View e;

    public final View f;

    public final View g;

    public final View h;

    public y3_2(ViewGroup b, View c, View e, View f, View g, View h, View d, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public ViewGroup n() {
        return b;
    }

    public ViewGroup o() {
        return b;
    }
}
