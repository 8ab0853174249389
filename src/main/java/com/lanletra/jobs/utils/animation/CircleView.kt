/*
 * Draws a round count badge: onSizeChanged makes a square offscreen bitmap from the view width,
 * and onDraw paints a filled circle, a white outline and the centred text into it, then copies it
 * onto the view. setMessageNum changes the text, toggles visibility and requests a redraw.
 * onSizeChanged must run before the first onDraw, because tempBitmap is lateinit.
 */
package com.lanletra.jobs.utils.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.util2.hideView
import app.util2.showView

class CircleView : View {

    private lateinit var bounds: Rect
    private var tempCanvas: Canvas? = null
    private lateinit var tempBitmap: Bitmap
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint()
    private var messageText = "1"
    private var radius = 0
    private var textBaseline = 0

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = badgeColor

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 1f
        strokePaint.color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle is centred in the bitmap, and its radius is 4 pixels less than half the
        // width: a 40-pixel view gets a circle of radius 16 centred at (20, 20).
        tempCanvas?.drawCircle(radius.toFloat(), radius.toFloat(), (radius - 4).toFloat(), fillPaint)
        tempCanvas?.drawCircle(radius.toFloat(), radius.toFloat(), (radius - 4).toFloat(), strokePaint)
        textPaint.style = Paint.Style.FILL
        textPaint.color = Color.WHITE
        // The text scales with the badge, because its size equals half the view width.
        textPaint.textSize = radius.toFloat()
        val fm = textPaint.fontMetricsInt
        bounds = Rect(0, 0, radius * 2, radius * 2)
        // Centres the text vertically: for bounds 0..40 with font metrics top -19 and bottom 5,
        // the baseline is (40 + 0 - 5 + 19) / 2 = 27.
        textBaseline = (bounds.bottom + bounds.top - fm.bottom - fm.top) / 2
        textPaint.textAlign = Paint.Align.CENTER
        tempCanvas?.drawText("$messageText", bounds.centerX().toFloat(), textBaseline.toFloat(), textPaint)
        canvas.drawBitmap(tempBitmap, 0f, 0f, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radius = w / 2
        // The bitmap is width by width, so the badge is always square whatever the height.
        tempBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        tempCanvas = Canvas(tempBitmap)
    }

    fun setMessageNum(messageNum: Int) {
        // A zero count hides the badge through the hideView helper; any other value shows it.
        if (messageNum == 0) {
            this.hideView()
        } else {
            this.showView()
        }
        messageText = messageNum.toString()
        invalidate()
    }

    companion object {
        private val badgeColor = Color.parseColor("#FE635F")
    }
}
