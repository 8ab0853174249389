// Stands in for androidx.viewbinding's ViewBindings (the viewbinding library is not served).
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

object ViewBindings {
    /** Looks an id up among the descendants of rootView's children, not rootView itself. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }
}
