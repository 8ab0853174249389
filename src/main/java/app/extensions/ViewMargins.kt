package app.extensions

import android.view.View
import views.ViewUtils

/** Sets this view's margins in pixels (see [ViewUtils.setMargins]). */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = ViewUtils.setMargins(this, left, top, right, bottom)
