// Stands in for the action handler of MoEngage's push base module (com.moengage.pushbase.internal.action), which no registry serves.
package app.actions

import android.app.Activity
import android.content.Context
import app.model.Action
import sdk.SdkInstance

/**
 * Carries out the actions of a push message. No push arrives from a server here, so each action is
 * only logged for the workspace.
 */
class ActionHandler(val sdkInstance: SdkInstance, private val kind: Int) {

    fun handleNavigate(activity: Activity, action: Action) = log("onNavigateAction", action)

    fun handleCustomAction(context: Context, action: Action) = log("onCustomAction", action)

    fun handleDismiss(context: Context, action: Action) = log("onDismissAction", action)

    fun handleTrack(context: Context, action: Action) = log("onTrackAction", action)

    fun handleShare(activity: Activity, action: Action) = log("onShareAction", action)

    fun handleCall(activity: Activity, action: Action) = log("onCallAction", action)

    fun handleRemindLater(activity: Activity, action: Action) = log("onRemindLaterAction", action)

    fun handleSnooze(activity: Activity, action: Action) = log("onSnoozeAction", action)

    private fun log(name: String, action: Action) {
        sdkInstance.logger.log(4) { "PushBase_ActionHandler $name() : $action" }
    }
}
