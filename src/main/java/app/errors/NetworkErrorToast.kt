package app.errors

import android.content.Context
import app.util2.getErrorMessage
import app.util2.logAndShowToast
import com.lanletra.jobs.data.network.NetworkError

/** Shows the failed call's message as a toast. */
fun NetworkError.showNetworkErrorToast(context: Context) = logAndShowToast(context, getErrorMessage(error))
