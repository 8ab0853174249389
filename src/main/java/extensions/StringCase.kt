package extensions

import java.util.Locale

/** The text in upper case with its spaces joined by underscores: "srp tuple" becomes "SRP_TUPLE". */
fun String.joinUpperCase(): String = trim().replace(Regex("\\s+"), "_").uppercase(Locale.ROOT)
