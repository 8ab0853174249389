/*
 * Wraps a view that must be an AppCompatTextView; bind casts it and throws ClassCastException for
 * any other view.
 */
package app.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextOnlyBinding {
    public final AppCompatTextView root;

    public TextOnlyBinding(AppCompatTextView rootView) {
        this.root = rootView;
    }

    public static TextOnlyBinding bind(View rootView) {
        return new TextOnlyBinding((AppCompatTextView) rootView);
    }
}
