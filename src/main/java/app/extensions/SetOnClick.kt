package app.extensions

import android.view.View
import extensions.setOnDebouncedClickListener

/** Runs [action] when the view is tapped. */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

/** Runs [action] on a click, dropping one within a second of the last, as the delete sheet calls it. */
fun View.setOnClickAction(action: () -> Unit) = setOnDebouncedClickListener { action() }
