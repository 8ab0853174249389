// Stands in for the push click utilities of MoEngage's push base module, which no registry serves.
package app.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.json.JSONArray
import sdk.SdkInstance

object ViewExtensions {

    /** Records a click on the notification that [intent] opened; the stand-in SDK logs it. */
    @JvmStatic
    fun logNotificationClick(context: Context, intent: Intent?, sdkInstance: SdkInstance) {
        val campaignId = intent?.extras?.getString("gcm_campaign_id")
        sdkInstance.logger.log(4) { "PushBase_StatsTracker logNotificationClick() : campaign $campaignId" }
    }

    /** Tracks the click of a push with [payload]. */
    @JvmStatic
    fun trackClick(context: Context, sdkInstance: SdkInstance, payload: Bundle, isDefaultAction: Boolean) {
        val campaignId = payload.getString("gcm_campaign_id")
        sdkInstance.logger.log(4) { "PushBase_StatsTracker trackClick() : campaign $campaignId" }
    }

    /** The actions of a push: the JSON array under moe_action, empty without one. */
    @JvmStatic
    fun parseActions(payload: Bundle): JSONArray {
        val actions = payload.getString("moe_action") ?: return JSONArray()
        return JSONArray(actions)
    }
}
