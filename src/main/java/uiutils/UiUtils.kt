package uiutils

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import extensions.setOnSafeClick

/** The text of [html] with its markup applied. */
fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** A click listener that ignores a second tap in quick succession. */
fun View.setSafeOnClickListener(action: (View) -> Unit) = setOnSafeClick(action)
