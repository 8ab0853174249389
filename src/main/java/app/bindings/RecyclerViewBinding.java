/*
 * Wraps a single RecyclerView in a public final field set by the constructor.
 */
package app.bindings;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding {
  public final RecyclerView recyclerView;

  public RecyclerViewBinding(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
