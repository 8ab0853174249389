package functions

import io.reactivex.functions.Function

/** The job-role box's text as a query: trimmed. */
class SearchQueryMapper : Function<CharSequence, String> {
    override fun apply(text: CharSequence): String = text.toString().trim()

    companion object {
        @JvmField
        val MAP = SearchQueryMapper()
    }
}
