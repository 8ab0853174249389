// Stands in for the instance registries and payload parser of MoEngage's core and push base SDKs, which no registry serves.
package app.push2

import android.content.Context
import android.os.Bundle
import app.inbox2.TrackedAttribute
import sdk.SdkInstance

/** The attributes last sent for one workspace, kept in memory. */
class AttributeRegistry {
    private val attributes = HashMap<String, TrackedAttribute>()
    private var uniqueId: TrackedAttribute? = null

    @Synchronized
    fun getAttribute(name: String): TrackedAttribute? =
        if (name == "USER_ATTRIBUTE_UNIQUE_ID") uniqueId else attributes[name]

    @Synchronized
    fun updateAttribute(attribute: TrackedAttribute) {
        attributes[attribute.name] = attribute
    }

    @Synchronized
    fun updateUniqueAttribute(attribute: TrackedAttribute) {
        uniqueId = attribute
    }

    @Synchronized
    fun getCachedUniqueId(): String? = uniqueId?.value

    @Synchronized
    fun clearUniqueId() {
        uniqueId = null
    }
}

/** The user of one workspace. */
class UserManager(private val sdkInstance: SdkInstance, private val registry: AttributeRegistry) {
    /** Forgets the unique id; [isForced] when a new id replaces it. */
    fun clearUniqueId(context: Context, isForced: Boolean) {
        registry.clearUniqueId()
        sdkInstance.logger.log(3) { "Core_UserManager clearUniqueId() : forced $isForced" }
    }
}

/** The core controller of one workspace. */
class CoreController(val userManager: UserManager)

object CoreInstanceProvider {
    private val registries = HashMap<String, AttributeRegistry>()
    private val controllers = HashMap<String, CoreController>()

    @JvmStatic
    fun getAttributeRegistry(context: Context, sdkInstance: SdkInstance): AttributeRegistry =
        registryOf(sdkInstance)

    @JvmStatic
    fun getController(sdkInstance: SdkInstance): CoreController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceId) {
            CoreController(UserManager(sdkInstance, registryOf(sdkInstance)))
        }
    }

    private fun registryOf(sdkInstance: SdkInstance): AttributeRegistry = synchronized(registries) {
        registries.getOrPut(sdkInstance.instanceId) { AttributeRegistry() }
    }
}

/** How a push is shown and handled. */
class PushFlags(val isRichEnabled: Boolean, val shouldDismissOnClick: Boolean)

/** A push message as read from its extras. */
class NotificationPayload(val campaignId: String, val flags: PushFlags) {
    override fun toString(): String = "NotificationPayload(campaignId='$campaignId')"
}

/** Reads a push message from its extras. */
class PushPayloadParser(private val sdkInstance: SdkInstance, private val kind: Int) {
    fun parse(extras: Bundle): NotificationPayload = NotificationPayload(
        extras.getString("gcm_campaign_id").orEmpty(),
        PushFlags(
            extras.containsKey("moeFeatures") || extras.getString("gcm_notificationType") == "rich",
            extras.getString("gcm_dismiss_on_click", "true").toBoolean()
        )
    )
}
