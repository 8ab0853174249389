package app.bindings;

import android.view.View;

/**
 * A filter row of the other version's results list: FilterViewHolder binds only its root view.
 */
public final class FilterItemBinding {
    public final View rootView;

    public FilterItemBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FilterItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FilterItemBinding(rootView);
    }
}
