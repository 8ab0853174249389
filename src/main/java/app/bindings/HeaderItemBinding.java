/*
 * Wraps a list header row whose whole layout is one TextView.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletra.jobs.R;

/**
 * A list's header row: one TextView.
 */
public final class HeaderItemBinding {
    public final TextView root;

    /** The header's text: the root itself. */
    public final TextView title;

    public HeaderItemBinding(TextView root) {
        this.root = root;
        this.title = root;
    }

    public TextView getRoot() {
        return root;
    }

    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout's root must be a TextView, or the cast throws. Inflating with false returns
        // that view rather than the parent and leaves adding it to the caller.
        return new HeaderItemBinding((TextView) inflater.inflate(R.layout.item_list_header, parent, false));
    }
}
