/*
 * Holds the activity, SDK instance, view creation meta, payload and scale with a log tag, and has
 * no behaviour of its own.
 */
package inapp.nudge.view

import android.app.Activity
import meta.ViewCreationMeta
import inapp.model.Payload
import app.sdk.SdkInstance

internal class WidgetCreator(
    val context: Activity,
    val sdkInstance: SdkInstance,
    val viewCreationMeta: ViewCreationMeta,
    val payload: Payload,
    val scale: Float
) {
    val tag = "InApp_7.1.0_WidgetCreator"
}
