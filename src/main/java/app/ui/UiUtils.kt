package app.ui

import android.content.Context
import android.view.View
import app.util2.hideView
import app.util2.showView

/** The view helpers of app.util2 in the form that the chip adapter (m_2) calls. */
object UiUtils {

    /** [dp] in pixels of [context]'s screen. */
    @JvmStatic
    fun dpToPixels(dp: Float, context: Context?): Int = app.util2.dpToPixels(dp, context)

    @JvmStatic
    fun showView(view: View) = view.showView()

    @JvmStatic
    fun hideView(view: View) = view.hideView()
}
