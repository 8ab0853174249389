package com.lanletra.jobs.utils.custom.otp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.lanletra.jobs.R;

/**
 * A field for the sign-in code: one box per digit (otp_pin_length boxes), each with the item
 * background, a line below it in the line colour (the box being filled is drawn selected), the
 * digit, and a blinking cursor in the box being filled. The field's own text and cursor are not
 * drawn.
 */
public class PinView extends AppCompatEditText {

    private static final long BLINK_MS = 500L;

    private final int itemCount;
    private final int itemSpacing;
    private final int itemSize;
    private final int lineWidth;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect itemRect = new Rect();

    private ColorStateList lineColors;
    private Drawable itemBackground;
    private boolean animationEnable = false;
    private boolean pinCursorVisible = true;
    private boolean cursorOn = true;
    private int cursorWidth;
    private float lastItemScale = 1f;
    private ValueAnimator scaleAnimator;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            cursorOn = !cursorOn;
            invalidate();
            postDelayed(this, BLINK_MS);
        }
    };

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemCount = getResources().getInteger(R.integer.otp_pin_length);
        itemSize = Math.round(48 * density);
        itemSpacing = Math.round(12 * density);
        lineWidth = Math.round(2 * density);
        cursorWidth = Math.round(2 * density);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        setBackground(null);
        // The field's own cursor would be drawn over the boxes; the boxes draw their own.
        super.setCursorVisible(false);
        setTextIsSelectable(false);
        lineColors = ColorStateList.valueOf(getCurrentTextColor());
        cursorPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setAnimationEnable(boolean enable) {
        animationEnable = enable;
    }

    @Override
    public void setCursorVisible(boolean visible) {
        pinCursorVisible = visible;
        removeCallbacks(blink);
        if (visible) {
            postDelayed(blink, BLINK_MS);
        }
        invalidate();
    }

    public void setCursorColor(int color) {
        cursorPaint.setColor(color);
        invalidate();
    }

    public void setCursorWidth(int width) {
        cursorWidth = width;
        invalidate();
    }

    public void setLineColor(ColorStateList colors) {
        lineColors = colors;
        invalidate();
    }

    public void setItemBackgroundResources(int resId) {
        itemBackground = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = itemCount * itemSize + (itemCount - 1) * itemSpacing + getPaddingLeft() + getPaddingRight();
        int height = itemSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Keeps the caret at the end, so a digit always goes into the next empty box.
        if (text != null && getSelectionEnd() != text.length()) {
            setSelection(text.length());
        }
        if (animationEnable && lengthAfter > lengthBefore) {
            if (scaleAnimator != null) {
                scaleAnimator.cancel();
            }
            scaleAnimator = ValueAnimator.ofFloat(0.5f, 1f);
            scaleAnimator.setDuration(150L);
            scaleAnimator.setInterpolator(new DecelerateInterpolator());
            scaleAnimator.addUpdateListener(animation -> {
                lastItemScale = (float) animation.getAnimatedValue();
                invalidate();
            });
            scaleAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setTextSize(getTextSize());
        textPaint.setTypeface(getTypeface());
        textPaint.setColor(getCurrentTextColor());
        int[] state = getDrawableState();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < itemCount; i++) {
            itemRect.set(left, top, left + itemSize, top + itemSize);
            boolean current = isFocused() && (i == length || (length == itemCount && i == itemCount - 1));
            if (itemBackground != null) {
                itemBackground.setBounds(itemRect);
                itemBackground.setState(current ? mergeSelected(state) : state);
                itemBackground.draw(canvas);
            }
            int lineColor = lineColors.getColorForState(current ? mergeSelected(state) : state, lineColors.getDefaultColor());
            linePaint.setColor(lineColor);
            canvas.drawLine(itemRect.left, itemRect.bottom - lineWidth / 2f, itemRect.right, itemRect.bottom - lineWidth / 2f, linePaint);
            if (i < length) {
                float scale = (i == length - 1) ? lastItemScale : 1f;
                float baseline = itemRect.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.save();
                canvas.scale(scale, scale, itemRect.exactCenterX(), itemRect.exactCenterY());
                canvas.drawText(text, i, i + 1, itemRect.exactCenterX(), baseline, textPaint);
                canvas.restore();
            } else if (i == length && current && pinCursorVisible && cursorOn) {
                float cursorHeight = getTextSize();
                float x = itemRect.exactCenterX();
                cursorPaint.setStrokeWidth(cursorWidth);
                canvas.drawLine(x, itemRect.exactCenterY() - cursorHeight / 2f, x, itemRect.exactCenterY() + cursorHeight / 2f, cursorPaint);
            }
            left += itemSize + itemSpacing;
        }
    }

    private static int[] mergeSelected(int[] state) {
        int[] merged = new int[state.length + 1];
        System.arraycopy(state, 0, merged, 0, state.length);
        merged[state.length] = android.R.attr.state_selected;
        return merged;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blink);
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
