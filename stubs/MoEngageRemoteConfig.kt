// Stands in for the remote configuration of MoEngage's core SDK (com.moengage.core.internal.model.remoteconfig), which no registry serves.
package app.sdk

/** Which of the SDK's modules the workspace has turned on. */
class ModuleStatus(val isInAppEnabled: Boolean = true, val isPushEnabled: Boolean = true)

/**
 * How user attributes are tracked: attributes never sent, the pattern a unique id must match
 * (null for any), and how long (ms) an unchanged value is not sent again.
 */
class AttributeConfig(
    val blackListedUserAttribute: Set<String> = emptySet(),
    val allowedUniqueId: Regex? = null,
    val attributeCacheTtl: Long = 24L * 60 * 60 * 1000
)

/** The workspace's settings from the server; the stand-in SDK reaches no server, so its defaults. */
class RemoteSdkConfig(
    val isAppEnabled: Boolean = true,
    val moduleStatus: ModuleStatus = ModuleStatus(),
    val attributeConfig: AttributeConfig = AttributeConfig()
) {
    /** How tracked data is batched and synced. */
    val syncSettings = SyncSettings()

    /** Whether the server asks for push-amp syncs (it sends none here), and how often, in milliseconds. */
    val isPushAmpEnabled = false

    val pushAmpSyncInterval = 15 * 60 * 1000L
}

/** How many events a batch holds. */
class SyncSettings(val batchSize: Int = 100)
