package clicks

import android.view.View

/** Runs [handler] with the tapped view on each tap. */
fun View.onClick(handler: (View) -> Any?) = setOnClickListener { handler(it) }

/** Hands each tap to [listener]. */
fun View.setClickListener(listener: View.OnClickListener) = setOnClickListener(listener)
