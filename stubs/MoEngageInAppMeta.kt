// Stands in for the stored campaign record of MoEngage's in-app module (the v2 in-app meta), which no registry serves.
package app.sdk

/** A campaign as the inbox keeps it: its id, expiry, priority, how often and when last shown, and whether clicked (1). */
class InAppV2Meta(
    val campaignId: String,
    val campaignTime: Long,
    val priority: Long,
    val showCount: Long,
    val lastShowTimeMillis: Long,
    val clickStatus: Int
)
