/*
 * Handles failed Play services tasks for the dashboard, and kind chooses between two reactions.
 * Both record the exception with Crashlytics and print its stack trace first.
 */
package app.dashboard.handlers

import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import extensions.logDebug
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults

class DashboardFailureHandler(val activity: DashboardActivity, val kind: Int) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                CrashReporter.getInstance().recordException(exception)
                exception.printStackTrace()
                // Kind 0 keeps the user out of it: it logs the message, with null turned into
                // empty text, and sends the message as the error field of an API_WARNING event.
                exception.localizedMessage.orEmpty().logDebug()
                activity.logEventWithDefaults(AnalyticsEvent.API_WARNING, EventParams.of("error" to exception.localizedMessage.orEmpty()))
            }
            else -> {
                CrashReporter.getInstance().recordException(exception)
                exception.printStackTrace()
                // Any other kind shows the message in a long toast, since 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, exception.localizedMessage, 1).show()
            }
        }
    }
}
