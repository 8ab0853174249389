/*
 * Holds the state that back-key handling needs for an HTML in-app view: the activity, SDK
 * instance, payload, view id and dimensions from the creation meta, and a container layout that
 * may still be null.
 */
package inapp.nudge.view

import android.app.Activity
import android.widget.RelativeLayout
import base.ViewEngineBase
import inapp.model.Payload
import geometry.Dimensions
import meta.ViewCreationMeta
import sdk.SdkInstance

class HtmlViewEngine(
    activity: Activity,
    val sdkInstance: SdkInstance,
    val payload: Payload,
    viewCreationMeta: ViewCreationMeta,
) : ViewEngineBase(activity, payload, viewCreationMeta) {
    val viewId = viewCreationMeta.viewId
    val dimension = viewCreationMeta.dimension as Dimensions
    val tag: String = "InApp_7.0.0_HtmlViewEngine"
    /**
     * BackKeyListener mode 0 reads this. While it is null, a back press is consumed without
     * dismissing the view.
     */
    var containerLayout: RelativeLayout? = null
}
