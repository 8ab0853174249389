package extensions

import app.util2.logWithTag

/** Logs [message] for debugging, under the app's tag. */
fun logMessage(message: String) = logWithTag(message, "lanletra")

/** 1 for true, 0 for false: the form a request's flag takes. */
fun Boolean.toFlag(): Int = if (this) 1 else 0
