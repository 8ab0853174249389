@file:JvmName("ViewExtensions")

package extensions

import android.view.View
import listeners.setOnDebouncedClickListener

/** Sets a click listener that ignores repeated taps (listeners' debounced click). */
fun setOnSafeClickListener(view: View, interval: Long, action: (View) -> Unit, mask: Int) =
    view.setOnDebouncedClickListener(action)
