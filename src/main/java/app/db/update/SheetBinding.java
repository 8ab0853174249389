package app.db.update;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanletra.jobs.R;

/**
 * The progress popup that a request shows while it runs: a frame holding a spinner.
 */
public final class SheetBinding {
    public final FrameLayout rootView;

    public SheetBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, as a dialog's view is.
     */
    public static SheetBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_progress_dialog, null, false);
        return bind(root);
    }

    public static SheetBinding bind(View rootView) {
        return new SheetBinding((FrameLayout) rootView);
    }
}
