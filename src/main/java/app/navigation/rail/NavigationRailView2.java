/*
 * Vertical menu container for a navigation rail: onMeasure gives each visible item a share of the
 * available height, capped by the minimum item height, and onLayout stacks the measured children
 * top to bottom at full width. In shifting label mode the selected item is measured first, and
 * changing the minimum height or gravity triggers a new layout.
 */
package app.navigation.rail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public final class NavigationRailView2 extends NavigationBarMenuView {
    /**
     * The item height is the smaller of this value and the equal share of the height; at -1 the
     * width spec size takes this value's place.
     */
    public int itemMinimumHeight = -1;
    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);

    public NavigationRailView2(Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams2 = this.layoutParams;
        // 49 is top plus horizontal center, so the item column sits at the top of a FrameLayout
        // parent until setMenuGravity changes it.
        layoutParams2.gravity = 49;
        setLayoutParams(layoutParams2);
        setItemActiveIndicatorResizeable(true);
    }

    @Override
    public final NavigationBarItemView createNavigationBarItemView(Context context) {
        return new NavigationRailItemView(context);
    }

    public int getItemMinimumHeight() {
        return this.itemMinimumHeight;
    }

    public int getMenuGravity() {
        return this.layoutParams.gravity;
    }

    public final int measureChildrenHeight(View view, int i, int i2, int i3) {
        int makeMeasureSpec;
        if (view == null) {
            // Equal share per item, guarded against zero items: 600 px over 5 items is 120, and
            // with no minimum and an 80 px width each item gets min(80, 120) = 80.
            int max = i2 / Math.max(1, i3);
            int i5 = this.itemMinimumHeight;
            makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(i5 == -1 ? View.MeasureSpec.getSize(i) : i5, max), 0);
        } else {
            // When a view is passed in, every other child is given that view's already measured
            // height.
            makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), 0);
        }
        int childCount = getChildCount();
        int i6 = 0;
        for (int i7 = 0; i7 < childCount; i7++) {
            View childAt = getChildAt(i7);
            if (childAt != view) {
                int measuredHeight;
                // GONE children (8) are not measured and add 0, and the excluded view is skipped
                // because the caller has already counted it.
                if (childAt.getVisibility() != 8) {
                    childAt.measure(i, makeMeasureSpec);
                    measuredHeight = childAt.getMeasuredHeight();
                } else {
                    measuredHeight = 0;
                }
                i6 += measuredHeight;
            }
        }
        return i6;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        int i5 = 0;
        for (int i6 = 0; i6 < childCount; i6++) {
            final View childAt = getChildAt(i6);
            if (childAt.getVisibility() != 8) {
                // Each child spans the parent's full width (right minus left); gravity is not
                // applied here but through layoutParams by the parent.
                childAt.layout(0, i5, i3 - i, childAt.getMeasuredHeight() + i5);
                i5 += childAt.getMeasuredHeight();
            }
        }
    }

    @Override
    public final void onMeasure(final int i, int i2) {
        int size = View.MeasureSpec.getSize(i2);
        int size2 = getMenu().getVisibleItems().size();
        int i3;
        if (size2 <= 1 || !isShifting(getLabelVisibilityMode(), size2)) {
            i3 = measureChildrenHeight(null, i, size, size2);
        } else {
            // The selected item is measured first; the others share the remaining height
            View childAt = getChildAt(getSelectedItemPosition());
            int measuredHeight;
            if (childAt != null) {
                int max = size / Math.max(1, size2);
                int i4 = this.itemMinimumHeight;
                int min = Math.min(i4 == -1 ? View.MeasureSpec.getSize(i) : i4, max);
                if (childAt.getVisibility() == 8) {
                    measuredHeight = 0;
                } else {
                    childAt.measure(i, View.MeasureSpec.makeMeasureSpec(min, 0));
                    measuredHeight = childAt.getMeasuredHeight();
                }
                // The selected item's height and count are taken out before the rest are measured;
                // with no selected child nothing is taken out and every item is measured the same
                // way.
                size -= measuredHeight;
                size2--;
            } else {
                measuredHeight = 0;
            }
            i3 = measureChildrenHeight(childAt, i, size, size2) + measuredHeight;
        }
        // Height is the children's sum resolved against the spec: a sum of 400 under AT_MOST 300
        // gives 300, with the too-small state bit set.
        setMeasuredDimension(View.MeasureSpec.getSize(i), View.resolveSizeAndState(i3, i2, 0));
    }

    public void setItemMinimumHeight(int i) {
        if (this.itemMinimumHeight != i) {
            this.itemMinimumHeight = i;
            requestLayout();
        }
    }

    public void setMenuGravity(int i) {
        FrameLayout.LayoutParams layoutParams2 = this.layoutParams;
        if (layoutParams2.gravity != i) {
            layoutParams2.gravity = i;
            setLayoutParams(layoutParams2);
        }
    }
}
