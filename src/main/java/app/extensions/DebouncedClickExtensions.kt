package app.extensions

import android.view.View
import extensions.setOnDebouncedClickListener

/** Passes [view]'s clicks to [action], dropping a click that follows the last within [delay] ms. */
fun View.setDebouncedClick(delay: Int, action: (View) -> Unit) =
    setOnDebouncedClickListener(delay.toLong(), action)

/** The number the text holds, or 0 when it holds none. */
fun String.toSafeInt(): Int = trim().toIntOrNull() ?: 0
