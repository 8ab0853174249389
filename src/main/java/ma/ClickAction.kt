package ma

import android.view.View
import extensions.setOnDebouncedClickListener

/** Runs [action] on a click, dropping one that comes within [delayMillis] of the last. */
fun View.setOnClickAction(delayMillis: Int, action: () -> Unit) =
    setOnDebouncedClickListener(delayMillis.toLong()) { action() }
