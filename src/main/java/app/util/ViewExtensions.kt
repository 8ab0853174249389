package app.util

import android.view.View
import extensions.setOnDebouncedClickListener

/** Click helpers in the form that the chip adapter (m_2) calls. */
object ViewExtensions {

    /** Passes clicks on, dropping one that follows the last within a second. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnDebouncedClickListener(action = action)

    /** As [setOnClick]; [flags] are the default-argument flags of the call and change nothing. */
    @JvmStatic
    fun setOnClickWithFlags(view: View, flags: Int, action: (View) -> Unit) = setOnClick(view, action)
}
