package utils

import android.view.View
import extensions.setOnDebouncedClickListener

/** A click listener that takes one click and drops the ones that follow within a second. */
fun View.setOnSingleClickListener(action: (View) -> Unit) = setOnDebouncedClickListener(action = action)
