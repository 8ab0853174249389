/*
 * Wraps a spinner row made of a single TextView, held in both rootView and root. inflate and
 * inflateDropdown build it from spinner_item_exp or spinner_item_dropdown_exp, and bind wraps a
 * view that is already inflated.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletra.jobs.R;

public final class SpinnerExpItemBinding {
    public final TextView rootView;

    public final TextView root;

    public SpinnerExpItemBinding(TextView rootView, TextView root) {
        this.rootView = rootView;
        this.root = root;
    }

    public SpinnerExpItemBinding(TextView rootView, TextView root, int variant) {
        this.rootView = rootView;
        this.root = root;
    }

    public TextView getRoot() {
        return rootView;
    }

    /** The row's text (the filter sheet's filter rows): the root itself. */
    public TextView getLabel() {
        return root;
    }

    public static SpinnerExpItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.spinner_item_exp, parent, false);
        // Inflating detached returns the layout's root view itself. If that is ever null, the
        // exception names rootView here rather than failing later at the cast.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a TextView, since the row has no children to look up, and that
        // one view is stored in both fields.
        TextView textView = (TextView) root;
        return new SpinnerExpItemBinding(textView, textView);
    }

    public static SpinnerExpItemBinding inflateDropdown(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.spinner_item_dropdown_exp, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) root;
        return new SpinnerExpItemBinding(textView, textView, 6);
    }

    public static SpinnerExpItemBinding bind(View rootView) {
        TextView textView = (TextView) rootView;
        return new SpinnerExpItemBinding(textView, textView, 0);
    }
}
