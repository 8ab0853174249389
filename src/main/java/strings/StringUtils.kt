package strings

/** String building that the SDK's log lines share. */
object StringUtils {

    /** Appends [first], [second] and [third] to [builder] and returns the text. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?): String =
        builder.append(first).append(second).append(third).toString()

    /** Appends [value] and [end] to [builder] and returns the text. */
    @JvmStatic
    fun appendTail(builder: StringBuilder, value: Long, end: String?): String =
        builder.append(value).append(end).toString()
}
