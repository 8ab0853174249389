package grouping

import app.talrara.ListItem

/**
 * The job rows grouped for a similar-jobs list: the jobs that match the user first, then the
 * others, each group in the server's order. The list is new and may be changed (a header or a
 * tips card goes in after grouping).
 */
fun List<ListItem>.group(): MutableList<ListItem> {
    val (matched, others) = partition { it.job?.isMatched == true }
    return (matched + others).toMutableList()
}
