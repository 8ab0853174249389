package extensions

import android.view.View

/** Passes clicks on, dropping a click that follows the last accepted one within a second. */
fun View.setSafeClickListener(listener: View.OnClickListener) {
    setOnDebouncedClickListener { listener.onClick(it) }
}
