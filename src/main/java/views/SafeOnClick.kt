package views

import android.view.View
import extensions.setOnDebouncedClickListener

/** Hands clicks to [onClick], dropping a click that follows the last accepted one within a second. */
fun View.setSafeOnClickListener(onClick: (View) -> Unit) {
    setOnDebouncedClickListener(action = onClick)
}

/** The same debounced click, under the name the post-application page's actions call it. */
fun View.setOnClickAction(onClick: (View) -> Unit) = setSafeOnClickListener(onClick)

/** The same debounced click, under the name the profile's sheets call it. */
fun View.debounceClick(onClick: (View) -> Unit) = setSafeOnClickListener(onClick)
