// Stands in for the stored campaign of MoEngage's in-app module (InAppCampaign: a campaign's type, state and meta), which no registry serves.
package app.campaign

/** A campaign as the in-app module keeps it: its [campaignType] (general or self-handled) and [campaignMeta]. */
class InAppCampaign2(val campaignType: String, val campaignMeta: InAppCampaign) {
    override fun toString(): String =
        "InAppCampaign(campaignType='$campaignType', campaignId='${campaignMeta.campaignId}')"
}
