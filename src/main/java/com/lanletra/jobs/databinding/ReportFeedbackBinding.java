/*
 * Wraps the report sheet: its ScrollView root plus a close button, title texts, a progress bar,
 * reason chips, amount and detail inputs and a submit chip. inflate is the only way in. It
 * inflates detached, adds the view to parent when asked, and passes the root to a private
 * constructor that fills every field with an unchecked findViewById, so a field is null wherever
 * the layout lacks that id.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.JHTextInputEditText;

/**
 * Binds report_feedback: the report sheet's title, its reasons, the amount and the details that a
 * reason asks for, and submit.
 */
public final class ReportFeedbackBinding {
    public final ScrollView rootView;

    /**
     * Another name for rootView; both fields hold one object.
     */
    public final ScrollView scrollView;

    public final ImageView close;

    public final TextView text_h1;

    public final TextView text1;

    public final ProgressBar progressBar;

    public final ChipGroup actionChipGroup;

    public final LinearLayout lly2;

    public final TextView rupeeText;

    /**
     * Typed as the app's own edit text; because the lookup assigns to this type, the view with
     * this id must be one, or the constructor throws ClassCastException.
     */
    public final JHTextInputEditText rupeeEdit;

    public final TextView detailText;

    public final AppCompatEditText detailTextEdit;

    public final Chip chipSubmit;

    private ReportFeedbackBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.scrollView = rootView;
        this.close = rootView.findViewById(R.id.close);
        this.text_h1 = rootView.findViewById(R.id.text_h1);
        this.text1 = rootView.findViewById(R.id.text1);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.actionChipGroup = rootView.findViewById(R.id.actionChipGroup);
        this.lly2 = rootView.findViewById(R.id.lly2);
        this.rupeeText = rootView.findViewById(R.id.rupeeText);
        this.rupeeEdit = rootView.findViewById(R.id.rupeeEdit);
        this.detailText = rootView.findViewById(R.id.detailText);
        this.detailTextEdit = rootView.findViewById(R.id.detailTextEdit);
        this.chipSubmit = rootView.findViewById(R.id.chipSubmit);
    }

    public View getRoot() {
        return rootView;
    }

    public static ReportFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that root stays the inflated ScrollView rather than
        // parent.
        View root = inflater.inflate(R.layout.report_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a ScrollView for this cast; all lookups happen inside the constructor
        // call.
        return new ReportFeedbackBinding((ScrollView) root);
    }
}
