package app.extensions

import android.view.View

/** Runs [action] with the view when it is tapped. */
fun View.setClickListener(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
