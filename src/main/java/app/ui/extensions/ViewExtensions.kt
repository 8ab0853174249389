package app.ui.extensions

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import extensions.setSafeClickListener as setSafeClick

/** The HTML text as styled text. */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Runs [action] on a tap, taps in quick succession counting once. */
fun View.setSafeClickListener(action: (View) -> Unit) = setSafeClick { action(it) }
