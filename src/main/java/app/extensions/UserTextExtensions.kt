package app.extensions

import androidx.core.text.HtmlCompat

/** A numeric user id as it is; any other id maps to a stable non-negative number. */
fun String.mapToUid(): Int = trim().toIntOrNull() ?: (hashCode() and Int.MAX_VALUE)

/** Server messages may carry simple HTML (bold, line breaks); this renders it for a TextView. */
fun String.toDisplayText(): CharSequence =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
