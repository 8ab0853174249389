/*
 * Binds the three children of fragment_learn_feedback, under a ScrollView root, to final fields.
 * inflate builds the layout and passes it to bind, which looks up each child by id and throws,
 * naming the first one absent. A binding returned by bind or inflate therefore has every field
 * set.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.lanletra.jobs.R;

/**
 * Binds fragment_learn_feedback: the learn tab's feedback options, the text field of the "Other" option and the submit button.
 */
public final class FragmentLearnFeedbackBinding {
    /**
     * bind casts the root to ScrollView, so the layout's top element must be one.
     */
    public final ScrollView rootView;

    public final ChipGroup optionsChipGroup;

    public final EditText editTxtFeedback;

    public final Button btnSubmit;

    public FragmentLearnFeedbackBinding(ScrollView rootView, ChipGroup optionsChipGroup, EditText editTxtFeedback, Button btnSubmit) {
        this.rootView = rootView;
        this.optionsChipGroup = optionsChipGroup;
        this.editTxtFeedback = editTxtFeedback;
        this.btnSubmit = btnSubmit;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params only. The view is added to it afterwards when attachToParent
     * is true, which then requires parent to be non-null.
     */
    public static FragmentLearnFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_learn_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; throws with the resource name of the first one that is missing.
    public static FragmentLearnFeedbackBinding bind(View rootView) {
        // Holds the id being looked up, so a break out of the block still knows which view was
        // missing.
        int id;
        missingId: {
            id = R.id.optionsChipGroup;
            ChipGroup optionsChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionsChipGroup == null) {
                break missingId;
            }

            id = R.id.editTxtFeedback;
            EditText editTxtFeedback = ViewBindings.findChildViewById(rootView, id);
            if (editTxtFeedback == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            return new FragmentLearnFeedbackBinding((ScrollView) rootView, optionsChipGroup, editTxtFeedback, btnSubmit);
        }
        // If editTxtFeedback is absent, for example, optionsChipGroup was already found, btnSubmit
        // is never looked up, and the message names editTxtFeedback's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
