/*
 * Groups a container, a frame and a chip into one holder whose public final fields are set once by
 * the constructor and read directly by callers.
 */
package app.bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.chip.Chip;

public final class ChipFrameBinding {
  public final LinearLayout container;

  public final FrameLayout frame;

  public final Chip chip;

  // The int argument is not used.
  public ChipFrameBinding(LinearLayout container, FrameLayout frame, Chip chip, int variant) {
    this.container = container;
    this.frame = frame;
    this.chip = chip;
  }
}
