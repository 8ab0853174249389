package app.clicks

import android.view.View

/** Runs [action] with the view when it is tapped. */
fun View.setClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
