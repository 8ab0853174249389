package extensions

import android.content.Context
import app.util2.showMessageToast

/** Shows [message] in the app's message toast, for a long time. */
fun showMessageToast(context: Context, message: String?) {
    context.showMessageToast(message)
}
