/*
 * Holds two buttons passed to the constructor in public final fields for callers to read.
 */
package app.bindings;

import android.widget.Button;

public final class TwoButtonsBinding {
  public final Button positiveButton;

  public final Button negativeButton;

  public TwoButtonsBinding(Button positiveButton, Button negativeButton) {
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }
}
