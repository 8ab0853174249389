package utils

import android.content.Context
import android.util.TypedValue

/** dp in pixels on context's display, the fraction dropped. */
fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
