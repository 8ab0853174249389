package app.util

import extensions.joinUpperCase as joinedUpperCase

/** [text] in upper case with its blanks joined by underscores, as the events' touch points are named. */
fun joinUpperCase(text: String): String = text.joinedUpperCase()
