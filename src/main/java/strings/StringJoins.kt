package strings

/** This text and [others] in order, with [separator] between them. */
fun String.joinStrings(separator: String, vararg others: String): String =
    (listOf(this) + others).joinToString(separator)
