package app.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

/**
 * The views of fragment_interview_success (InterviewSuccessFragment's sheet), under the names its
 * code reads: b the invite layout shown before an invite, i the one shown after it (with the
 * tips' download), j the one shown once the tips are downloaded; d and f the invite chips, e the
 * download chip, h the chip shown when the download is done; k the close icon. The fields are
 * typed View, so the caller casts each one; h() is the root. The fragment imports it as n_2, the
 * renamed name that the top-match page's binding holds in this tree.
 */
public final class InterviewSuccessBinding {
    public final ConstraintLayout a;

    public final View b;

    public final View c;

    public final View d;

    public final View e;

    public final View f;

    public final View h;

    public final View i;

    public final View j;

    public final View k;

    public final View l;

    public final View m;

    public final View n;

    public final View o;

    public final View p;

    public InterviewSuccessBinding(ConstraintLayout root, FrameLayout backgroundLayout1, Chip chipReferral1, Chip chipReferral2,
               Chip chipReferral3, Chip chipReferral4, ConstraintLayout inviteDownloadLayout,
               ConstraintLayout invitePostLayout, ConstraintLayout invitePreLayout, AppCompatImageView ivClose,
               AppCompatImageView ivGreenTick, AppCompatImageView ivReferral1, AppCompatImageView ivReferral2,
               AppCompatImageView ivReferral3, AppCompatTextView text2) {
        this.a = root;
        this.b = invitePreLayout;
        this.c = backgroundLayout1;
        this.d = chipReferral1;
        this.e = chipReferral2;
        this.f = chipReferral3;
        this.h = chipReferral4;
        this.i = invitePostLayout;
        this.j = inviteDownloadLayout;
        this.k = ivClose;
        this.l = ivGreenTick;
        this.m = ivReferral1;
        this.n = ivReferral2;
        this.o = ivReferral3;
        this.p = text2;
    }

    /**
     * The root view of the sheet.
     */
    public ConstraintLayout h() {
        return a;
    }
}
