/*
 * Gives the post-call feedback sheet's views as fields: the ScrollView root, header images and
 * texts, the reason chip group, the amount and detail inputs and the submit chip. Unlike the
 * bind-based bindings here, only inflate creates it. The private constructor looks up each view
 * with findViewById on the root, so no lookup is checked, and any id absent from the layout leaves
 * its field null.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanletra.jobs.R;

/**
 * Binds post_call_feedback: the post-call sheet's three tabs (an icon over a label each), its
 * reasons, the amount and the details a reason asks for (in jobCard), and submit.
 */
public final class PostCallFeedbackBinding {
    public final ScrollView rootView;

    /**
     * Another name for rootView; both fields hold the same ScrollView.
     */
    public final ScrollView text3Drawable;

    public final ImageView close;

    public final TextView title;

    public final ImageView audioIcon;

    public final ImageView openingBinding;

    public final ImageView verifiedIcon;

    public final TextView companyLocation;

    public final TextView srpMessageText;

    public final TextView companyName;

    public final ChipGroup optionsChipGroup;

    public final LinearLayout jobCard;

    public final LinearLayout lly2;

    public final TextView rupeeText;

    public final EditText rupeeEdit;

    public final TextView detailText;

    public final EditText detailTextEdit;

    public final Chip submit;

    /**
     * findViewById takes its type from the field it is assigned to, so a view whose id matches but
     * whose class does not throws ClassCastException at that assignment.
     */
    private PostCallFeedbackBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.text3Drawable = rootView;
        // findViewById checks rootView itself as well as its descendants, so an id matching the
        // root would also be found.
        this.close = rootView.findViewById(R.id.close);
        this.title = rootView.findViewById(R.id.title);
        this.audioIcon = rootView.findViewById(R.id.audioIcon);
        this.openingBinding = rootView.findViewById(R.id.openingBinding);
        this.verifiedIcon = rootView.findViewById(R.id.verifiedIcon);
        this.companyLocation = rootView.findViewById(R.id.companyLocation);
        this.srpMessageText = rootView.findViewById(R.id.srpMessageText);
        this.companyName = rootView.findViewById(R.id.companyName);
        this.optionsChipGroup = rootView.findViewById(R.id.optionsChipGroup);
        this.jobCard = rootView.findViewById(R.id.jobCard);
        this.lly2 = rootView.findViewById(R.id.lly2);
        this.rupeeText = rootView.findViewById(R.id.rupeeText);
        this.rupeeEdit = rootView.findViewById(R.id.rupeeEdit);
        this.detailText = rootView.findViewById(R.id.detailText);
        this.detailTextEdit = rootView.findViewById(R.id.detailTextEdit);
        this.submit = rootView.findViewById(R.id.submit);
    }

    public View getRoot() {
        return rootView;
    }

    public static PostCallFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is the sheet's own ScrollView; attaching
        // afterwards with addView keeps that true.
        View root = inflater.inflate(R.layout.post_call_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout root must be a ScrollView for this cast. The constructor then runs every
        // lookup at once, so the fields reflect the tree as it stands right after inflation.
        return new PostCallFeedbackBinding((ScrollView) root);
    }
}
