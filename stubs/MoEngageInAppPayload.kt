// Stands in for the campaign payloads of MoEngage's in-app module (CampaignPayload, NativeCampaignPayload, HtmlCampaignPayload), which no registry serves.
package inapp.model

import app.campaign.InAppCampaign
import style.ContainerStyle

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

/** What a campaign's view is laid out in: its [style]. */
class Container(val style: ContainerStyle)

/**
 * A campaign that a view engine builds a view for (an HTML or native one): besides the campaign,
 * the [primaryContainer] its view stands in (null for an HTML campaign, which lays itself out).
 */
open class Payload(
    meta: InAppCampaign,
    text: String,
    dismissInterval: Long,
    open val primaryContainer: Container?
) : Campaign(meta, text, dismissInterval) {
    /** The style of the container the campaign's view stands in (null: none). */
    val style: ContainerStyle? get() = primaryContainer?.style
}

/** A native campaign: laid out in its [primaryContainer]. */
class NativePayload(
    meta: InAppCampaign,
    text: String,
    dismissInterval: Long,
    override val primaryContainer: Container
) : Payload(meta, text, dismissInterval, primaryContainer)
