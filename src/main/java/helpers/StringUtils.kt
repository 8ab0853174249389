package helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Layout helpers of the home learn widget's rows. */
object StringUtils {
    /**
     * Inflates [layoutRes] with the inflater of [context]'s context into [root], attached when
     * [attach]; [what] names the inflated view in the error when the layout gives none.
     */
    fun inflateLayout(context: ViewGroup, layoutRes: Int, root: ViewGroup?, attach: Boolean, what: String): View =
        checkNotNull(LayoutInflater.from(context.context).inflate(layoutRes, root, attach)) { what }
}
