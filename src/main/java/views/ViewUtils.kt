package views

import android.view.View
import android.view.ViewGroup

/**
 * Click and layout helpers for views.
 */
object ViewUtils {

    /** Hands each click of [view] to [onClick]; what it returns is dropped. */
    @JvmStatic
    fun setClickListener(view: View, onClick: (View) -> Any?) {
        view.setOnClickListener { onClick(it) }
    }

    /**
     * Sets all four margins of a view whose layout params have margins, and lays it out again.
     * Other views are left as they are.
     */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }
}
