package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of fragment_success. There is no inflate or bind here: SuccessFragment looks the
 * views up itself and passes them in. The fields keep the short names that the success animation
 * reads, and it casts each to its view type: c is backgroundLayout (a FrameLayout), d_3 is h2TV,
 * e is lottieAnimationView, f is ivCheck, g is ivCircle and h is tvVerified.
 */
public final class SuccessFragmentBinding {
    public final ConstraintLayout rootView;

    public final View c;

    public final View d_3;

    public final View e;

    public final View f;

    public final View g;

    public final View h;

    public SuccessFragmentBinding(ConstraintLayout rootView, View backgroundLayout, View h2TV,
            View lottieAnimationView, View ivCheck, View ivCircle, View tvVerified) {
        this.rootView = rootView;
        this.c = backgroundLayout;
        this.d_3 = h2TV;
        this.e = lottieAnimationView;
        this.f = ivCheck;
        this.g = ivCircle;
        this.h = tvVerified;
    }

    /** The root view of the layout. */
    public ConstraintLayout o() {
        return rootView;
    }
}
