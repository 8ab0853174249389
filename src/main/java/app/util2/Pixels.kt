package app.util2

import android.content.Context

/** [dp] in pixels of [context]'s screen. */
fun dpToPixels(dp: Float, context: Context?): Int = dp.dpToPixels(context)
