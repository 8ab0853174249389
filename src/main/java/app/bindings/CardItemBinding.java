/*
 * Holds references to the views of a card layout, plus a few non-view objects, in public final
 * fields set once by a single constructor. Nothing here inflates the layout or looks views up by
 * id, so whoever builds it must already have every child in hand. Callers then read the fields
 * directly to fill in or react to the card; there is no getRoot, so the root is read through
 * rootView.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.lanletra.jobs.utils.custom.TextViewDrawable;
import app.di.AnimationUpdateListener;

public final class CardItemBinding {
  /**
   * Root of the bound layout; with no getRoot in this class, this field is the only way callers
   * reach it.
   */
  public final ConstraintLayout rootView;

  public final ImageView badgeOne;

  public final ImageView badgeTwo;

  public final LottieAnimationView animationView;

  public final View divider;

  public final ImageView badgeThree;

  public final AppCompatImageView arrowIcon;

  public final ImageView shareIcon;

  public final TextView captionText;

  public final LottieAnimationView lottieBadge;

  public final TextView locationText;

  public final TextViewDrawable tagText;

  public final TextView subtitleText;

  public final TextView salaryText;

  public final Chip chip;

  public final ConstraintLayout headerLayout;

  public final TextView ratingText;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final ImageView saveIcon;

  public final ImageView starTwo;

  public final AppCompatTextView priceText;

  /**
   * itemsList, responseHolder, jobTypeCallback and componentInfo are not views; they are stored
   * exactly as passed, so any code holding the binding reaches them alongside the card's views.
   */
  public final com.google.common.collect.c0_2 itemsList;

  public final ResponseViewHolder responseHolder;

  public final JobTypeDiffCallback jobTypeCallback;

  public final ImageView starOne;

  public final MaterialCardView card;

  public final ImageView menuIcon;

  public final AnimationUpdateListener componentInfo;

  public final TextView dateText;

  public final ImageView imageOne;

  public final ConstraintLayout footer;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  /**
   * The parameter order differs from the field order above, and many neighbouring parameters share
   * a type (ImageView, TextView, ConstraintLayout). A swapped pair such as starOne and starTwo
   * therefore still compiles but binds the wrong view, so match each argument to its parameter
   * name. No argument is checked for null; a null only shows up when a caller later uses that
   * field.
   */
  public CardItemBinding(ConstraintLayout rootView, ImageView badgeOne,
      ImageView badgeTwo, LottieAnimationView animationView,
      View divider, ImageView badgeThree, ConstraintLayout headerLayout, Chip chip,
      TextView captionText, TextView locationText, TextView subtitleText,
      ImageView shareIcon, ImageView saveIcon, ImageView menuIcon,
      ResponseViewHolder responseHolder, com.google.common.collect.c0_2 itemsList,
      ConstraintLayout contentLayout, AnimationUpdateListener componentInfo,
      JobTypeDiffCallback jobTypeCallback, ConstraintLayout footer,
      AppCompatImageView arrowIcon, ImageView starOne, ImageView starTwo,
      AppCompatTextView priceText, MaterialCardView card, ImageView imageOne,
      TextView salaryText, TextViewDrawable tagText, TextView ratingText,
      TextView titleText, TextView dateText, LottieAnimationView lottieBadge,
      ImageView imageTwo, ImageView imageThree) {
    this.rootView = rootView;
    this.badgeOne = badgeOne;
    this.badgeTwo = badgeTwo;
    this.animationView = animationView;
    this.divider = divider;
    this.badgeThree = badgeThree;
    this.headerLayout = headerLayout;
    this.chip = chip;
    this.captionText = captionText;
    this.locationText = locationText;
    this.subtitleText = subtitleText;
    this.shareIcon = shareIcon;
    this.saveIcon = saveIcon;
    this.menuIcon = menuIcon;
    this.responseHolder = responseHolder;
    this.itemsList = itemsList;
    this.contentLayout = contentLayout;
    this.componentInfo = componentInfo;
    this.jobTypeCallback = jobTypeCallback;
    this.footer = footer;
    this.arrowIcon = arrowIcon;
    this.starOne = starOne;
    this.starTwo = starTwo;
    this.priceText = priceText;
    this.card = card;
    this.imageOne = imageOne;
    this.salaryText = salaryText;
    this.tagText = tagText;
    this.ratingText = ratingText;
    this.titleText = titleText;
    this.dateText = dateText;
    this.lottieBadge = lottieBadge;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }
}
