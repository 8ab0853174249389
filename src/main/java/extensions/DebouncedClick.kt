package extensions

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click unless the previous accepted click on this view was less than
 * delayMillis ago.
 */
fun View.setOnDebouncedClickListener(delayMillis: Long = 1000L, action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= delayMillis) {
            lastClickTime = now
            action(view)
        }
    }
}
