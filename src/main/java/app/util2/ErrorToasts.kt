package app.util2

import android.content.Context
import com.lanletra.jobs.data.network.ApiErrorState

/** Shows the message of the error that a call ended with. */
fun ApiErrorState.showErrorToast(context: Context) {
    context.logAndShowToast(throwable.getErrorMessage())
}
