package app.views

import android.view.View
import extensions.setOnDebouncedClickListener

/** Click helpers in the form that the learn cards call. */
object ViewExtensions {

    /** Passes clicks on, dropping one that follows the last within a second. */
    @JvmStatic
    fun setSafeOnClick(view: View, action: (View) -> Unit) = view.setOnDebouncedClickListener(action = action)

    /** Passes clicks on, dropping one that follows the last within [delayMillis]. */
    @JvmStatic
    fun setDebouncedOnClick(view: View, delayMillis: Long, action: (View) -> Unit) =
        view.setOnDebouncedClickListener(delayMillis, action)
}

/** Passes clicks on, dropping one that follows the last within [delay] milliseconds. */
fun View.setDebouncedClickListener(delay: Long, action: (View) -> Unit) =
    setOnDebouncedClickListener(delay, action)

/** Draws the eye to the view: it grows a little and settles back. */
fun View.pulse() {
    animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }.start()
}
