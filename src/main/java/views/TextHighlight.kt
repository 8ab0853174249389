package views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/** [text] with its first occurrence of [part] in bold; the text as it is when [part] is absent. */
@Suppress("UnusedReceiverParameter")
fun Context.highlightText(text: String, part: String?): CharSequence {
    val spannable = SpannableString(text)
    val start = if (part.isNullOrEmpty()) -1 else text.indexOf(part)
    if (start >= 0) spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
