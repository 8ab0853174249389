/*
 * Bundles a list of campaigns with their fetch and expiry times.
 */
package app.campaign2

class CampaignPayload(
    val campaigns: List<Any?>,
    val fetchTime: Long,
    val expiryTime: Long,
)
