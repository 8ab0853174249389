/*
 * Binds the views of the dropdown_srp_report layout. The two-argument inflate creates the layout,
 * finds each required child by id and hands the typed views to the first constructor, and it fails
 * fast with the resource name of a missing id. The three-argument inflate wraps it and can add the
 * root to the parent, and getRoot exposes the RelativeLayout root. Most fields are typed View or a
 * broad supertype, so both constructors can fill them with different widget classes.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.JHTextInputEditText;
import com.lanletra.jobs.utils.custom.TextViewDrawable;
import androidx.viewbinding.ViewBindings;

// The fields are shared by two layouts; each constructor fills them for one of them.
public final class DropdownSrpReportBinding {
  public final RelativeLayout rootView;

  /**
   * Typed TextView so it can hold the Button that inflate finds and the TextViewDrawable the
   * second constructor takes; Button-specific calls need a cast.
   */
  public final TextView chipNo;

  /**
   * Holds a Button from inflate and a Chip from the second constructor, which compiles because
   * Chip is a Button subclass.
   */
  public final Button chipYes;

  public final ConstraintLayout clOne;

  public final ImageView downArrow;

  public final ConstraintLayout downEducation;

  public final ConstraintLayout dropEducation;

  public final ImageView dropUp;

  /**
   * A ConstraintLayout when built by inflate, a Chip when built by the second constructor.
   */
  public final View fraudView;

  /**
   * From here to ivImage the fields are plain View. inflate fills them with AppCompatImageView
   * instances, while the second constructor passes a NestedScrollView, RecyclerView, LinearLayout,
   * JHTextInputEditText, ScrollView, LinearLayout and Chip, in that order. Code reading them must
   * know which constructor built the binding before casting.
   */
  public final View ivBanner;

  public final View ivBanner2;

  public final View ivBannerEdge;

  public final View ivBannerEdge2;

  public final View ivFraudOne;

  public final View ivFraudTwo;

  public final View ivImage;

  /**
   * lanletraFrameDrop is an ImageView from inflate and a RelativeLayout from the second constructor.
   */
  public final View lanletraFrameDrop;

  public final TextView safeText;

  /**
   * Holds an AppCompatTextView from inflate but an AppCompatCheckBox from the second constructor;
   * tvMsgTwo, tvOne and tvStepTwo hold LinearLayouts in that variant.
   */
  public final View tvMsgOne;

  public final View tvMsgTwo;

  public final View tvOne;

  /**
   * An AppCompatTextView from inflate, a Chip from the second constructor; both are TextView
   * subclasses, so text calls work without a cast.
   */
  public final TextView tvQuestion;

  public final View tvStepTwo;

  /**
   * Used by inflate. Adjacent parameters often share a type, such as the run of AppCompatImageView
   * arguments, so a swapped pair compiles and silently binds the wrong view.
   */
  public DropdownSrpReportBinding(RelativeLayout rootView, Button chipNo,
      Button chipYes, ConstraintLayout clOne, ImageView downArrow,
      ConstraintLayout downEducation, ConstraintLayout dropEducation,
      ImageView dropUp, ConstraintLayout fraudView,
      AppCompatImageView ivBanner, AppCompatImageView ivBanner2,
      AppCompatImageView ivBannerEdge, AppCompatImageView ivBannerEdge2,
      AppCompatImageView ivFraudOne, AppCompatImageView ivFraudTwo,
      AppCompatImageView ivImage, ImageView lanletraFrameDrop,
      TextView safeText, AppCompatTextView tvMsgOne,
      AppCompatTextView tvMsgTwo, AppCompatTextView tvOne,
      AppCompatTextView tvQuestion, AppCompatTextView tvStepTwo) {
    this.rootView = rootView;
    this.chipNo = chipNo;
    this.chipYes = chipYes;
    this.clOne = clOne;
    this.downArrow = downArrow;
    this.downEducation = downEducation;
    this.dropEducation = dropEducation;
    this.dropUp = dropUp;
    this.fraudView = fraudView;
    this.ivBanner = ivBanner;
    this.ivBanner2 = ivBanner2;
    this.ivBannerEdge = ivBannerEdge;
    this.ivBannerEdge2 = ivBannerEdge2;
    this.ivFraudOne = ivFraudOne;
    this.ivFraudTwo = ivFraudTwo;
    this.ivImage = ivImage;
    this.lanletraFrameDrop = lanletraFrameDrop;
    this.safeText = safeText;
    this.tvMsgOne = tvMsgOne;
    this.tvMsgTwo = tvMsgTwo;
    this.tvOne = tvOne;
    this.tvQuestion = tvQuestion;
    this.tvStepTwo = tvStepTwo;
  }

  // Inflates the layout without attaching it and looks up every required child;
  // throws with the resource name of the first one that is missing.
  /** The row's root view. */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout parameters for the new root; passing false keeps the root
   * detached. The layout's root must be a RelativeLayout, or the cast in the return throws
   * ClassCastException once every lookup has succeeded.
   */
  public static DropdownSrpReportBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.dropdown_srp_report, parent, false);
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block and falls through to the throw below;
    // the return inside runs only when every lookup has found its view.
    missingId: {
      // chipGroup, clTwo, lanletraFrame and tvStepOne are checked but not kept. If any of them is
      // absent from the layout, inflate still throws.
      id = R.id.chipGroup;
      LinearLayoutCompat chipGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipNo;
      // The cast assumes the child with this id is a Button; a view of another class with the same
      // id throws ClassCastException here instead of the missing-view error.
      Button chipNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (chipNo == null) {
        break missingId;
      }

      id = R.id.chipYes;
      Button chipYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (chipYes == null) {
        break missingId;
      }

      id = R.id.clOne;
      ConstraintLayout clOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.clTwo;
      ConstraintLayout clTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.downArrow;
      ImageView downArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.downEducation;
      ConstraintLayout downEducation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (downEducation == null) {
        break missingId;
      }

      id = R.id.dropEducation;
      ConstraintLayout dropEducation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropEducation == null) {
        break missingId;
      }

      id = R.id.dropUp;
      ImageView dropUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropUp == null) {
        break missingId;
      }

      id = R.id.fraudView;
      ConstraintLayout fraudView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraudView == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      AppCompatImageView ivBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivBanner2;
      AppCompatImageView ivBanner2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner2 == null) {
        break missingId;
      }

      id = R.id.ivBannerEdge;
      AppCompatImageView ivBannerEdge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBannerEdge == null) {
        break missingId;
      }

      id = R.id.ivBannerEdge2;
      AppCompatImageView ivBannerEdge2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBannerEdge2 == null) {
        break missingId;
      }

      id = R.id.ivFraudOne;
      AppCompatImageView ivFraudOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFraudOne == null) {
        break missingId;
      }

      id = R.id.ivFraudTwo;
      AppCompatImageView ivFraudTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFraudTwo == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lanletraFrame;
      ImageView lanletraFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lanletraFrame == null) {
        break missingId;
      }

      id = R.id.lanletraFrameDrop;
      ImageView lanletraFrameDrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lanletraFrameDrop == null) {
        break missingId;
      }

      id = R.id.safeText;
      TextView safeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (safeText == null) {
        break missingId;
      }

      id = R.id.tvMsgOne;
      AppCompatTextView tvMsgOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgOne == null) {
        break missingId;
      }

      id = R.id.tvMsgTwo;
      AppCompatTextView tvMsgTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTwo == null) {
        break missingId;
      }

      id = R.id.tvOne;
      AppCompatTextView tvOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvStepOne;
      AppCompatTextView tvStepOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tvStepTwo;
      AppCompatTextView tvStepTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      // Arguments follow the first constructor's parameter order, not the lookup order (fraudView
      // comes before the ivBanner group in both). Changing the order in either place must be
      // mirrored in the other.
      return new DropdownSrpReportBinding((RelativeLayout) rootView, chipNo, chipYes, clOne,
          downArrow, downEducation, dropEducation, dropUp, fraudView, ivBanner, ivBanner2,
          ivBannerEdge, ivBannerEdge2, ivFraudOne, ivFraudTwo, ivImage, lanletraFrameDrop, safeText,
          tvMsgOne, tvMsgTwo, tvOne, tvQuestion, tvStepTwo);
    }
    // getResourceName returns the package-qualified form, so a layout lacking tvQuestion produces
    // a message ending in ":id/tvQuestion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Fills the fields with another layout's widgets; for example, ivBanner2 receives a RecyclerView
   * and ivBannerEdge2 a JHTextInputEditText. Neither inflate method uses this constructor, so its
   * caller must find these views itself.
   */
  public DropdownSrpReportBinding(RelativeLayout rootView, ConstraintLayout clOne,
      TextViewDrawable chipNo, Chip chipYes, Chip fraudView, ImageView downArrow,
      ImageView dropUp, RelativeLayout lanletraFrameDrop, NestedScrollView ivBanner,
      ConstraintLayout downEducation, RecyclerView ivBanner2, LinearLayout ivBannerEdge,
      JHTextInputEditText ivBannerEdge2, ScrollView ivFraudOne, LinearLayout ivFraudTwo,
      Chip ivImage, ConstraintLayout dropEducation, AppCompatCheckBox tvMsgOne,
      LinearLayout tvMsgTwo, LinearLayout tvOne, TextView safeText, Chip tvQuestion,
      LinearLayout tvStepTwo) {
    this.rootView = rootView;
    this.clOne = clOne;
    this.chipNo = chipNo;
    this.chipYes = chipYes;
    this.fraudView = fraudView;
    this.downArrow = downArrow;
    this.dropUp = dropUp;
    this.lanletraFrameDrop = lanletraFrameDrop;
    this.ivBanner = ivBanner;
    this.downEducation = downEducation;
    this.ivBanner2 = ivBanner2;
    this.ivBannerEdge = ivBannerEdge;
    this.ivBannerEdge2 = ivBannerEdge2;
    this.ivFraudOne = ivFraudOne;
    this.ivFraudTwo = ivFraudTwo;
    this.ivImage = ivImage;
    this.dropEducation = dropEducation;
    this.tvMsgOne = tvMsgOne;
    this.tvMsgTwo = tvMsgTwo;
    this.tvOne = tvOne;
    this.safeText = safeText;
    this.tvQuestion = tvQuestion;
    this.tvStepTwo = tvStepTwo;
  }

  // The results adapter's call: the row is never attached here, the list attaches it.
  public static DropdownSrpReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Delegates to the two-argument inflate, so the root is still detached at this point and the
    // same missing-view exception can escape.
    DropdownSrpReportBinding binding = inflate(inflater, parent);
    // When true, the root is appended after parent's existing children, and parent must then be
    // non-null or addView throws NullPointerException. When false, the caller must attach the root
    // itself.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
