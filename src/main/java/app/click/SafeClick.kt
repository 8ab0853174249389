package app.click

import android.view.View
import extensions.setOnSafeClick

/** Sets [action] as the view's click listener, ignoring taps that follow each other too fast. */
fun View.safeClick(action: (View) -> Unit) = setOnSafeClick(action)
