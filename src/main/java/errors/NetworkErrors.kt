package errors

import android.content.Context
import app.errors.ErrorDialogUtils
import com.lanletra.jobs.data.network.NetworkError

/** Shows the error that the request ended in. */
fun NetworkError.showError(context: Context) = ErrorDialogUtils.showError(this, context)
