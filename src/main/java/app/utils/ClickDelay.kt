package app.utils

import android.view.View
import extensions.setOnDebouncedClickListener

/** Passes clicks on, dropping one that follows the last accepted one within [delayMillis]. */
fun View.setOnClick(delayMillis: Long, action: (View) -> Unit) = setOnDebouncedClickListener(delayMillis, action)
