/*
 * Holds the views of the OTP sheet for a changed mobile number as fields. inflate builds the
 * layout and looks up each view by id in one step, with no check that any was found.
 */
package com.lanletra.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanletra.jobs.R;

/**
 * Binds bottomsheet_modified_mobile_otp, the OTP sheet for a changed mobile number: the text
 * naming the number, the OTP field, its label and the verify, cancel and close controls.
 */
public final class BottomsheetModifiedMobileOtpBinding {
    public final LinearLayout root;

    public final TextView tvTextMobile;

    public final EditText otpView;

    public final TextView tvLabel;

    public final Button buttonVerify;

    public final Button buttonCancel;

    public final ImageView imageClose;

    /**
     * Stores the views as passed; a null argument stays null.
     */
    public BottomsheetModifiedMobileOtpBinding(LinearLayout root, TextView tvTextMobile, EditText otpView,
            TextView tvLabel, Button buttonVerify, Button buttonCancel, ImageView imageClose) {
        this.root = root;
        this.tvTextMobile = tvTextMobile;
        this.otpView = otpView;
        this.tvLabel = tvLabel;
        this.buttonVerify = buttonVerify;
        this.buttonCancel = buttonCancel;
        this.imageClose = imageClose;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent and attachToParent go straight to LayoutInflater.inflate, which decides whether the
     * sheet is added to parent.
     */
    public static BottomsheetModifiedMobileOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottomsheet_modified_mobile_otp, parent, attachToParent);
        // A missing id leaves its field null rather than failing, and the cast throws
        // ClassCastException unless the inflated view is a LinearLayout.
        return new BottomsheetModifiedMobileOtpBinding((LinearLayout) view, view.findViewById(R.id.tvTextMobile),
                view.findViewById(R.id.otpView), view.findViewById(R.id.tvLabel), view.findViewById(R.id.buttonVerify),
                view.findViewById(R.id.buttonCancel), view.findViewById(R.id.imageClose));
    }
}
