/*
 * Holds the views of one of three form layouts in public final fields whose types (View,
 * ViewGroup, TextView, LinearLayout) are broad enough to accept every variant's widgets. There is
 * no inflate, bind or getRoot here. The caller finds the views, picks the constructor whose
 * parameter types match that layout and reads the fields directly, casting each to the concrete
 * widget it knows it passed.
 */
package app.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView;
import com.lanletra.jobs.utils.custom.JHTextInputEditText;
import com.lanletra.jobs.utils.custom.TextViewDrawable;
import com.lanletra.jobs.utils.custom.TextViewShape;
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView;

// The fields are shared by three layouts; each constructor fills them for one of them.
public final class FormBinding {
  public final ConstraintLayout rootView;

  public final View chipContainer;

  public final View dropdownContainer;

  /**
   * A ConstraintLayout in the first two constructors and a TextInputLayout in the third, so only
   * ViewGroup methods are usable without a cast; panelTwo likewise holds a LinearLayout, a
   * ConstraintLayout or a ChipGroup.
   */
  public final ViewGroup panelOne;

  public final TextView titleView;

  public final ViewGroup panelTwo;

  /**
   * Holds a Slider, a LottieAnimationView or a JHTextInputEditText depending on the constructor,
   * so the field name says nothing reliable about its class.
   */
  public final View animationView;

  public final View sliderOne;

  public final TextView subtitleView;

  public final View sliderTwo;

  public final View containerView;

  public final View iconView;

  public final View playPauseView;

  /**
   * A single Chip in the first two constructors but a ChipGroup in the third; code calling Chip
   * methods must first confirm which constructor built the binding.
   */
  public final View chip;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final LinearLayout optionsLayout;

  /**
   * A TextViewDrawable, a Chip or an EditText by constructor; all are TextView subclasses, so
   * setting text works in every variant.
   */
  public final TextView chipTwo;

  /**
   * Only the third constructor stores a CheckBox here; the first stores a TextViewDrawable and the
   * second a ProgressBar.
   */
  public final View checkBox;

  public final TextView hintOne;

  public final TextView hintTwo;

  public final TextView hintThree;

  public final TextView hintFour;

  public final View shapeView;

  public final TextView hintFive;

  /**
   * A PlayPauseMorphView in the first constructor and a TextView in the other two, hence the plain
   * View type.
   */
  public final View hintSix;

  /**
   * animationView and sliderOne both take Slider, and playPauseView and hintSix both take
   * PlayPauseMorphView. Because each pair shares a type, swapping them compiles but binds the
   * wrong view.
   */
  public FormBinding(ConstraintLayout rootView, TextView titleView, Chip chip,
      ConstraintLayout chipContainer, TextView subtitleView, TextView labelOne,
      TextView labelTwo, TextView labelThree, ImageView iconView, LinearLayout optionsLayout,
      ConstraintLayout dropdownContainer, ConstraintLayout panelOne, LinearLayout panelTwo,
      PlayPauseMorphView playPauseView, PlayPauseMorphView hintSix, Slider animationView,
      Slider sliderOne, TextView hintOne, ImageView sliderTwo, TextViewDrawable containerView,
      TextViewDrawable chipTwo, TextViewDrawable checkBox, TextViewDrawable shapeView,
      TextView hintTwo, TextView hintThree, TextView hintFour, TextView hintFive) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.chip = chip;
    this.chipContainer = chipContainer;
    this.subtitleView = subtitleView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.iconView = iconView;
    this.optionsLayout = optionsLayout;
    this.dropdownContainer = dropdownContainer;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.playPauseView = playPauseView;
    this.hintSix = hintSix;
    this.animationView = animationView;
    this.sliderOne = sliderOne;
    this.hintOne = hintOne;
    this.sliderTwo = sliderTwo;
    this.containerView = containerView;
    this.chipTwo = chipTwo;
    this.checkBox = checkBox;
    this.shapeView = shapeView;
    this.hintTwo = hintTwo;
    this.hintThree = hintThree;
    this.hintFour = hintFour;
    this.hintFive = hintFive;
  }

  /**
   * In this variant animationView, sliderOne and sliderTwo all take LottieAnimationView and chip
   * and chipTwo both take Chip, so argument order within those groups matters. Types such as
   * RelativeLayout for containerView and ProgressBar for checkBox set it apart from the other two
   * constructors.
   */
  public FormBinding(ConstraintLayout rootView, TextView titleView,
      LottieAnimationView animationView, RelativeLayout containerView, TextView subtitleView,
      ImageView iconView, ConstraintLayout chipContainer, ConstraintLayout dropdownContainer,
      PlayPauseMorphView playPauseView, LinearLayout optionsLayout, Chip chip,
      ProgressBar checkBox, TextView labelOne, TextView labelTwo,
      LottieAnimationView sliderOne, LottieAnimationView sliderTwo, Chip chipTwo,
      TextView labelThree, ShapeableImageView shapeView, ConstraintLayout panelOne,
      TextView hintOne, TextView hintTwo, TextView hintThree, TextView hintFour,
      TextView hintFive, TextView hintSix, ConstraintLayout panelTwo) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.animationView = animationView;
    this.containerView = containerView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.chipContainer = chipContainer;
    this.dropdownContainer = dropdownContainer;
    this.playPauseView = playPauseView;
    this.optionsLayout = optionsLayout;
    this.chip = chip;
    this.checkBox = checkBox;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.sliderOne = sliderOne;
    this.sliderTwo = sliderTwo;
    this.chipTwo = chipTwo;
    this.labelThree = labelThree;
    this.shapeView = shapeView;
    this.panelOne = panelOne;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.hintThree = hintThree;
    this.hintFour = hintFour;
    this.hintFive = hintFive;
    this.hintSix = hintSix;
    this.panelTwo = panelTwo;
  }

  /**
   * Here panelOne, containerView and iconView take TextInputLayout; panelTwo, sliderOne and chip
   * take ChipGroup; and playPauseView receives a ScrollView. The TextView-based fields hold input
   * widgets, such as EditText for chipTwo.
   */
  public FormBinding(ConstraintLayout rootView,
      TextViewShape chipContainer, JHAutoCompleteTextView dropdownContainer,
      TextInputLayout panelOne, TextView titleView, ChipGroup panelTwo,
      JHTextInputEditText animationView, ChipGroup sliderOne,
      TextView subtitleView, JHAutoCompleteTextView sliderTwo,
      TextInputLayout containerView, TextInputLayout iconView,
      ScrollView playPauseView, ChipGroup chip, TextView labelOne,
      TextView labelTwo, TextView labelThree,
      LinearLayout optionsLayout, EditText chipTwo, CheckBox checkBox,
      TextView hintOne, TextView hintTwo, TextView hintThree,
      TextView hintFour, LinearLayout shapeView, TextView hintFive,
      TextView hintSix) {
    this.rootView = rootView;
    this.chipContainer = chipContainer;
    this.dropdownContainer = dropdownContainer;
    this.panelOne = panelOne;
    this.titleView = titleView;
    this.panelTwo = panelTwo;
    this.animationView = animationView;
    this.sliderOne = sliderOne;
    this.subtitleView = subtitleView;
    this.sliderTwo = sliderTwo;
    this.containerView = containerView;
    this.iconView = iconView;
    this.playPauseView = playPauseView;
    this.chip = chip;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.optionsLayout = optionsLayout;
    this.chipTwo = chipTwo;
    this.checkBox = checkBox;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.hintThree = hintThree;
    this.hintFour = hintFour;
    this.shapeView = shapeView;
    this.hintFive = hintFive;
    this.hintSix = hintSix;
  }
}
