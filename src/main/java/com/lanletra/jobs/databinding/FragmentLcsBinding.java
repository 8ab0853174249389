/*
 * Wraps the fragment_lcs layout and resolves its nine named views once, in the private
 * constructor, with plain findViewById calls. inflate is the only way to create it, and it always
 * inflates with no parent, so the root's own layout params are not applied.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanletra.jobs.R;

/**
 * Binds fragment_lcs: the LCS campaign's form, with its partner banner, title, questions, terms
 * box and submit button inside the main layout.
 */
public final class FragmentLcsBinding {
    public final View rootView;

    public final ConstraintLayout mainConstraintLayout;

    public final ImageView backIcon;

    public final ImageView postApplyBanner;

    public final TextView bannerHeader;

    public final RecyclerView questionsRV;

    public final View tncBanner;

    public final CheckBox tickBox;

    public final TextView tncText;

    public final Button submitButton;

    /**
     * Nothing is checked here. A view missing from the layout leaves its field null, while a view
     * of the wrong type throws ClassCastException at its assignment; findViewById also matches the
     * root itself.
     */
    private FragmentLcsBinding(View rootView) {
        this.rootView = rootView;
        this.mainConstraintLayout = rootView.findViewById(R.id.mainConstraintLayout);
        this.backIcon = rootView.findViewById(R.id.backIcon);
        this.postApplyBanner = rootView.findViewById(R.id.postApplyBanner);
        this.bannerHeader = rootView.findViewById(R.id.bannerHeader);
        this.questionsRV = rootView.findViewById(R.id.questionsRV);
        this.tncBanner = rootView.findViewById(R.id.tncBanner);
        this.tickBox = rootView.findViewById(R.id.tickBox);
        this.tncText = rootView.findViewById(R.id.tncText);
        this.submitButton = rootView.findViewById(R.id.submitButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentLcsBinding inflate(LayoutInflater inflater) {
        return new FragmentLcsBinding(inflater.inflate(R.layout.fragment_lcs, null, false));
    }
}
