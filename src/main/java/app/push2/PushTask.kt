/*
 * Runs one push-preference action as a Runnable, chosen by mode. Each branch reads the owner's SDK
 * instance and checks whether push is enabled for it. If push is enabled, the branch calls
 * enablePush and then records a result through the analytics instance for this context and SDK
 * instance. If push is not enabled, the branch only logs and skips the analytics step.
 */
package app.push2

import android.content.Context
import app.events2.PushHelper
import app.logging2.AppLogger
import messages.LogTag

class PushTask(
    val context: Context,
    val owner: PushActionHandler,
    val mode: Int,
) : Runnable {

    // mode 0 opts out, mode 1 opts in, any other mode tracks the push status.
    override fun run() {
        // One message shared by all three branches, logged at level 3 only when push is not
        // enabled.
        val logMessage = LogTag.message
        when (mode) {
            0 -> {
                val sdkInstance = owner.sdkInstance
                var flag = true
                if (PushHelper.isPushEnabled(sdkInstance)) {
                    PushHelper.enablePush(context, sdkInstance)
                } else {
                    AppLogger.log(sdkInstance.instanceId, 0, logMessage, 3)
                    flag = false
                }
                // Here flag starts true and is cleared only in the disabled branch, so opt-out is
                // recorded only after enablePush has run.
                if (flag) {
                    AnalyticsFactory.getInstance(context, owner.sdkInstance).setOptIn(false)
                }
            }

            1 -> {
                val sdkInstance = owner.sdkInstance
                var flag = false
                if (PushHelper.isPushEnabled(sdkInstance)) {
                    PushHelper.enablePush(context, sdkInstance)
                    flag = true
                } else {
                    AppLogger.log(sdkInstance.instanceId, 0, logMessage, 3)
                }
                if (flag) {
                    AnalyticsFactory.getInstance(context, owner.sdkInstance).setOptIn(true)
                }
            }

            else -> {
                val sdkInstance = owner.sdkInstance
                var flag = false
                if (PushHelper.isPushEnabled(sdkInstance)) {
                    PushHelper.enablePush(context, sdkInstance)
                    flag = true
                } else {
                    AppLogger.log(sdkInstance.instanceId, 0, logMessage, 3)
                }
                if (flag) {
                    AnalyticsFactory.getInstance(context, owner.sdkInstance).trackPushStatus()
                }
            }
        }
    }
}
