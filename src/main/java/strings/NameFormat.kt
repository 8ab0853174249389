package strings

/** A name as a greeting shows it: the first letter upper case, the rest lower case ("aSHA" as "Asha"). */
fun String.formatName(): String = lowercase().replaceFirstChar { it.titlecase() }
