package a2

/** String helpers that the app's code calls in Java form. */
object d_2 {

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun m(prefix: String, value: String?): String = prefix + value

    /** [format] filled with the first [count] of [args], as String.format; [call] names the Kotlin call it stands for. */
    @JvmStatic
    fun u(args: Array<Any>, count: Int, format: String, call: String): String =
        String.format(format, *args.copyOf(count))
}
