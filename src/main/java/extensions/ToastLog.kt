package extensions

import android.content.Context
import app.util2.logAndShowToast

/** Logs [message] as an API warning and shows it in the app's message toast. */
fun logAndShowToast(context: Context, message: String?) {
    context.logAndShowToast(message)
}
