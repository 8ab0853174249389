package com.google.firebase.messaging;

import android.view.View;
import android.widget.FrameLayout;

/** The views of include_settings_social_item: a the root, b the heading, c the logo, d its text. */
public final class t_2 {
    public final FrameLayout a;

    public final View b;

    public final View c;

    public final View d;

    public t_2(FrameLayout a, View b, View c, View d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
