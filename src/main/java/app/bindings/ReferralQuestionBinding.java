/*
 * Binds a referral question row. bind checks for its chip, image and question text by id, wraps
 * the root, chip and text, and throws with the missing id's resource name if any child is absent.
 */
package app.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.lanletra.jobs.R;

import androidx.viewbinding.ViewBindings;

public final class ReferralQuestionBinding {
    public final ConstraintLayout rootView;

    public final Chip chipReferral;

    public final AppCompatTextView tvQuestion;

    public ReferralQuestionBinding(ConstraintLayout rootView,
            Chip chipReferral, AppCompatTextView tvQuestion) {
        this.rootView = rootView;
        this.chipReferral = chipReferral;
        this.tvQuestion = tvQuestion;
    }

    public static ReferralQuestionBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. ivImage must
        // exist even though the binding does not keep it.
        missingId: {
            id = R.id.chipReferral;
            Chip chipReferral = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipReferral == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvQuestion;
            AppCompatTextView tvQuestion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException after
            // all three lookups have succeeded.
            return new ReferralQuestionBinding((ConstraintLayout) rootView, chipReferral, tvQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
