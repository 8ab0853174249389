package utils

import android.content.Context
import app.util2.showMessageToast as showAppMessageToast

/** Shows [message] in the app's message toast, for a long time. */
fun Context.showMessageToast(message: String?) {
    showAppMessageToast(message)
}
