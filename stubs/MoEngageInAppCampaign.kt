// Stands in for the campaign model of MoEngage's in-app module (CampaignMeta), which no registry serves.
package app.campaign

import dimensions.InAppType
import org.json.JSONObject

/** An in-app campaign: its id, name, expiry and update times, display and delivery rules and type. */
class InAppCampaign(
    val campaignId: String,
    val campaignName: String,
    val expiryTime: Long,
    val lastUpdatedTime: Long,
    val displayControl: DisplayControl,
    val templateType: String,
    val deliveryControl: PriorityMeta,
    val trigger: Any?,
    val campaignContext: Any?,
    val inAppWidget: Any?,
    val orientations: Any?,
    val inAppType: InAppType,
    val supportedOrientations: Set<String>?
) {
    companion object {
        @JvmStatic
        fun toJson(campaign: InAppCampaign): JSONObject = JSONObject()
            .put("campaign_id", campaign.campaignId)
            .put("campaign_name", campaign.campaignName)
            .put("expiry_time", campaign.expiryTime)
            .put("last_updated_time", campaign.lastUpdatedTime)
            .put(
                "display",
                JSONObject()
                    .put("rules", campaign.displayControl.rules?.let { ScreenContext.toJson(it) })
                    .put("delay", campaign.displayControl.delay)
            )
            .put("template_type", campaign.templateType)
            .put("delivery", PriorityMeta.toJson(campaign.deliveryControl))
            .put("inapp_type", campaign.inAppType.name)
    }
}
