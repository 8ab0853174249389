package app.util2

import android.content.Context
import com.lanletra.jobs.data.network.ApiErrorState

/** Shows the message of the error that a call ended with. */
fun ApiErrorState.showErrorToast(context: Context) {
    context.logAndShowToast(throwable.getErrorMessage())
}

/** Shows [message], an error that a call or a save ended with. */
fun Context.showErrorToast(message: String) {
    logAndShowToast(message)
}
