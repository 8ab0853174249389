package extensions

import app.util2.logDebug

/** Logs the message under the debug tag; a null message logs nothing. */
fun String?.logDebug() = logDebug(this)
