package app.util2

import android.content.Context

/** [dp] in pixels of [ctx]'s screen (Float.dpToPixels in the form the header code calls it). */
fun dpToPixels(dp: Float, ctx: Context?): Int = dp.dpToPixels(ctx)

/** [dp] in pixels of the system's screen. */
fun dpToPxSystem(dp: Int): Int = dp.dpToPxSystem()
