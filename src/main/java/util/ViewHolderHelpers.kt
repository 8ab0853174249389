package util

import android.content.Context
import android.view.View
import app.util2.getFormattedString as formatString
import app.util2.makeInvisible as hide

fun Context.getFormattedString(resId: Int, vararg formatArgs: Any?): String? = formatString(resId, *formatArgs)

/** Hides this view but keeps its space in the layout. */
fun View.makeInvisible() = hide()
