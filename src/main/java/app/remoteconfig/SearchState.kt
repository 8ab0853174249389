package app.remoteconfig

/**
 * How close a typed search is to a name, for the pickers' searches.
 */
class SearchState {

    /** The most options the filter sheet lets the user tick in the BASICS filter. */
    val maxMultiselect = 3

    /**
     * The similarity of [first] and [second] from 0 (nothing alike) to 1 (the same): one less the
     * edit distance between them over the longer one's length.
     */
    fun similarity(first: String, second: String): Double {
        val longer = maxOf(first.length, second.length)
        if (longer == 0) return 1.0
        var previous = IntArray(second.length + 1) { it }
        for (i in 1..first.length) {
            val current = IntArray(second.length + 1)
            current[0] = i
            for (j in 1..second.length) {
                val cost = if (first[i - 1] == second[j - 1]) 0 else 1
                current[j] = minOf(previous[j] + 1, current[j - 1] + 1, previous[j - 1] + cost)
            }
            previous = current
        }
        return (longer - previous[second.length]).toDouble() / longer
    }
}
