package common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.android.material.snackbar.Snackbar

/** Shows short messages at the bottom of an activity's content. */
class SnackbarHelper(private val activity: Activity) {

    fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }
}

/** The snackbar helper of the activity behind this context; null when there is none. */
fun Context.getSnackbarHelper(): SnackbarHelper? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return SnackbarHelper(context)
        context = context.baseContext
    }
    return null
}
