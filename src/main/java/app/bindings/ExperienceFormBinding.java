/*
 * Holds the views of five different layouts in thirteen shared fields, and variant records which
 * constructor filled them. Each constructor sets variant and spreads its views over the fields in
 * its own order, so field names match their contents only in variant 4, the experience row that
 * bind builds. The fields are typed View, ImageView or TextView so they accept every variant's
 * views, and the getters cast them back, each cast holding only for some variants. bind finds each
 * required child by id and throws if one is absent.
 */
package app.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView;
import com.lanletra.jobs.utils.custom.JHTextInputEditText;
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView;

import androidx.viewbinding.ViewBindings;

public final class ExperienceFormBinding {
    // Tells which of the layouts sharing this class the fields hold
    public final int variant;

    /**
     * Holds a LinearLayout in variants 0, 3 and 4, and that view is the root in 3 and 4; variant 1
     * stores an ImageView here and variant 2 an AppCompatTextView.
     */
    public final View rootView;

    /**
     * Holds the root ConstraintLayout in variants 0, 1 and 2 and the ConstraintLayout argument in
     * variant 3; only in variant 4 is it the CheckBox.
     */
    public final View checkBox;

    public final View companyEditText;

    public final View companyTextInputLayout;

    public final View expLinearLayout;

    public final ImageView ivTrash;

    public final View jobTitleACTV;

    public final View jobTitleTextInputLayout;

    public final View monthsACTV;

    public final View monthsEditTextLayout;

    public final TextView tvExpeError;

    public final View yearsACTV;

    public final View yearsEditTextLayout;

    /**
     * Variant 4: each view lands in the field of its own name, in the order bind passes them.
     */
    public ExperienceFormBinding(LinearLayout rootView, CheckBox checkBox,
            JHTextInputEditText companyEditText,
            TextInputLayout companyTextInputLayout, LinearLayout expLinearLayout,
            ImageView ivTrash, JHAutoCompleteTextView jobTitleACTV,
            TextInputLayout jobTitleTextInputLayout,
            JHAutoCompleteTextView monthsACTV,
            TextInputLayout monthsEditTextLayout, TextView tvExpeError,
            JHAutoCompleteTextView yearsACTV,
            TextInputLayout yearsEditTextLayout) {
        variant = 4;
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.companyEditText = companyEditText;
        this.companyTextInputLayout = companyTextInputLayout;
        this.expLinearLayout = expLinearLayout;
        this.ivTrash = ivTrash;
        this.jobTitleACTV = jobTitleACTV;
        this.jobTitleTextInputLayout = jobTitleTextInputLayout;
        this.monthsACTV = monthsACTV;
        this.monthsEditTextLayout = monthsEditTextLayout;
        this.tvExpeError = tvExpeError;
        this.yearsACTV = yearsACTV;
        this.yearsEditTextLayout = yearsEditTextLayout;
    }

    /**
     * Variant 1: the root goes to checkBox and the other views to unrelated fields, e.g. the chip
     * to monthsEditTextLayout, the edit text to expLinearLayout and the chip group to
     * yearsEditTextLayout.
     */
    public ExperienceFormBinding(ConstraintLayout root, Chip chip, JHTextInputEditText editText,
            TextView firstLabel, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ConstraintLayout firstSection, ImageView fourthImage, ImageView fifthImage,
            ChipGroup chipGroup, ConstraintLayout secondSection, TextView secondLabel) {
        variant = 1;
        checkBox = root;
        monthsEditTextLayout = chip;
        expLinearLayout = editText;
        tvExpeError = firstLabel;
        ivTrash = firstImage;
        jobTitleACTV = secondImage;
        monthsACTV = thirdImage;
        companyEditText = firstSection;
        yearsACTV = fourthImage;
        rootView = fifthImage;
        yearsEditTextLayout = chipGroup;
        companyTextInputLayout = secondSection;
        jobTitleTextInputLayout = secondLabel;
    }

    /**
     * Variant 3: the root LinearLayout goes to rootView, the ConstraintLayout argument to
     * checkBox, the play-pause view to ivTrash and the slider to jobTitleACTV.
     */
    public ExperienceFormBinding(LinearLayout root, TextView firstLabel, TextView secondLabel,
            ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView thirdLabel,
            RelativeLayout relativeLayout, PlayPauseMorphView playPause, Slider slider,
            TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, Chip chip) {
        variant = 3;
        rootView = root;
        tvExpeError = firstLabel;
        jobTitleTextInputLayout = secondLabel;
        checkBox = constraintLayout;
        companyEditText = linearLayout;
        companyTextInputLayout = thirdLabel;
        expLinearLayout = relativeLayout;
        ivTrash = playPause;
        jobTitleACTV = slider;
        monthsACTV = fourthLabel;
        yearsACTV = fifthLabel;
        yearsEditTextLayout = sixthLabel;
        monthsEditTextLayout = chip;
    }

    /**
     * Variant 0: the root goes to checkBox, the LinearLayout argument to rootView, the
     * RecyclerView to monthsACTV, and the AppCompatCheckBox to yearsACTV, not to checkBox.
     */
    public ExperienceFormBinding(ConstraintLayout root, ConstraintLayout firstSection, ImageView firstImage,
            TextView firstLabel, ConstraintLayout secondSection, ConstraintLayout thirdSection,
            ImageView secondImage, RecyclerView recyclerView, Chip chip, AppCompatCheckBox box,
            LinearLayout linearLayout, TextView secondLabel, View extraView) {
        variant = 0;
        checkBox = root;
        companyEditText = firstSection;
        ivTrash = firstImage;
        tvExpeError = firstLabel;
        companyTextInputLayout = secondSection;
        expLinearLayout = thirdSection;
        jobTitleACTV = secondImage;
        monthsACTV = recyclerView;
        monthsEditTextLayout = chip;
        yearsACTV = box;
        rootView = linearLayout;
        jobTitleTextInputLayout = secondLabel;
        yearsEditTextLayout = extraView;
    }

    /**
     * Variant 2: the root goes to checkBox, the frame to expLinearLayout, the icon to
     * jobTitleTextInputLayout, and three texts to monthsACTV, yearsACTV and rootView.
     */
    public ExperienceFormBinding(ConstraintLayout root, ConstraintLayout firstSection, FrameLayout frame,
            Chip chip, ConstraintLayout secondSection, AppCompatImageView icon, ImageView firstImage,
            ImageView secondImage, AppCompatTextView firstText, AppCompatTextView secondText,
            TextView label, AppCompatTextView thirdText, ShapeableImageView shapeableImage) {
        variant = 2;
        checkBox = root;
        companyEditText = firstSection;
        expLinearLayout = frame;
        monthsEditTextLayout = chip;
        companyTextInputLayout = secondSection;
        jobTitleTextInputLayout = icon;
        ivTrash = firstImage;
        jobTitleACTV = secondImage;
        monthsACTV = firstText;
        yearsACTV = secondText;
        tvExpeError = label;
        rootView = thirdText;
        yearsEditTextLayout = shapeableImage;
    }

    /**
     * Both branches cast rootView to LinearLayout, so the switch does not change the result. The
     * call works for variants 0, 3 and 4 and throws ClassCastException for 1 and 2.
     */
    public final LinearLayout getRoot() {
        switch (variant) {
            case 3:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * Every branch casts checkBox to ConstraintLayout. The cast holds for variants 0 to 3 and
     * throws ClassCastException for variant 4, whose checkBox is a CheckBox.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) checkBox;
            case 1:
                return (ConstraintLayout) checkBox;
            default:
                return (ConstraintLayout) checkBox;
        }
    }

    /** Variant 4's root, under the name the entry row gives it. */
    public final LinearLayout getRootLayout() {
        return (LinearLayout) rootView;
    }

    /** Variant 4's views under the names the entry row and its listeners give them. */
    public final CheckBox getExperienceCheckBox() {
        // Casts checkBox, so it works only on a variant 4 binding.
        return (CheckBox) checkBox;
    }

    /**
     * Returns monthsACTV without a cast: the months drop-down in variant 4, but for instance the
     * RecyclerView in variant 0.
     */
    public final View getMonthsDropDown() {
        return monthsACTV;
    }

    public final View getInputContainer() {
        return expLinearLayout;
    }

    public final View getExperienceInput() {
        return yearsACTV;
    }

    /**
     * Builds a variant 4 binding from an inflated experience row by looking up twelve children in
     * a fixed order. rootView itself must be a LinearLayout, or the final cast throws.
     */
    public static ExperienceFormBinding bind(View rootView) {
        int id;
        // Each id is set before its lookup, so when a lookup returns null the break leaves id
        // naming that view, and only the first absent id in this order is reported. Example: if
        // checkBox is found and companyEditText is absent, control leaves the block holding
        // R.id.companyEditText.
        missingId: {
            id = R.id.checkBox;
            // A view found under the id but of another class fails the cast with
            // ClassCastException, not with this method's missing-view error.
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.companyEditText;
            JHTextInputEditText companyEditText = (JHTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (companyEditText == null) {
                break missingId;
            }

            id = R.id.companyTextInputLayout;
            TextInputLayout companyTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (companyTextInputLayout == null) {
                break missingId;
            }

            id = R.id.expLinearLayout;
            LinearLayout expLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (expLinearLayout == null) {
                break missingId;
            }

            id = R.id.ivTrash;
            ImageView ivTrash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTrash == null) {
                break missingId;
            }

            id = R.id.jobTitleACTV;
            JHAutoCompleteTextView jobTitleACTV = (JHAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (jobTitleACTV == null) {
                break missingId;
            }

            id = R.id.jobTitleTextInputLayout;
            TextInputLayout jobTitleTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (jobTitleTextInputLayout == null) {
                break missingId;
            }

            id = R.id.monthsACTV;
            JHAutoCompleteTextView monthsACTV = (JHAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (monthsACTV == null) {
                break missingId;
            }

            id = R.id.monthsEditTextLayout;
            TextInputLayout monthsEditTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (monthsEditTextLayout == null) {
                break missingId;
            }

            id = R.id.tvExpeError;
            TextView tvExpeError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpeError == null) {
                break missingId;
            }

            id = R.id.yearsACTV;
            JHAutoCompleteTextView yearsACTV = (JHAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (yearsACTV == null) {
                break missingId;
            }

            id = R.id.yearsEditTextLayout;
            TextInputLayout yearsEditTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (yearsEditTextLayout == null) {
                break missingId;
            }

            return new ExperienceFormBinding((LinearLayout) rootView, checkBox, companyEditText, companyTextInputLayout, expLinearLayout, ivTrash, jobTitleACTV, jobTitleTextInputLayout, monthsACTV, monthsEditTextLayout, tvExpeError, yearsACTV, yearsEditTextLayout);
        }
        // getResourceName turns the int id into its package:type/entry name, so the exception
        // message names the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
