package app.util2

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects an edit when the text it would leave does not match [regex] as a whole.
 */
class RegexInputFilter(private val regex: Regex) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (regex.matches(result)) null else ""
    }
}
