package app.errors

import android.content.Context
import app.util2.getErrorMessage
import app.util2.showTextToast
import com.lanletra.jobs.data.network.NetworkError

/** Tells the user why the call failed, in a toast ([errorCode] is the toast's offset from the bottom). */
fun NetworkError.handleError(context: Context, errorCode: Int = 54) {
    context.showTextToast(error.getErrorMessage(), offSet = errorCode)
}

/** [first] and [second] joined by [separator], as the analytics events log a city and locality pair. */
fun combineWithSeparator(first: Any?, separator: String, second: Any?): String = "$first$separator$second"

/** Shows this failed call's error to the user (ErrorDialogUtils.showError). */
fun NetworkError.showError(context: Context) = ErrorDialogUtils.showError(this, context)

/** Tells the user why the call failed, as [handleError] does. */
fun NetworkError.handleNetworkError(context: Context) = handleError(context)
