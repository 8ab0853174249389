// Stands in for the native view engine of MoEngage's in-app module (ViewEngine) and its log messages, which no registry serves.
package inapp.nudge.view

import android.app.Activity
import android.content.Context
import base.ViewEngineBase
import inapp.model.NativePayload
import meta.ViewCreationMeta
import sdk.SdkInstance

/** Builds a native campaign's view over [activity]; its [context] is that activity. */
class ViewEngine(
    activity: Activity,
    val sdkInstance: SdkInstance,
    val payload: NativePayload,
    viewCreationMeta: ViewCreationMeta
) : ViewEngineBase(activity, payload, viewCreationMeta) {
    val context: Context get() = activity
}

/** The log lines of the native view engine: [kind] 0 the back key on a campaign, 1 a failure there. */
class ViewEngineLogTask(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_ViewEngine onKey() : on back button pressed"
        else -> "InApp_ViewEngine onKey() : "
    }
}

/** The log lines of [owner]'s back key: [kind] 4 the back key pressed, 5 a failure. */
class BackKeyLogTask(private val owner: HtmlViewEngine, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        4 -> "${owner.tag} onKey() : on back button pressed"
        else -> "${owner.tag} onKey() : "
    }
}
