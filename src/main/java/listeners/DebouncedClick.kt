package listeners

import android.view.View
import extensions.setOnDebouncedClickListener as setDebouncedClick

/** Runs [action] on a click, ignoring a second click within a second of the last one taken. */
fun View.setOnDebouncedClickListener(action: (View) -> Unit) {
    setDebouncedClick(action = action)
}
