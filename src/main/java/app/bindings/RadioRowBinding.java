package app.bindings;

import android.widget.FrameLayout;
import android.widget.RadioButton;

/**
 * The filter sheet's single-choice option row (item_filter_slave_single): a frame holding its
 * radio button.
 */
public final class RadioRowBinding {
    public final FrameLayout root;

    public final RadioButton radioSingle;

    // The int argument is not used.
    public RadioRowBinding(int variant, FrameLayout root, RadioButton radioSingle) {
        this.root = root;
        this.radioSingle = radioSingle;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
