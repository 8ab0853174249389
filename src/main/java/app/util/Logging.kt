package app.util

import android.util.Log

/** Logs [message] at debug level under [tag]; a null message logs nothing. */
fun logWithTag(message: String?, tag: String) {
    message?.let { Log.d(tag, it) }
}

/** Logs [message] at error level under the app's error tag; a null message logs nothing. */
fun logError(message: String?) {
    message?.let { Log.e("*ErrorLog*", it) }
}
