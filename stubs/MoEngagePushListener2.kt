// Stands in for the push message listener lookup of MoEngage's push base module, which no registry serves.
package app.reporting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import sdk.SdkInstance

/** The listener that handles a push click of the workspace [h]. */
class PushMessageListener(@JvmField val h: SdkInstance) {
    /** The default click: opens the app's launch screen with the push's payload. */
    fun l(activity: Activity, payload: Bundle) {
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        launch.putExtras(payload)
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(launch)
    }
}

object ErrorReporter {
    private val listeners = HashMap<String, PushMessageListener>()

    /** One listener a workspace, made when first asked for. */
    @JvmStatic
    fun getPushMessageListener(sdkInstance: SdkInstance): PushMessageListener = synchronized(listeners) {
        listeners.getOrPut(sdkInstance.instanceId) { PushMessageListener(sdkInstance) }
    }
}
