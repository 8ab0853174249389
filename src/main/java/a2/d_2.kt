package a2

/** String helpers that the app's code calls in Java form. */
object d_2 {

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun m(prefix: String, value: String?): String = prefix + value
}
