package app.bottomsheets

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard. A missing context or view does nothing.
 */
object KeyboardUtils {

    /** Hides the keyboard that is open for the window of [view]. */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(context: Context?, view: View?) = hideKeyboard(context, view)

    /** Gives [view] the focus and opens the keyboard for it. */
    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        view.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun show(context: Context?, view: View?) = showKeyboard(context, view)

    /** Hides the keyboard of the view that has the focus in [activity], if any. */
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        hideKeyboard(activity, view)
    }
}

/** Opens the soft keyboard for [view] (KeyboardUtils.showKeyboard). */
fun Context.showKeyboard(view: View?) = KeyboardUtils.showKeyboard(this, view)

fun Context.showSoftKeyboard(view: View?) = KeyboardUtils.showKeyboard(this, view)

/** Closes the soft keyboard that [view] holds (KeyboardUtils.hideKeyboard). */
fun Context.hideSoftKeyboard(view: View?) = KeyboardUtils.hideKeyboard(this, view)
