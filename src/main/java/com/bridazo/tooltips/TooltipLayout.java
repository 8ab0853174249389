/*
 * Shows tooltips from a queue one at a time inside a FrameLayout and removes the layout from its
 * parent once the queue is empty. showNextTooltip polls the next tooltip, adds its view (fading in
 * through an enter animation when one exists) and attaches a one-shot layout listener. After the
 * view's first layout pass, that listener posts a TooltipPositioner. dismiss plays the current
 * tooltip's exit animation if present, then clears the views and runs the callback. currentTooltip
 * and pendingTooltips hold the state that these calls share.
 */
package com.bridazo.tooltips;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import animation.AnimationListener;
import animation.AnimationTarget;
import animation.AnimatorListenerWrapper;
import animation.TooltipAnimation;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.Queue;

import listener.LayoutClickListener;

import positioning.TooltipPositioner;

import tooltip.Tooltip;

public final class TooltipLayout extends FrameLayout {

    public static final int DEFAULT_STYLE;

    public TooltipLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, DEFAULT_STYLE);
    }

    public TooltipLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private final void setDefaultLayoutParams(View view) {
        LayoutParams layoutParams;
        // -2 is WRAP_CONTENT, so the tooltip view sizes itself to its content in both directions.
        layoutParams = new LayoutParams(-2, -2);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing when no tooltip is showing. Otherwise onDismiss runs only after the views are
     * removed, either when the exit animation ends or immediately.
     */
    public final void dismiss(kotlin.jvm.functions.Function0<Unit> onDismiss) {
        Tooltip tooltip = currentTooltip;
        if (tooltip != null) {
            TooltipAnimation exitAnimation = tooltip.getExitAnimation();
            Unit result;
            if (exitAnimation == null) {
                result = null;
            } else {
                AnimationListener listener = new AnimationListener() {
                    @Override
                    public void onEnd(Animator animator) {
                        TooltipLayout.this.removeAllViews();
                        onDismiss.invoke();
                    }
                };
                // The listener is registered before start, so its onEnd clears the layout once the
                // exit animation finishes.
                exitAnimation.listeners.add(new AnimatorListenerWrapper(listener));
                exitAnimation.start(tooltip.getView());
                result = Unit.INSTANCE;
            }
            // Without an exit animation the views are removed right away.
            if (result == null) {
                removeAllViews();
                onDismiss.invoke();
            }
        }
    }

    /**
     * The queue is stored even when null, and poll removes the head. A null or exhausted queue
     * takes the detach branch below.
     */
    public final void showNextTooltip(Queue<Tooltip> queue) {
        pendingTooltips = queue;
        Unit result = null;
        Tooltip tooltip;
        if (queue != null)
            tooltip = queue.poll();
        else
            tooltip = null;
        // Nothing left to show: detach this layout from its parent.
        if (tooltip == null) {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(this);
            return;
        }
        View tooltipView = tooltip.getView();
        tooltipView.addOnLayoutChangeListener(new LayoutChangeListener(tooltip));
        setOnClickListener(new LayoutClickListener(this));
        if (tooltipView.getLayoutParams() == null)
            setDefaultLayoutParams(tooltipView);
        currentTooltip = tooltip;
        TooltipAnimation<AnimationTarget> enterAnimation = tooltip.getEnterAnimation();
        if (enterAnimation != null) {
            // Alpha is zeroed before adding, so the view is not drawn fully opaque before the
            // enter animation starts.
            tooltipView.setAlpha(0.0F);
            addView(tooltipView);
            enterAnimation.start(tooltipView);
            result = Unit.INSTANCE;
        }
        // result is still null only when there is no enter animation, so each branch adds the view
        // exactly once.
        if (result == null)
            addView(tooltipView);
    }

    /**
     * Tooltip whose view is currently shown; dismiss reads it for the exit animation.
     */
    public Tooltip currentTooltip;
    public Queue<Tooltip> pendingTooltips;

    static {
        // Zero as defStyleAttr means no default style attribute is applied.
        DEFAULT_STYLE = 0;
    }

    /**
     * Holds the tooltip weakly, so a pending layout callback does not keep a discarded tooltip
     * alive.
     */
    public final class LayoutChangeListener
        implements android.view.View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View view, int i, int j, int k, int l,
                int i1, int j1, int k1, int l1) {
            // Only the first layout pass is of interest.
            view.removeOnLayoutChangeListener(this);
            Tooltip tooltip = tooltipRef.get();
            if (tooltip != null) {
                TooltipLayout layout = TooltipLayout.this;
                tooltip.getAnchor();
                // Posting defers positioning to a later pass of the layout's message queue, after
                // the current layout has finished.
                layout.post(new TooltipPositioner(layout, tooltip));
            }
        }

        public final WeakReference<Tooltip> tooltipRef;

        public LayoutChangeListener(Tooltip tooltip) {
            tooltipRef = new WeakReference<>(tooltip);
        }
    }

}
