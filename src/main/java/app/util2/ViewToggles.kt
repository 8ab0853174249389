package app.util2

import android.view.View

/** [View.showView] in the form that takes the view as its argument. */
fun showView(view: View) = view.showView()

/** [View.hideView] in the form that takes the view as its argument. */
fun hideView(view: View) = view.hideView()
