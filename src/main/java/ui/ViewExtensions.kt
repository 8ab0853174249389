package ui

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import app.util2.dpToPxSystem
import app.util2.hideView
import app.util2.showView

/**
 * The view helpers of app.util2 in the form that static callers use.
 */
object ViewExtensions {

    @JvmStatic
    fun showView(view: View) = view.showView()

    @JvmStatic
    fun hideView(view: View) = view.hideView()

    /** dp in pixels on the system display, the fraction dropped. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dpToPxSystem()

    /** The string with its format arguments filled in; null without a context. */
    @JvmStatic
    fun getFormattedString(context: Context?, @StringRes resId: Int, vararg formatArgs: Any?): String? =
        app.util2.getFormattedString(context, resId, *formatArgs)
}
