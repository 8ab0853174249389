package collection

/** Element picks that callers make on collections whose element type they cast afterwards. */
object CollectionUtils {

    /** The first element of [items], or null when there is none. */
    @JvmStatic
    fun elementOf(items: Iterable<*>): Any? = items.firstOrNull()

    /** The first item of [list], or null when the list is empty. */
    @JvmStatic
    fun listItemOf(list: List<*>): Any? = list.firstOrNull()

    /** The first element of [list]; an empty list throws NoSuchElementException. */
    @JvmStatic
    fun <T> firstElement(list: List<T>): T = list.first()

    /** Adds every element of [items] to [target]. */
    @JvmStatic
    fun <T> addAllTo(items: Iterable<T>, target: MutableCollection<in T>) {
        target.addAll(items)
    }
}
