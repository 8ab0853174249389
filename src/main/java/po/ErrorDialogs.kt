package po

import android.content.Context
import app.errors.ErrorDialogUtils
import com.lanletra.jobs.data.network.NetworkError

/** Shows the error dialog for a failed call, under the name the profile editors call it. */
fun NetworkError.showErrorDialog(context: Context) = ErrorDialogUtils.showErrorDialog(this, context)
