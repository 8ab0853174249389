/*
 * Receives broadcasts for the dashboard's USB debugging checks, and kind chooses between raising
 * the warning and removing it.
 */
package app.dashboard.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import app.config.AppPreferences
import app.util2.logWithTag
import app.models.AnalyticsEvent
import app.remoteconfig.RemoteConfig
import app.util.EventParams
import app.util.logEventWithDefaults

class SecurityReceiver(val activity: DashboardActivity, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                // Kind 0 logs APP_SECURITY_BREACH for every broadcast that has a non-null context,
                // whatever its action. The warning dialog appears only when the remote security
                // flag is on and the action is EXIT_APP_ACTION.
                context?.let { it.logEventWithDefaults(AnalyticsEvent.APP_SECURITY_BREACH, EventParams.of("type" to "USB_DEBUGGING", "android_id" to AppPreferences.getHardwareId(), "mod_value" to RemoteConfig.getAbAppSecurityNumber(), "source" to "dashboard")) }
                if (RemoteConfig.getAbAppSecurity() && intent?.action == "EXIT_APP_ACTION") activity.showWarningDialog(activity.getString(R.string.please__9a71561))
            }
            else -> {
                // Other kinds first log the received action under a fixed tag and send an
                // APP_SECURITY_REMOVE_DIALOG event, before they check the action.
                intent?.action.logWithTag("AABBCC_remove_dialog")
                context?.let { it.logEventWithDefaults(AnalyticsEvent.APP_SECURITY_REMOVE_DIALOG, EventParams.of("type" to "USB_DEBUGGING")) }
                // The stored dialog is dismissed and released only for REMOVE_USB_DIALOG while
                // isWarningDialogShowing() returns true.
                if (intent?.action == "REMOVE_USB_DIALOG" && activity.isWarningDialogShowing()) {
                    val warningDialog = activity.warningDialog
                    if (null != warningDialog) warningDialog.dismiss()
                    // The field is cleared after dismissal, so the activity no longer holds the
                    // dismissed dialog.
                    activity.warningDialog = null
                }
            }
        }
    }
}
