/*
 * Holds the views of one of two header layouts under fixed field names and exposes the root
 * through getRoot. Each constructor maps a different set of widgets onto the same names; for
 * example, barrier is a Barrier in one variant and a LinearLayoutCompat in the other. Callers must
 * therefore know which constructor built the instance before casting any View-typed field.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

// The fields are shared by two layouts; each constructor fills them for one of them.
public final class SearchHeaderBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final View barrier;

  public final ImageView imageTwo;

  public final View groupView;

  /**
   * Typed Object, and the second constructor accepts any Object for it, so nothing guarantees a
   * view is stored; the first constructor passes an ImageView.
   */
  public final Object searchView;

  public final AppCompatTextView titleText;

  public final ImageView iconOne;

  public final View dividerOne;

  public final View dividerTwo;

  public final ImageView iconTwo;

  public final View frameView;

  public final ConstraintLayout searchLayout;

  public final TextView textView;

  /**
   * listView and shapeView change kind between variants: both are ShapeableImageView in the first
   * constructor, while the second stores an AppCompatTextView and a RecyclerView.
   */
  public final View listView;

  public final View shapeView;

  public SearchHeaderBinding(ConstraintLayout rootView, ImageView imageOne,
      Barrier barrier, ImageView imageTwo, ImageView groupView,
      ImageView searchView, AppCompatTextView titleText, ImageView iconOne,
      TextView dividerOne, TextView dividerTwo, ImageView iconTwo,
      TextView frameView, TextView textView,
      ShapeableImageView listView, ConstraintLayout searchLayout,
      ShapeableImageView shapeView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.barrier = barrier;
    this.imageTwo = imageTwo;
    this.groupView = groupView;
    this.searchView = searchView;
    this.titleText = titleText;
    this.iconOne = iconOne;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.iconTwo = iconTwo;
    this.frameView = frameView;
    this.textView = textView;
    this.listView = listView;
    this.searchLayout = searchLayout;
    this.shapeView = shapeView;
  }

  /**
   * The parameter order differs from the first constructor: searchLayout comes third and titleText
   * near the end. Its third parameter type (ConstraintLayout rather than Barrier) is what
   * separates the two overloads at a call site.
   */
  public SearchHeaderBinding(ConstraintLayout rootView, ImageView imageOne,
      ConstraintLayout searchLayout, LinearLayoutCompat barrier, Group groupView,
      ImageView imageTwo, Object searchView,
      AppCompatImageView iconOne, AppCompatImageView dividerOne, LottieAnimationView iconTwo,
      FrameLayout frameView, View dividerTwo, AppCompatTextView titleText,
      AppCompatTextView textView, AppCompatTextView listView, RecyclerView shapeView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.searchLayout = searchLayout;
    this.barrier = barrier;
    this.groupView = groupView;
    this.imageTwo = imageTwo;
    this.searchView = searchView;
    this.iconOne = iconOne;
    this.dividerOne = dividerOne;
    this.iconTwo = iconTwo;
    this.frameView = frameView;
    this.dividerTwo = dividerTwo;
    this.titleText = titleText;
    this.textView = textView;
    this.listView = listView;
    this.shapeView = shapeView;
  }

  /** The root of the bound layout, as the view holders read it. */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
