// Stands in for the campaign payload of MoEngage's in-app module (CampaignPayload), which no registry serves.
package inapp.model

import app.campaign.InAppCampaign

/**
 * A campaign as the in-app module hands it to the view: its [meta] (id, name, the screen it is for,
 * its delivery rules), the [text] it shows and after how many seconds it closes itself
 * ([dismissInterval], 0 for never).
 */
open class Campaign(
    val meta: InAppCampaign,
    val text: String,
    val dismissInterval: Long
) {
    val campaignId: String get() = meta.campaignId

    val campaignName: String get() = meta.campaignName

    val templateType: String get() = meta.templateType
}
