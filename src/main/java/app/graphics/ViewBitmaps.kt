package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** The view as it draws now, at its laid-out size (at least one pixel each way). */
fun View.captureBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
