package app.dashboard.handlers

import com.google.android.play.core.install.InstallState
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import extensions.logDebug
import app.util2.showMessageToast
import com.google.android.play.core.install.InstallStateUpdatedListener

class AppUpdateStateListener(val activity: DashboardActivity) : InstallStateUpdatedListener {

    /**
     * Each branch logs the name of its status code. 11 completes the update. 4 unregisters
     * this listener while locked on the manager. 2 shows a toast for every such update received. Other
     * listed codes only log, and unlisted codes do nothing.
     */
    override fun onStateUpdate(state: InstallState) {
        val status = state.installStatus()
        val dashboard = activity
        if (status == 11) {
            "DOWNLOADED".logDebug()
            val appUpdateManager = dashboard.appUpdateManager
            appUpdateManager.completeUpdate()
        } else if (status == 4) {
            "INSTALLED".logDebug()
            val appUpdateManager2 = dashboard.appUpdateManager
            synchronized(appUpdateManager2) { appUpdateManager2.unregisterListener(this) }
        } else if (status == 2) {
            "DOWNLOADING".logDebug()
            dashboard.showMessageToast(dashboard.getString(R.string.updating_app_message))
        } else if (status == 1) {
            "PENDING".logDebug()
        } else if (status == 0) {
            "UNKNOWN".logDebug()
        } else if (status == 3) {
            "INSTALLING".logDebug()
        } else if (status == 5) {
            "FAILED".logDebug()
        } else if (status == 2) {
            "DOWNLOADING".logDebug()
        } else if (status == 6) {
            "CANCELED".logDebug()
        }
    }
}
