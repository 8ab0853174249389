/*
 * Binds a header layout. bind finds a button, a horizontal RecyclerView, a SeekBar and a header
 * text under a ConstraintLayout root, then passes them to the constructor, which stores them in
 * public final fields.
 */
package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.jobs.R;
import androidx.viewbinding.ViewBindings;

public final class ViewAllHeaderBinding {
  public final ConstraintLayout rootView;

  public final Button viewAllButton;

  public final RecyclerView horizontalList;

  public final SeekBar scrollBar;

  public final AppCompatTextView headerText;

  public ViewAllHeaderBinding(ConstraintLayout rootView, Button viewAllButton,
      RecyclerView horizontalList, SeekBar scrollBar,
      AppCompatTextView headerText) {
    this.rootView = rootView;
    this.viewAllButton = viewAllButton;
    this.horizontalList = horizontalList;
    this.scrollBar = scrollBar;
    this.headerText = headerText;
  }

  // Looks up every required child; throws with the resource name of the first one that is missing.
  public static ViewAllHeaderBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, and a failed lookup breaks out of this block to the throw
    // below. For example, a layout lacking the SeekBar yields a message ending in
    // ":id/scrollable".
    missingId: {
      id = R.id.chipViewAll;
      Button viewAllButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      id = R.id.rvHorizontal;
      RecyclerView horizontalList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.scrollable;
      SeekBar scrollBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root throws ClassCastException here, after
      // all four children were already found.
      return new ViewAllHeaderBinding((ConstraintLayout) rootView, viewAllButton, horizontalList,
          scrollBar, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
