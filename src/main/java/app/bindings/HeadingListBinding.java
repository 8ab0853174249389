/*
 * Binds a heading text and a RecyclerView under a ConstraintLayout root. bind looks both children
 * up by id and builds the binding, and getRoot returns the root. Two constructors accept the same
 * views in either parameter order along with an int they ignore.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.jobs.R;
import androidx.viewbinding.ViewBindings;

public final class HeadingListBinding {
  public final ConstraintLayout rootView;

  public final TextView headingText;

  public final RecyclerView filtersList;

  // The int argument is not used.
  public HeadingListBinding(ConstraintLayout rootView, TextView headingText,
      RecyclerView filtersList, int variant) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.filtersList = filtersList;
  }

  // Looks up every required child; throws with the resource name of the first one that is missing.
  public static HeadingListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headingTV;
      TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.rvLearnFilters;
      RecyclerView filtersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children were found; the 3 only fills the ignored int parameter.
      return new HeadingListBinding((ConstraintLayout) rootView, headingText, filtersList, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The int argument is not used.
  public HeadingListBinding(ConstraintLayout rootView, RecyclerView filtersList,
      TextView headingText, int variant) {
    this.rootView = rootView;
    this.filtersList = filtersList;
    this.headingText = headingText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
