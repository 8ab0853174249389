/*
 * Rail menu item that gives the shared navigation item base the Material rail item layout and icon
 * margin, and grows its height to the offered size.
 */
package app.navigation.rail;

import android.content.Context;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;

import com.google.android.material.R;

public final class NavigationRailItemView extends NavigationBarItemView {
    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Mode 0 is UNSPECIFIED, which NavigationRailView2 uses for each item's height: an item
        // measured at 96 with a size of 120 becomes 120, while exact or at-most specs keep the
        // base height.
        if (View.MeasureSpec.getMode(i2) == 0) {
            int size = View.MeasureSpec.getSize(i2);
            setMeasuredDimension(getMeasuredWidthAndState(), Math.max(getMeasuredHeight(), size));
        }
    }

    protected NavigationRailItemView(Context context) {
        super(context);
    }
}
