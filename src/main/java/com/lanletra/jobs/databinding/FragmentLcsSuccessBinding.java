/*
 * Inflates fragment_lcs_success without a parent and keeps its seven named views, resolved once in
 * the private constructor, for direct access.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lanletra.jobs.R;

/**
 * Binds fragment_lcs_success: the LCS campaign's thank-you page, with the partner's logo, the
 * server's title and text, and the way back.
 */
public final class FragmentLcsSuccessBinding {
    public final View rootView;

    public final View fakeToolbar;

    public final ImageView backIcon;

    public final ImageView brandLogo;

    public final ImageView ivCircle;

    public final ImageView ivCheck;

    public final TextView appliedTextView;

    public final TextView textView;

    /**
     * Uses findViewById without null checks, so an id absent from the layout gives a null field
     * instead of an exception; callers of inflate must allow for that.
     */
    private FragmentLcsSuccessBinding(View rootView) {
        this.rootView = rootView;
        this.fakeToolbar = rootView.findViewById(R.id.fakeToolbar);
        this.backIcon = rootView.findViewById(R.id.backIcon);
        this.brandLogo = rootView.findViewById(R.id.brandLogo);
        this.ivCircle = rootView.findViewById(R.id.ivCircle);
        this.ivCheck = rootView.findViewById(R.id.ivCheck);
        this.appliedTextView = rootView.findViewById(R.id.appliedTextView);
        this.textView = rootView.findViewById(R.id.textView);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The only factory; passing null as the parent means no container's layout params reach the
     * root.
     */
    public static FragmentLcsSuccessBinding inflate(LayoutInflater inflater) {
        return new FragmentLcsSuccessBinding(inflater.inflate(R.layout.fragment_lcs_success, null, false));
    }
}
