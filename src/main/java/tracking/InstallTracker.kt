package tracking

import android.content.Context
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.model.AppStatus
import referral.InstallType

/**
 * Reports to MoEngage whether this launch is the first after an install or after an update.
 */
object InstallTracker {
    /** [appId] names the MoEngage workspace; null means the default one. */
    @JvmStatic
    fun track(context: Context, appId: String?, type: InstallType) {
        val status = when (type) {
            InstallType.INSTALL -> AppStatus.INSTALL
            InstallType.UPDATE -> AppStatus.UPDATE
        }
        if (appId == null) {
            MoEAnalyticsHelper.setAppStatus(context, status)
        } else {
            MoEAnalyticsHelper.setAppStatus(context, status, appId)
        }
    }
}
