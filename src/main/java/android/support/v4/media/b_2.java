package android.support.v4.media;

import android.view.View;
import android.view.ViewGroup;

/**
 * One binding class for many small layouts: each holds a root and seven child views, and the int
 * a says which layout they came from (5 is activity_dashboard). The fields are typed View, so
 * callers cast each one to the class their layout puts there. For activity_dashboard: c is the
 * BottomNavigationView, d the update button, e the update banner, f its image, g the root again,
 * h the nav host container and i the update text.
 */
public final class b_2 {
    public final int a;

    public final ViewGroup b;

    public final View c;

    public final View d;

    public final View e;

    public final View f;

    public final View g;

    public final View h;

    public final View i;

    public b_2(ViewGroup b, View c, View d, View e, View f, View g, View h, View i, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /**
     * The root view of the bound layout.
     */
    public ViewGroup a() {
        return b;
    }
}
