package app.util2

import android.view.View
import viewutils.setOnSafeClickListener

/** [View.showView] in the form that takes the view as its argument. */
fun showView(view: View) = view.showView()

/** [View.hideView] in the form that takes the view as its argument. */
fun hideView(view: View) = view.hideView()

/** Runs [action] on a tap, a second tap within a second of the last one ignored (setOnSafeClickListener). */
fun View.click(action: (View) -> Unit) = setOnSafeClickListener(action)
