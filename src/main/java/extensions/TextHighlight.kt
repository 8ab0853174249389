package extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View

/** The text of [textRes] with the first occurrence of [substringRes]'s text in bold. */
fun Context.highlightSubstring(textRes: Int, substringRes: Int): CharSequence {
    val text = getString(textRes)
    val part = getString(substringRes)
    val spannable = SpannableString(text)
    val start = text.indexOf(part)
    if (start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** Runs [action] with the view on each click. */
fun View.setClickListener(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
