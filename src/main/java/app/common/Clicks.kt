package app.common

import android.view.View

/** Hands each click on [view] to [onClick]. */
fun setOnClick(view: View, onClick: (View) -> Any?) {
    view.setOnClickListener { onClick(it) }
}
