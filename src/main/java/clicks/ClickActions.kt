package clicks

import android.view.View

/** Runs [action] with the tapped view on each tap. */
fun View.setClickAction(action: (View) -> Unit) = setOnClickListener { action(it) }
