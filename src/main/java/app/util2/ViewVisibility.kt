@file:JvmName("ViewVisibility")

package app.util2

import android.view.View

/** Makes [view] visible. */
fun showView(view: View) = view.showView()

/** Hides [view] (gone). */
fun hideView(view: View) = view.hideView()
