package click

import android.view.View
import app.views.setDebouncedClickListener as setDebouncedViewClickListener

/** Passes [view]'s clicks to [action], dropping a click that follows the last within 500 ms. */
fun setDebouncedClickListener(view: View, action: (Any?) -> Unit) =
    view.setDebouncedViewClickListener(500L) { action(it) }
