package extensions

import app.util2.logDebug
import app.util2.logWithTag

/** Logs the message under the debug tag; a null message logs nothing. */
fun String?.logDebug() = logDebug(this)

/** Logs [message] for debugging, under the app's tag. */
fun logMessage(message: String) = logWithTag(message, "lanletra")

/** 1 for true, 0 for false: the form a request's flag takes. */
fun Boolean.toFlag(): Int = if (this) 1 else 0
