/*
 * Carries the contact sync sheet's thirty-one views as public final fields, each set once by the
 * constructor. There is no lookup, inflate or root getter here, so callers read the fields
 * directly. The constructor only copies each argument into the field of the same name and checks
 * nothing, so a null argument stays null in its field.
 */
package app.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

/**
 * Binds the contact sync sheet's layout (bottomsheet_contact_sync); ContactSyncBottomSheet looks
 * the views up and passes them in this order.
 */
public final class ContactSyncBinding {
    /**
     * Shares the ConstraintLayout type with clAccess, clContacts, clFlowB and clFlowC, so passing
     * one of those in its place still compiles.
     */
    public final ConstraintLayout root;
    public final Chip chipAllow;
    public final Chip chipAllowAccess;
    public final Chip chipSkip;
    public final ConstraintLayout clAccess;
    public final ConstraintLayout clContacts;
    public final ConstraintLayout clFlowB;
    public final ConstraintLayout clFlowC;
    public final EditText editText;
    public final ImageView ivCross;
    public final ImageView ivImage;
    public final ImageView ivImageCircle;
    public final ImageView ivPlaceHolder;
    public final ImageView ivShare;
    public final ImageView ivTick;
    /**
     * Typed as a plain View, so code that needs a subclass's methods has to cast it.
     */
    public final View line;
    public final LinearLayout ll3;
    public final LinearLayout llAction;
    public final LinearLayout llCTA;
    public final LinearLayout llMsg;
    public final LinearLayout llTerms;
    public final ProgressBar progress;
    public final RecyclerView rvContact;
    public final TextView tvGroup;
    public final TextView tvHeader;
    public final TextView tvKnow;
    public final TextView tvMsg;
    public final TextView tvPrivacy;
    public final TextView tvText;
    public final TextView tvTextB;
    public final TextView tvWaShare;

    /**
     * After root, the parameters follow the views' names in alphabetical order, thirty-one in all.
     * Same-typed parameters sit side by side (three Chips, four ConstraintLayouts, six ImageViews,
     * five LinearLayouts, eight TextViews). Two swapped arguments within such a run compile and
     * run but put the wrong view in a field, so the caller's order must match this list exactly.
     */
    public ContactSyncBinding(ConstraintLayout root, Chip chipAllow, Chip chipAllowAccess, Chip chipSkip,
            ConstraintLayout clAccess, ConstraintLayout clContacts, ConstraintLayout clFlowB,
            ConstraintLayout clFlowC, EditText editText, ImageView ivCross, ImageView ivImage,
            ImageView ivImageCircle, ImageView ivPlaceHolder, ImageView ivShare, ImageView ivTick,
            View line, LinearLayout ll3, LinearLayout llAction, LinearLayout llCTA, LinearLayout llMsg,
            LinearLayout llTerms, ProgressBar progress, RecyclerView rvContact, TextView tvGroup,
            TextView tvHeader, TextView tvKnow, TextView tvMsg, TextView tvPrivacy, TextView tvText,
            TextView tvTextB, TextView tvWaShare) {
        this.root = root;
        this.chipAllow = chipAllow;
        this.chipAllowAccess = chipAllowAccess;
        this.chipSkip = chipSkip;
        this.clAccess = clAccess;
        this.clContacts = clContacts;
        this.clFlowB = clFlowB;
        this.clFlowC = clFlowC;
        this.editText = editText;
        this.ivCross = ivCross;
        this.ivImage = ivImage;
        this.ivImageCircle = ivImageCircle;
        this.ivPlaceHolder = ivPlaceHolder;
        this.ivShare = ivShare;
        this.ivTick = ivTick;
        this.line = line;
        this.ll3 = ll3;
        this.llAction = llAction;
        this.llCTA = llCTA;
        this.llMsg = llMsg;
        this.llTerms = llTerms;
        this.progress = progress;
        this.rvContact = rvContact;
        this.tvGroup = tvGroup;
        this.tvHeader = tvHeader;
        this.tvKnow = tvKnow;
        this.tvMsg = tvMsg;
        this.tvPrivacy = tvPrivacy;
        this.tvText = tvText;
        this.tvTextB = tvTextB;
        this.tvWaShare = tvWaShare;
    }
}
