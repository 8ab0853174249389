package views

import android.view.View
import extensions.setOnDebouncedClickListener

/** Hands clicks to [onClick], dropping a click that follows the last accepted one within a second. */
fun View.setSafeOnClickListener(onClick: (View) -> Unit) {
    setOnDebouncedClickListener(action = onClick)
}
