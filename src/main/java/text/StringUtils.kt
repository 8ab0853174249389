package text

/** String building that the in-app module's log lines share. */
object StringUtils {

    /** Appends [first], [second] and [third] to [builder] and returns the text. */
    @JvmStatic
    fun concat(builder: StringBuilder, first: String?, second: String?, third: String?): String =
        builder.append(first).append(second).append(third).toString()
}
