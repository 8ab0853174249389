/*
 * Mirrors another view by drawing that view's content onto this view's own canvas. setSource
 * stores the view and invalidates, so the next onDraw repaints it; with no source nothing is
 * drawn.
 */
package com.bridazo.tooltips;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public final class CloneView extends View {

    public CloneView(Context context) {
        super(context);
    }

    public CloneView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CloneView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final View getSource() {
        return source;
    }

    @Override
    public void onDraw(Canvas canvas) {
        View view = source;
        if (view != null) {
            view.draw(canvas);
        }
    }

    public final void setSource(View view) {
        source = view;
        // Invalidating forces a redraw, so the mirrored content changes as soon as the source is
        // replaced.
        invalidate();
    }

    public View source;
}
