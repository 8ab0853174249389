/*
 * Groups the views of the registration profile details step into one object whose public final
 * fields are set once by the constructor. The constructor copies each argument into the field of
 * the same name and does no null checks. getRoot hands back the ConstraintLayout passed as
 * rootView. Callers read the fields directly, and getRoot is the only method.
 */
package app.bindings;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView;
import com.lanletra.jobs.utils.custom.JHTextInputEditText;
import com.lanletra.jobs.utils.custom.TextViewShape;

/**
 * Holds the views of fragment_registration_profile_details, the registration's profile details
 * step. There is no inflate or bind here: RegistrationProfileDetails looks the views up itself
 * (the footer too, which it requires but keeps no field for) and passes them in.
 */
public final class FragmentRegistrationProfileDetailsBinding {
  public final ConstraintLayout rootView;

  public final TextViewShape buttonStartCategorySelection;

  /**
   * Same type as localityEditText, so the two can be swapped in the constructor call without a
   * compile error.
   */
  public final JHAutoCompleteTextView cityEditText;

  /**
   * One of three TextInputLayouts, with localityEditTextLayout and nameTextInputLayout. Their
   * order in the constructor call alone decides which field name reaches which view.
   */
  public final TextInputLayout cityEditTextLayout;

  public final TextView currentLocalityTV;

  public final ChipGroup expChipGroup;

  public final JHTextInputEditText fullNameEditText;

  public final ChipGroup genderChipGroup;

  public final TextView genderHeading;

  public final JHAutoCompleteTextView localityEditText;

  public final TextInputLayout localityEditTextLayout;

  public final TextInputLayout nameTextInputLayout;

  /**
   * Held as a ScrollView, so only ScrollView's methods are reachable through it without a cast.
   */
  public final ScrollView nestedScrollView;

  public final ChipGroup qualificationChipGroup;

  public final TextView qualificationHeading;

  public final TextView salaryErrorTV;

  public final TextView salaryHeading;

  public final LinearLayout salaryLayout;

  public final EditText salaryValue;

  public final CheckBox tickBox;

  public final TextView tvFullName;

  public final TextView tvLabelExperience;

  public final TextView tvPerMonth;

  public final TextView tvTitle;

  public final LinearLayout whatsAppBanner;

  public final TextView whatsappText;

  public final TextView whereStayingHeading;

  /**
   * Takes twenty-seven parameters: rootView first, then the rest in alphabetical order of their
   * names, which is also the order the caller must use. Eleven are TextViews and three are
   * ChipGroups, so a misplaced argument among those compiles but binds the wrong view. Nothing
   * here checks for null.
   */
  public FragmentRegistrationProfileDetailsBinding(ConstraintLayout rootView,
      TextViewShape buttonStartCategorySelection, JHAutoCompleteTextView cityEditText,
      TextInputLayout cityEditTextLayout, TextView currentLocalityTV, ChipGroup expChipGroup,
      JHTextInputEditText fullNameEditText, ChipGroup genderChipGroup, TextView genderHeading,
      JHAutoCompleteTextView localityEditText, TextInputLayout localityEditTextLayout,
      TextInputLayout nameTextInputLayout, ScrollView nestedScrollView,
      ChipGroup qualificationChipGroup, TextView qualificationHeading, TextView salaryErrorTV,
      TextView salaryHeading, LinearLayout salaryLayout, EditText salaryValue, CheckBox tickBox,
      TextView tvFullName, TextView tvLabelExperience, TextView tvPerMonth, TextView tvTitle,
      LinearLayout whatsAppBanner, TextView whatsappText, TextView whereStayingHeading) {
    this.rootView = rootView;
    this.buttonStartCategorySelection = buttonStartCategorySelection;
    this.cityEditText = cityEditText;
    this.cityEditTextLayout = cityEditTextLayout;
    this.currentLocalityTV = currentLocalityTV;
    this.expChipGroup = expChipGroup;
    this.fullNameEditText = fullNameEditText;
    this.genderChipGroup = genderChipGroup;
    this.genderHeading = genderHeading;
    this.localityEditText = localityEditText;
    this.localityEditTextLayout = localityEditTextLayout;
    this.nameTextInputLayout = nameTextInputLayout;
    this.nestedScrollView = nestedScrollView;
    this.qualificationChipGroup = qualificationChipGroup;
    this.qualificationHeading = qualificationHeading;
    this.salaryErrorTV = salaryErrorTV;
    this.salaryHeading = salaryHeading;
    this.salaryLayout = salaryLayout;
    this.salaryValue = salaryValue;
    this.tickBox = tickBox;
    this.tvFullName = tvFullName;
    this.tvLabelExperience = tvLabelExperience;
    this.tvPerMonth = tvPerMonth;
    this.tvTitle = tvTitle;
    this.whatsAppBanner = whatsAppBanner;
    this.whatsappText = whatsappText;
    this.whereStayingHeading = whereStayingHeading;
  }

  /**
   * Returns the rootView field itself, which is whatever the caller passed, null included.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
